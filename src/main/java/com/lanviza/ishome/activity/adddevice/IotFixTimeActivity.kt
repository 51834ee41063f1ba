/*
 * Shows and edits a list of timed arm schedules for one device, using one of two paths chosen by
 * the IOT_HISTORY_TYPE extra. With historyType 0, reads, toggles and deletes go out through
 * saveDeviceSetting, and replies arrive as Base64 payloads on the custom-command listener, which
 * is registered in initViews and removed in onDestroy. Any other value sends CloudApi calls, and
 * their replies come back through onResult. Both reply paths rewrite armScheduleList, the list the
 * adapter displays, and then notify the adapter. A delete records selectedPosition first, and its
 * success reply removes that entry. Returning from the add or edit screen re-runs queryIotInfo.
 */
package com.lanviza.ishome.activity.adddevice

import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import android.content.Intent
import android.os.Parcelable
import android.os.Vibrator
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ArmScheduleAdapter
import app.binding.IotFixTimeBinding
import app.network.CloudApi
import app.network.ResponseCallback
import app.res.ColorRes
import app.res.DimenRes
import app.res.DrawableResources
import app.res.StringResources
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener
import com.hm.HmSdk
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.setting.AddIotRecordActivity
import com.lanviza.ishome.bean.boxiot.IotFixBean
import com.lanviza.ishome.bean.iot.ArmScheduleBean
import com.lanviza.ishome.bean.iot.BaseIotBean
import com.lanviza.ishome.bean.iot.IotArmSchedule
import com.lanviza.ishome.bean.iot.ReqArm
import com.lanviza.ishome.bean.iot.ReqArmSchedule
import com.lanviza.ishome.bean.iot.ReqDevIOTInfoDel
import com.lanviza.ishome.bean.iot.ReqDevIOTInfoGet
import com.lanviza.ishome.bean.iot.RspArmSchedule
import com.lanviza.ishome.bean.iot.RspDevIOTInfoGet
import com.lanviza.ishome.bean.iot.RspdevIOTInfoSet
import com.lanviza.ishome.bean.iot.ScheduleData
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.dialog.TipDialog
import com.lanviza.ishome.util.AppConstants
import app.network.CmdMessage2

class IotFixTimeActivity: BaseActivity<IotFixTimeBinding>(), ResponseCallback {
    
    /**
     * Backing list shared with ArmScheduleAdapter. It is changed in place and never reassigned, so
     * the adapter shows each change after notifyDataSetChanged.
     */
    private val armScheduleList = ArrayList<RspArmSchedule>()
    private var adapter: ArmScheduleAdapter? = null
    /**
     * 0 selects the device path and every other value selects the cloud path. It is set once, from
     * the intent, in initViews.
     */
    private var historyType = 0

    /**
     * Gives every row two right-side items of the same dimen_104 size. Edit is added before
     * delete, so edit is menu position 0 and delete is position 1, which the click listener relies
     * on.
     */
    private val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, position ->
        val width = resources.getDimensionPixelSize(DimenRes.dimen_104)
        val height = resources.getDimensionPixelSize(DimenRes.dimen_104)
        val deleteItem = SwipeMenuItem(this)
            .setBackground(ColorRes.bg_ff28)
            .setImage(resources.getDrawable(DrawableResources.timing_icon_delete_n))
            .setWidth(width)
            .setHeight(height)
        val editItem = SwipeMenuItem(this)
            .setBackground(ColorRes.color_58)
            .setImage(resources.getDrawable(DrawableResources.timing_icon_edit_n))
            .setWidth(width)
            .setHeight(height)
        rightMenu.addMenuItem(editItem)
        rightMenu.addMenuItem(deleteItem)
    }

    /**
     * Row index of a delete that is waiting for its reply, or -1 when none is pending. It is set
     * only after the user confirms a delete and is reset once a successful reply removes the row.
     */
    private var selectedPosition = -1

    /**
     * position is the row index in armScheduleList, while menuBridge.getPosition() is the item
     * index within that row's menu, in the order swipeMenuCreator added the items.
     */
    private val itemMenuClickListener = OnItemMenuClickListener { menuBridge, position ->
        if(menuBridge.getPosition() == 0){
            // Edit opens the add screen with the chosen entry under IOT_BEAN and request code 12,
            // the same code used for adding, so onActivityResult refreshes the list in both cases.
            val intent = Intent(this@IotFixTimeActivity, AddIotRecordActivity::class.java)
            startActivityForResult(intent
                    .putExtra("IOT_BEAN", armScheduleList[position] as Parcelable)
                    .putExtra("DEVICE_INNFO", device2)
                    .putExtra("IOT_HISTORY_TYPE", historyType), 12)
        }else if(menuBridge.getPosition() == 1){
            val tip = TipDialog(this@IotFixTimeActivity)
            tip.setTitleText(getString(StringResources.add_iot_del))
            tip.setButtonTexts(getString(StringResources.btn_delete),
                getString(StringResources.btn_cancel)
            )
            tip.setCancelTextColor(resources.getColor(ColorRes.bg_ff28))
            tip.showConfirmDialog(getString(StringResources.add_iot_del_sure),
                { tip.dismiss()
                // The device path deletes by sending the entry's id inside a ReqDevIOTInfoDel
                // request. The cloud path deletes the task with that id for the current user.
                if(historyType == 0) {
                    val index = armScheduleList[position].id
                    val m = (ReqArmSchedule(index, 1))
                    val body = ReqArm(m)
                    saveDeviceSetting(ReqDevIOTInfoDel(body))
                }else{
                    val cloudApi = CloudApi(this@IotFixTimeActivity)
                    val taskId = armScheduleList[position].id
                    val userId = DeviceSdkHelper.getInstance().getUserId()
                    cloudApi.deleteTask(taskId, userId)
                }
                // Recorded after the request is sent. The matching success reply, on either path,
                // uses it to find and remove the row.
                selectedPosition = position
            }, { tip.dismiss() })
        }
        /**
         * 调用menuBridge.closeMenu()关闭菜单。
         */
        menuBridge.closeMenu()
        // Every menu click, whether or not a delete is confirmed, gives a 50 ms vibration.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate( 50 )
    }

    override fun initViews() {
        historyType = intent.getIntExtra("IOT_HISTORY_TYPE", 0)
        setTitle2(getString(StringResources.iot_fix_time))
        // Adding passes the whole current list under WIRE_LIST, together with the device and the
        // path type.
        setRightTextWithColor(getString(StringResources.btn_add), ColorRes.main_color, {
            startActivityForResult(Intent(this, AddIotRecordActivity::class.java)
                .putExtra("DEVICE_INNFO", device2)
                .putExtra("WIRE_LIST", armScheduleList)
                .putExtra("IOT_HISTORY_TYPE", historyType),
                12)
        })
        adapter = ArmScheduleAdapter(this, armScheduleList)
        binding.rvContent.setSwipeMenuCreator(swipeMenuCreator)
        binding.rvContent.setOnItemMenuClickListener(itemMenuClickListener)
        binding.rvContent.setLayoutManager(LinearLayoutManager(this))
        binding.rvContent.setAdapter(adapter)
        adapter?.setOnScheduleChangedListener(object : ArmScheduleAdapter.OnScheduleChangedListener{
            override fun onScheduleChanged(rspArmSchedule: RspArmSchedule) {
                if(historyType == 0) {
                    // The device path needs time, week and tips to be non-null, since !! throws on
                    // null. Its reply comes back as a devIOTInfoSet message while selectedPosition
                    // is -1, so it only shows the toast and removes nothing.
                    val bean = ArmScheduleBean(rspArmSchedule.id, rspArmSchedule.enable, rspArmSchedule.arm_mode,
                        rspArmSchedule.time!!, rspArmSchedule.week!!, rspArmSchedule.tips!!, 0)
                    val schedule = ScheduleData(bean)
                    saveDeviceSetting(IotArmSchedule(schedule))
                }else{
                    // The cloud path sends the same fields to createTask, along with the schedule
                    // id and device2's deviceId.
                    val cloudApi = CloudApi(this@IotFixTimeActivity)
                    cloudApi.createTask(rspArmSchedule.time, rspArmSchedule.week,
                        rspArmSchedule.tips, rspArmSchedule.enable, rspArmSchedule.arm_mode, rspArmSchedule.id,
                        device2!!.deviceId, 0,
                        DeviceSdkHelper.getInstance().getUserId()
                    )
                }
            }
        })
        adapter?.notifyDataSetChanged()
        // Registered before queryIotInfo sends its first request, so the device reply to that
        // request can reach the listener.
        HmSdk.sdkInstance.registerRecvCustomCmdListener(recvCustomCmdListener)
        queryIotInfo()
    }

    override fun initData2() {

    }

    /**
     * Loads the schedule list. Path 0 sends an empty ReqDevIOTInfoGet to the device; the other
     * path requests the task list for device2's deviceId and the user id. Results arrive later, in
     * the listener or in onResult.
     */
    private fun queryIotInfo(){
        if(historyType == 0) {
            val req = ReqDevIOTInfoGet("")
            saveDeviceSetting(req)
        }else{
            val cloudApi = CloudApi(this)
            cloudApi.getTaskList(device2!!.deviceId, DeviceSdkHelper.getInstance().getUserId())
        }
    }

    override fun createBinding(inflater: LayoutInflater): IotFixTimeBinding {
        return IotFixTimeBinding.inflate(inflater)
    }

    override fun onError() {
    }

    /**
     * Handles cloud replies by key. KEY_TASK_LIST replaces the list only when code is 0 and data
     * has entries, so an empty or failed reply leaves the old rows showing.
     */
    override fun onResult(key: String, msg: CmdMessage2) {
        Log.e("info", "======$msg")
        if(key == "KEY_TASK_LIST"){
            val clouds = JsonUtils.fromJson(msg.toString(), IotFixBean::class.java)
            if(clouds != null && clouds.code == 0 && clouds.data != null && clouds.data.size != 0){
                armScheduleList.clear()
                // Each cloud task is copied field by field into an RspArmSchedule, with armModel
                // going into the arm mode slot.
                for (it in clouds.data){
                    val rsp = RspArmSchedule(
                        it.id,
                        it.enable,
                        it.armModel,
                        it.time,
                        it.week,
                        it.tips,
                        it.lang
                    )
                    armScheduleList.add(rsp)
                }
                adapter?.notifyDataSetChanged()
            }
        }else if(key == "KEY_DELETE_TASK") {
            val clouds = JsonUtils.fromJson(msg.toString(), BaseIotBean::class.java)
            if (clouds != null && clouds.code == 0) {
                ToastUtils.showDefaultToast(this@IotFixTimeActivity, getString(StringResources.pwd_ok_2))
                // Removes the first row whose id equals the id at selectedPosition. For example,
                // with ids [5, 7, 9] and selectedPosition 2, the loop matches id 9, removes that
                // row and stops.
                if (selectedPosition != -1) {
                    val iterator = armScheduleList.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.id == armScheduleList[selectedPosition].id) {
                            iterator.remove()
                            break
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    selectedPosition = -1
                }
            }
        }
    }

    /**
     * Device replies arrive as Base64 text, and the decoded string is matched by substring.
     * RSP_DEVIOTINFOGET is checked before IOT_devIOTInfoSet, so a payload containing both is
     * handled as a get reply.
     */
    private var recvCustomCmdListener: IRecvCustomCmdListener = IRecvCustomCmdListener { _, data ->
        val xml = String( Base64.decode( data, Base64.DEFAULT ) )
        if(xml.contains(AppConstants.RSP_DEVIOTINFOGET)){
            val rsp = JsonUtils.fromJson(xml, RspDevIOTInfoGet::class.java)
            // A reply with no arm_schedule array leaves the list unchanged.
            rsp?.devIOTInfoGet?.arm_schedule?.let {
                armScheduleList.clear()
                armScheduleList.addAll(it)
                adapter?.notifyDataSetChanged()
            }
        }else if(xml.contains(AppConstants.IOT_devIOTInfoSet)){
            val rsp = JsonUtils.fromJson(xml, RspdevIOTInfoSet::class.java)
            // Only a result of 1 counts as success. Any other result, including a failed parse,
            // shows the failure toast and keeps the row.
            if (rsp != null && rsp.devIOTInfoSet.result == 1) {
                ToastUtils.showDefaultToast(this@IotFixTimeActivity, getString(StringResources.pwd_ok_2))
                if (selectedPosition != -1) {
                    val iterator = armScheduleList.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (item.id == armScheduleList[selectedPosition].id) {
                            iterator.remove()
                            break
                        }
                    }
                    adapter?.notifyDataSetChanged()
                    selectedPosition = -1
                }
            }else{
                ToastUtils.showDefaultToast(this@IotFixTimeActivity, getString(StringResources.pwd_ok_1))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes after any return with code 12, whatever the result code, so the list reflects
        // both adds and edits.
        if(requestCode == 12){
            queryIotInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener so device replies stop reaching this finished screen.
        HmSdk.sdkInstance.unregisterRecvCustomCmdListener(recvCustomCmdListener)
    }
}

/*
 * Lists the IOTChildInfo sub-devices of the current device in a RecyclerView and keeps that list
 * in step with two data sources and an edit screen. The IOT_HISTORY_TYPE extra picks the source: 0
 * passes a ReqDevIOTChildInfoGet to saveDeviceSetting, and recvCmdListener handles Base64 custom
 * commands starting with RSP_IOTCHILDNUM. Any other value asks CloudApi, and the reply reaches
 * onResult under KEY_IOT_LIST. Both paths refill iotChildList in place, which is the same list
 * instance the adapter shows. Tapping an item opens IotModifyActivitiy, and its result edits or
 * removes entries by did.
 */
package com.lanviza.ishome.activity.play

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlevio.smarthome.viewer.callback.IRecvCustomCmdListener
import com.hm.HmSdk
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.bean.boxiot.IotListBean
import com.lanviza.ishome.bean.iot.IOTChildInfo
import com.lanviza.ishome.bean.iot.ReqDevIOTChildInfoGet
import com.lanviza.ishome.bean.iot.RspDevIOTChildInfoGet
import com.lanviza.ishome.util.JsonUtils
import com.lanviza.ishome.view.dialog.TipDialog
import app.adapter.DeviceAdapter2
import app.binding.IotManagerBinding
import app.network.CmdMessage2
import app.network.CloudApi
import app.network.ResponseCallback
import app.res.R
import com.lanviza.ishome.util.AppConstants
class IotManagerActivity : BaseActivity<IotManagerBinding>(), ResponseCallback {
    /**
     * 0 selects the device-query path and any other value the cloud path; it is also the adapter
     * mode and is forwarded to the edit screen.
     */
    private var historyType: Int = 0
    /**
     * Assigned in initViews, which must run before onResult, the command listener or
     * onActivityResult touch it.
     */
    private lateinit var iotMangerAdapter: DeviceAdapter2

    override fun createBinding(layoutInflater: LayoutInflater): IotManagerBinding {
        return IotManagerBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        historyType = intent.getIntExtra("IOT_HISTORY_TYPE", 0)
        setTitle2(getString(R.string.sub_device_manager))
        // The adapter gets the iotChildList instance itself, so later clear/add calls change what
        // it shows and only need notifyDataSetChanged.
        iotMangerAdapter = DeviceAdapter2(this, iotChildList)
        iotMangerAdapter.setMode(historyType)
        iotMangerAdapter.setListener(object : DeviceAdapter2.OnDeviceClickListener {
            override fun onDeviceClick(info: IOTChildInfo) {
                // onActivityResult never checks this request code 12, only the result code.
                startActivityForResult(
                    Intent(
                        this@IotManagerActivity,
                        IotModifyActivitiy::class.java
                    ).putExtra(AppConstants.EXTRA_IOT_CHILD_INFO, info).putExtra(
                        "DEVICE_INNFO", device
                    ).putExtra("IOT_HISTORY_TYPE", historyType), 12
                )
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = iotMangerAdapter
        iotMangerAdapter.notifyDataSetChanged()
        // Registered before the device request is sent below, and unregistered in onDestroy.
        HmSdk.sdkInstance.registerRecvCustomCmdListener(recvCmdListener)
        if (historyType == 0) {
            val reqGet =
                ReqDevIOTChildInfoGet("")
            saveDeviceSetting(reqGet)
        } else {
            val cloudApi = CloudApi(this)
            // The cloud path requires device to be non-null.
            cloudApi.getIotList(device!!.deviceId)
        }
    }

    override fun onResult(key: String, cmdMessage: CmdMessage2) {
        Log.e("info", "==========$cmdMessage")
        when (key) {
            "KEY_IOT_LIST" -> {
                // A parse failure, a non-zero code, a null list or an empty list each return early
                // and leave the shown list unchanged.
                var rsp =
                    JsonUtils.fromJson(cmdMessage.toString(), IotListBean::class.java) ?: return
                if (rsp.code != 0) {
                    return
                }
                rsp.data?.list?.let {
                    if (it.size == 0) {
                        return
                    }
                    iotChildList.clear()
                    it.forEach {
                        // A nameless item falls back to its category name followed by its id, e.g.
                        // id 7 shows as the category name plus 7.
                        var name =
                            if (TextUtils.isEmpty(it.name)) AppConstants.getCategoryName(it.getCategory()) + it.id else it.name
                        var info = IOTChildInfo(
                            it.getId(),
                            it.getCategory(),
                            it.getAlarmPush(),
                            0,
                            name,
                            it.getLang(),
                            it.getSn(),
                            it.getIotSn(),
                            it.isSos, 1, false
                        )
                        iotChildList.add(info)
                        iotMangerAdapter.notifyDataSetChanged()
                    }

                }
            }
        }
    }

    override fun onError() {
    }

    private var recvCmdListener =  IRecvCustomCmdListener { deviceId, bytes ->
        val data = Base64.decode(bytes, Base64.DEFAULT)
        val reflectEvent = String(data)
        if (reflectEvent.startsWith(AppConstants.RSP_IOTCHILDNUM)) {
            var rsp = JsonUtils.fromJson(reflectEvent, RspDevIOTChildInfoGet::class.java)
            if (rsp?.devIOTChildInfoGet == null) return@IRecvCustomCmdListener
            // A child count of 0 keeps the current list; any other count replaces it entirely with
            // the device's iotChildInfo.
            if (rsp.devIOTChildInfoGet.iotChildNum == 0) {
            } else {
                iotChildList.clear()
                iotChildList.addAll(rsp.devIOTChildInfoGet.iotChildInfo)
                iotMangerAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without an Intent are ignored. RESULT_OK copies siren, name and delay from the
        // returned item onto each entry with the same did.
        if (null == data) return
        when (resultCode) {
            Activity.RESULT_OK -> {
                var newData = data.getSerializableExtra(AppConstants.EXTRA_IOT_CHILD_INFO)
                val iotChildInfo = newData as IOTChildInfo?
                for (info in iotChildList) {
                    if (info.did == iotChildInfo!!.did) {
                        info.siren = iotChildInfo.siren
                        info.name = iotChildInfo.name
                        info.delay = iotChildInfo.delay
                    }
                    iotMangerAdapter.notifyDataSetChanged()
                }
            }

            // Result code 1, the same value as Activity.RESULT_FIRST_USER, removes every entry
            // whose did matches the returned item.
            1 -> {
                var newData = data.getSerializableExtra(AppConstants.EXTRA_IOT_CHILD_INFO)
                val iotChildInfo = newData as IOTChildInfo?
                val iterator: MutableIterator<IOTChildInfo> = iotChildList.iterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    if (info.did == iotChildInfo!!.did) {
                        iterator.remove()
                    }
                    iotMangerAdapter.notifyDataSetChanged()
                }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        HmSdk.sdkInstance.unregisterRecvCustomCmdListener(recvCmdListener)
    }

    override fun initData2() {
        binding.resetText.setOnClickListener { showResetDialog() }
    }

    /**
     * Shows the reset prompt titled iot_cxz; each of its two callbacks dismisses the dialog.
     */
    fun showResetDialog() {
        val confirmDialog = TipDialog(this)
        confirmDialog.setButtonTexts(getString(R.string.btn_ok), getString(R.string.btn_cancel))
        confirmDialog.setConfirmTextColor(getResources().getColor(R.color.main_color))
        confirmDialog.setCancelTextColor(getResources().getColor(R.color.color_ef45))
        confirmDialog.setTitleText(getString(R.string.iot_cxz))
        confirmDialog.showConfirmDialog(
            getResources().getString(R.string.iot_reset), {
                confirmDialog.dismiss()
            }, {
                confirmDialog.dismiss()
            })
    }

    /**
     * Initialized at construction, before initViews runs, and only ever cleared and refilled,
     * never reassigned, so the adapter's reference stays current.
     */
    private val iotChildList: MutableList<IOTChildInfo> =
        ArrayList<IOTChildInfo>()
}

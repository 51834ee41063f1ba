/*
 * Shows the users a device's group is shared with, lets the user remove one, and opens the two
 * invite screens. initViews builds the adapter over shareUsers and attaches the swipe menu and its
 * click listener. onStart then reloads the list from DeviceManager each time the screen becomes
 * visible. Swiping a row reveals a delete item; tapping it asks for confirmation and calls
 * removeUserFromGroup. On success the row is dropped locally and the list and empty-text views are
 * toggled.
 */
package com.lanviza.ishome.activity.setting

import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenu
import android.content.Intent
import android.graphics.Color
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.GroupFriendAdapter
import app.binding.ShareSettingBinding
import app.res.ColorRes
import app.res.DimenRes
import app.res.StringResources
import com.hm.saas.bean.GroupFriendBean
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.util.DeviceManager
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.dialog.TipDialog

class SettingShareActivity : BaseActivity<ShareSettingBinding>() {

    private var adapter: GroupFriendAdapter? = null
    /**
     * Backing list handed to the adapter in initViews; refreshShareList refills it in place, so
     * the list given to the adapter is the one that gets filled.
     */
    private val shareUsers: MutableList<GroupFriendBean> = ArrayList()

    /**
     * Pixel size used for both the width and the height of the swipe delete item.
     */
    private val spaceWidth: Int
        get() = resources.getDimensionPixelSize(DimenRes.dimen_70)

    override fun onStart() {
        super.onStart()
        // Runs on every return to the screen, so the list is reloaded after coming back from the
        // account or QR invite screens.
        refreshShareList()
    }

    private fun refreshShareList() {
        // Needs initViews to have set adapter first, because the last step dereferences it with
        // !!. An empty result hides the list and shows the empty text; a non-empty result does the
        // reverse.
        val sharedUsers = DeviceManager.getInstance().getGroupFriendList(device?.groupId)
        if (binding.sharedList != null) binding.sharedList.visibility =
            if (sharedUsers.isEmpty()) View.GONE else View.VISIBLE
        if (binding.tvEmtpy != null) binding.tvEmtpy.visibility =
            if (sharedUsers.isEmpty()) View.VISIBLE else View.GONE
        shareUsers.clear()
        shareUsers.addAll(sharedUsers as List<GroupFriendBean>)
        adapter!!.notifyDataSetChanged()
    }

    fun openShareAccountPage() {
        val intent = Intent(this, ShareAccountActivity::class.java)
        // Both invite screens receive the current device under the same extra key.
        intent.putExtra("DEVICE_INNFO", device)
        startActivity(intent)
    }

    fun openShareQrPage() {
        val intent = Intent(this, ShareQrActivity::class.java)
        intent.putExtra("DEVICE_INNFO", device)
        startActivity(intent)
    }

    override fun createBinding(inflater: LayoutInflater): ShareSettingBinding {
        return ShareSettingBinding.inflate(inflater)
    }

    override fun initViews() {
        setTitle2(getString(StringResources.setting_share))
        adapter = GroupFriendAdapter(this, shareUsers)
        binding.sharedList.setSwipeMenuCreator(swipeMenuCreator)
        binding.sharedList.setOnItemMenuClickListener(menuClickListener)
        binding.sharedList.layoutManager = LinearLayoutManager(this)
        binding.sharedList.adapter = adapter
    }

    override fun initData2() {
        binding.llScan.setOnClickListener { openShareQrPage() }
        binding.llAccount.setOnClickListener { openShareAccountPage() }
    }

    private val swipeMenuCreator =
        SwipeMenuCreator { leftMenu: SwipeMenu?, rightMenu: SwipeMenu, viewType: Int ->
            val width = spaceWidth
            val height = spaceWidth
            val deleteItem = SwipeMenuItem(this)
                .setBackground(ColorRes.bg_ff28)
                .setText(getString(StringResources.btn_delete))
                .setTextColor(Color.WHITE)
                .setTextSize(15)
                .setWidth(width)
                .setHeight(height)
            rightMenu.addMenuItem(deleteItem)
        }

    /**
     * Closes the swiped menu before asking, and the phone vibrates for 50 ms as soon as the
     * confirm dialog is shown, before the user answers.
     */
    private val menuClickListener = OnItemMenuClickListener { menuBridge: SwipeMenuBridge, adapterPosition: Int ->
            menuBridge.closeMenu()
            val dialog = TipDialog(this)
            dialog.setButtonTexts(
                getString(StringResources.btn_ok),
                getString(StringResources.btn_cancel)
            )
            dialog.setCancelTextColor(resources.getColor(ColorRes.color_e645))
            dialog.setConfirmTextColor(resources.getColor(ColorRes.main_color))
            dialog.showConfirmDialog(getString(StringResources.add_shared_delete), { v: View? ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // The loading banner stays up until removeUserFromGroup calls back; the callback
                // dismisses it whatever the result code.
                messageBanner?.showLoadingText("")
                // The user id is read from the adapter at the position captured when the menu item
                // was tapped.
                DeviceManager.getInstance().removeUserFromGroup(
                    device?.groupId, adapter!!.getFriend(adapterPosition).userId
                ) { code: Int, message: String?, data: Any? ->
                    if (messageBanner != null) {
                        messageBanner?.dismissLoading()
                    }
                    // Code 0 means success; any other code only shows the failure toast and leaves
                    // the list as it was.
                    if (code == 0) {
                        ToastUtils.showDefaultToast(
                            this,
                            getString(StringResources.add_shared_delete_suc)
                        )
                        if (adapter != null && adapter!!.getFriends() != null && adapter!!.getFriends().size != 0) {
                            // Removes the row locally instead of reloading from DeviceManager,
                            // then applies the same list/empty visibility rule as
                            // refreshShareList.
                            adapter!!.getFriends()?.removeAt(adapterPosition)
                            adapter!!.notifyDataSetChanged()
                            if (binding.sharedList != null) binding.sharedList.visibility =
                                if (adapter!!.getFriends().isEmpty()) View.GONE else View.VISIBLE
                            if (binding.tvEmtpy != null) binding.tvEmtpy.visibility =
                                if (adapter!!.getFriends().isEmpty()) View.VISIBLE else View.GONE
                        }
                    } else {
                        ToastUtils.showDefaultToast(
                            this,
                            getString(StringResources.add_shared_delete_faile)
                        )
                    }
                }
            }) { v: View? ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(50)
        }
}

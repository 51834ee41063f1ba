/*
 * Runs the account screen: it shows the user's nickname and the cache folder's size, and sends row
 * clicks to other activities. Two rows open a confirmation dialog first. One clears the cache
 * folder and resets the size label. The other clears local login state, asks the SDK to log out,
 * and restarts to the login screen. The size is computed once in setupViews, while onStart reloads
 * the nickname on every start.
 */
package app.alarm

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MeFragmentBinding
import app.device.RecordCalendarCache
import app.res.ColorRes
import app.res.StringResources
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.HmSdk
import com.hm.utils.FileUtils
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.me.AboutActivity
import com.lanviza.ishome.activity.me.AlbumActivity
import com.lanviza.ishome.activity.me.HelpCenterActivity
import com.lanviza.ishome.activity.me.MeMsgActivity
import com.lanviza.ishome.activity.me.PersonActivity
import com.lanviza.ishome.activity.service.OrderListActivity
import com.lanviza.ishome.util.ActivityStack
import com.lanviza.ishome.util.DeviceManager
import com.lanviza.ishome.util.MediaUtils
import com.lanviza.ishome.util.PreferenceHelper
import com.lanviza.ishome.util.ToastUtils
import com.lanviza.ishome.view.dialog.TipDialog
import java.io.File

class MeFragment : BaseOrderFragment<MeFragmentBinding>() {
    
    companion object {
        /**
         * Builds the fragment with the no-argument constructor and sets no arguments bundle.
         */
        fun newInstance(): MeFragment {
            return MeFragment()
        }
    }
    
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MeFragmentBinding {
        // Passing false returns the root unattached; the container only supplies layout
        // parameters.
        return MeFragmentBinding.inflate(inflater, container, false)
    }
    
    override fun setupViews() {
        // Use ViewBinding for UI setup
        
        // Set cache size
        val clearCacheItem = binding.clearCacheItem
        // Sums the sizes under the host activity's "cache" path and shows them as formatFileSize
        // renders the byte count. The hostActivity!! assertion throws if the fragment has no host
        // when views are set up.
        if (clearCacheItem != null) {
            val fileUtils = MediaUtils.fileUtils
            val cacheFolder = File(FileUtils.INSTANCE.getCachePath(hostActivity!!, "cache"))
            val fileSize = fileUtils.getFolderSize(cacheFolder)
            val cacheSize = fileUtils.formatFileSize(fileSize)
            clearCacheItem.setTvValue(cacheSize)
        }
    }
    
    override fun setupListeners() {
        // Use ViewBinding for listeners
        
        // Open person page
        binding?.nicknameRow?.setOnClickListener {
            val intent = Intent(hostActivity, PersonActivity::class.java)
            startActivity(intent)
        }
        
        // Open message activity
        binding?.msgItem?.setOnClickListener {
            val intent = Intent(hostActivity, MeMsgActivity::class.java)
            startActivity(intent)
        }
        
        // Open help center
        binding?.helpItem?.setOnClickListener {
            val intent = Intent(hostActivity, HelpCenterActivity::class.java)
            startActivity(intent)
        }
        
        // Open about
        binding?.aboutItem?.setOnClickListener {
            val intent = Intent(hostActivity, AboutActivity::class.java)
            startActivity(intent)
        }
        
        // Show clear cache dialog
        binding?.clearCacheItem?.setOnClickListener {
            val tipDialog = TipDialog(hostActivity)
            tipDialog.setButtonTexts(getString(StringResources.btn_ok), getString(StringResources.btn_cancel))
            tipDialog.setConfirmTextColor(resources.getColor(ColorRes.main_color))
            tipDialog.setCancelTextColor(resources.getColor(ColorRes.main_color))
            // The first lambda handles the confirm button and the second handles cancel. Both
            // dismiss the dialog only if it is still showing.
            tipDialog.showConfirmDialog(getString(StringResources.me_clear_cahce), {
                if (tipDialog.isShowing()) {
                    tipDialog.dismiss()
                }
                // Show deleting tip
                val messageBanner = (hostActivity as BaseActivity<*>).messageBanner
                // The loading text is shown and dismissed within this same handler, around the
                // synchronous deletion.
                messageBanner?.showLoadingText(getString(StringResources.deleteing))
                // Clear cache
                val cacheFolder = File(FileUtils.INSTANCE.getCachePath(hostActivity!!, "cache"))
                FileUtils.INSTANCE.deleteAllFiles(cacheFolder)
                (activity as BaseActivity<*>).messageBanner!!.dismissLoading()
                // Update cache size display
                binding.clearCacheItem?.setTvValue("0KB")
                ToastUtils.showDefaultToast(hostActivity, getString(StringResources.me_clear_cahce_suc_tip))
            }, {
                if (tipDialog.isShowing()) {
                    tipDialog.dismiss()
                }
            })
        }
        
        // Show logout dialog
        binding?.exitText?.setOnClickListener {
            val tipDialog = TipDialog(hostActivity)
            // Unlike the cache dialog, the confirm button here reads as the exit label and the
            // cancel text uses the grey color.
            tipDialog.setButtonTexts(getString(StringResources.me_exit), getString(StringResources.btn_cancel))
            tipDialog.setConfirmTextColor(resources.getColor(ColorRes.main_color))
            tipDialog.setCancelTextColor(resources.getColor(ColorRes.color_999))
            tipDialog.showConfirmDialog(getString(StringResources.me_exit_tip), {
                if (tipDialog.isShowing()) {
                    tipDialog.dismiss()
                }
                // Clears local state before contacting the SDK: the calendar record cache, the
                // stored "ZASD_PWD" preference, and the logout flag, which is set to true.
                RecordCalendarCache.getInstance().clearCache()
                // Clear password config
                PreferenceHelper.remove2(hostActivity, "ZASD_PWD")
                PreferenceHelper.setLogout(hostActivity, true)
                
                // Log out through the SDK
                val userInfoManager = HmSdk.sdkInstance.newUserInfoManager()
                // Restarting to login runs as soon as logoutWithSuccess returns, whichever
                // callback method later fires.
                userInfoManager.logoutWithSuccess(LogoutCallback())
                
                ActivityStack.restartToLogin(hostActivity)
            }, {
                if (tipDialog.isShowing()) {
                    tipDialog.dismiss()
                }
            })
        }
        
        // Open album
        binding?.photoItem?.setOnClickListener {
            val intent = Intent(hostActivity, AlbumActivity::class.java)
            startActivity(intent)
        }
        
        // Open order list
        binding?.orderItem?.setOnClickListener {
            val intent = Intent(hostActivity, OrderListActivity::class.java)
            startActivity(intent)
        }
    }
    
    override fun onStart() {
        super.onStart()
        // Use ViewBinding for nickname, falling back to the login account
        binding?.nicknameText!!.text = if (TextUtils.isEmpty(DeviceManager.getInstance().getUserNickName()))
            PreferenceHelper.getLoginAccount(hostActivity)
        else DeviceManager.getInstance().getUserNickName()
    }
    
    
    /**
     * Receives the SDK logout result. On error it fetches a new user info manager and clears the
     * SDK's login data.
     */
    private class LogoutCallback : IResultCallback {
        override fun onError(errorCode: Int) {
            // Even if logout fails, clear local login data
            HmSdk.sdkInstance.newUserInfoManager().clearLoginData()
        }
        
        /**
         * Does nothing, since the local state was already cleared before the logout call.
         */
        override fun onSuccess() {
        }
    }
}

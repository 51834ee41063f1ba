/*
 * Shows progress while a device binds, then sends the user to the success screen or switches to a
 * failure view. A one-second Timer drives a 100-step countdown and the progress bar. EventBus
 * messages from the add-device listener end the wait early: type 18 succeeds, and types 13, 14 and
 * 16 fail. The bind type in the DeviceTypeBean extra decides which step images and help texts
 * appear, both while connecting and on failure. Timer and subscription start in initViews and stop
 * in onDestroy, and both result paths cancel the timer so no later tick can override the outcome.
 */
package com.lanviza.ishome.activity.adddevice

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.binding.BindDeviceStatusBinding
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.activity.MainActivity
import com.lanviza.ishome.activity.me.ContactUsActivity
import com.lanviza.ishome.bean.DeviceTypeBean
import com.lanviza.ishome.util.ActivityStack
import com.lanviza.ishome.view.dialog.TipDialog
import event.EventMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.lanviza.ishome.R
import java.util.Timer
import java.util.TimerTask

class BindDeviceStatusActivity : BaseActivity<BindDeviceStatusBinding>() {

    override fun createBinding(inflater: LayoutInflater) = BindDeviceStatusBinding.inflate(inflater)

    private var timer: Timer? = null
    /**
     * Remaining ticks: 100 one-second ticks give about 100 seconds before failure. startCountdown
     * does not reset it.
     */
    private var countdown = 100
    private var deviceType: DeviceTypeBean? = null
    /**
     * The empty string is overwritten in initViews by the BIND_DEVICE_ID extra, which may be null,
     * and again by event 18.
     */
    private var deviceId: String? = ""

    override fun initViews() {
        deviceId = intent.getStringExtra("BIND_DEVICE_ID")
        // deviceType is later dereferenced with !!, so a missing BIND_TYPE extra fails in
        // setupBindTypeViews.
        deviceType = intent.getSerializableExtra("BIND_TYPE") as DeviceTypeBean?
        playSound(R.raw.connect_device,R.raw.connect_device_en)
        setTitle2(getString(R.string.add_scan_device_tip_7))
        setupBindTypeViews()
        startCountdown()
        // Registration comes after the timer starts; messages posted before this point are not
        // delivered here, since EventBus.post only reaches current subscribers.
        EventBus.getDefault().register(this)

    }

    override fun initData2() {
        binding.bindFailView.tvTrgAgain.setOnClickListener(::onRetryClicked)
        binding.bindFailView.tvMoreOption.setOnClickListener(::onSwitchBindTypeClicked)
        binding.bindFailView.tvHelp.setOnClickListener(::onHelpBlueClicked)
        binding.bindSucView.videoImage.setOnClickListener(::onVideoClicked)
    }

    private fun setupBindTypeViews() {
        binding.bindSucView.linkImage1.setSelected(true)
        // The step images light up in order: the first at once, the second after 2 s, and the
        // third after 6 s only for bind type 4. For type 5 all three are hidden, so the delayed
        // calls have no visible effect.
        binding.bindSucView.linkImage1.postDelayed({ highlightFirstStep() }, 2000)

        if (deviceType!!.defalutBindType == 4) {
            binding.bindSucView.linkImage1.postDelayed({ highlightSecondStep() }, 6000)
            binding.bindSucView.initImage.visibility = View.VISIBLE
            binding.bindSucView.initText4.visibility = View.VISIBLE
            binding.bindSucView.initText1.text = getString(R.string.add_blue_1)
            binding.bindSucView.initText2.text = getString(R.string.add_blue_2)
            binding.bindSucView.initText3.text = getString(R.string.add_blue_3)
        } else if (deviceType!!.defalutBindType == 5) {

            binding.bindSucView.initImage.visibility = View.VISIBLE
            binding.bindSucView.initText4.visibility = View.VISIBLE
            binding.bindSucView.linkImage1.visibility = View.GONE
            binding.bindSucView.linkImage2.visibility = View.GONE
            binding.bindSucView.linkImage3.visibility = View.GONE
            binding.bindSucView.initText1.visibility = View.GONE
            binding.bindSucView.initText2.visibility = View.GONE
            binding.bindSucView.initText3.visibility = View.GONE
        }
        // Toolbar navigation goes through the overridden onBackPressed, so it also restarts the
        // type picker instead of just closing.
        setNavigationClickListener { onBackClicked(it) }
    }

    private fun highlightFirstStep() {
        binding.bindSucView.linkImage2.setSelected(true)
    }

    private fun highlightSecondStep() {
        binding.bindSucView.linkImage3.setSelected(true)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    /**
     * Exactly one of the two views is visible, and both branches cancel the timer.
     */
    private fun showResultState(success: Boolean) {
        binding.bindSucView.root.visibility = if (success) View.VISIBLE else View.GONE
        binding.bindFailView.root.visibility = if (!success) View.VISIBLE else View.GONE
        if (success) navigateToSuccess() else showFailureState()
    }

    private fun onRetryClicked(view: View) {
        goToAddDeviceType()
    }

    private fun onSwitchBindTypeClicked(view: View) {
        switchBindType()
    }

    private fun onHelpBlueClicked(view: View) {
        openContactUs()
    }

    private fun onVideoClicked(view: View) {
        showVideoImage()
    }

    fun goToAddDeviceType() {
        ActivityStack.getInstance().finishOthers(MainActivity::class.java)
        startActivity(
            Intent(this, AddDeviceTypeActivity::class.java))
    }


    /**
     * super is not called, so Back never just pops this screen; it always goes through
     * goToAddDeviceType.
     */
    override fun onBackPressed() {
        goToAddDeviceType()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Without cancelling, the Timer thread would keep posting tick to a destroyed activity.
        timer?.cancel()
        timer = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msg: EventMessage<*>?) {
        if (msg == null) return
        try {
            when (msg.type) {
                13 -> {
                    // data carries the other account's nickname and newData the device id,
                    // matching how WifiAddDeviceListener builds event 13.
                    var nickName = msg.data.toString()
                    var devId = msg.newData
                    showAlreadyAddedDialog(nickName, devId)
                    showResultState(false)
                }
                18 -> {
                    // Lights the last step and image first; if data holds no device id, the screen
                    // stays and the countdown keeps running.
                    binding.bindSucView.linkImage3.setSelected(true)
                    binding.bindSucView.initImage.setSelected(true)
                    if (msg.data != null) {
                        deviceId = msg.data as String
                        navigateToSuccess()
                    }
                }
                // Event 14 (added by this user) and event 16 (error) both switch to the failure
                // view.
                14 -> {
                    showResultState(false)
                }
                16 -> {
                    showResultState(false)
                }

            }
        } catch (e: Exception) {
            // Any exception from a cast or view update is printed and the event is dropped, which
            // leaves the current state unchanged.
            e.printStackTrace()
        }
    }

    private fun showFailureState() {
        timer?.cancel()
        timer = null
        setTitle2(getString(R.string.add_scan_device_tip_8))
        // The right toolbar action only calls finishOthers with MainActivity and starts no new
        // screen.
        setRightTextWithColor(getString(R.string.add_device_fail_right), R.color.main_color) {
            onFailureConfirmClicked(it)
        }
        // Types 4, 5 and 3 each get their own three failure hints; any other type, such as 1 or 2,
        // keeps the layout's default texts.
        if (deviceType!!.defalutBindType == 4) {
            binding.bindFailView.tvFail1.text = getString(R.string.add_faile_blue_1)
            binding.bindFailView.tvFail2.text = getString(R.string.add_faile_blue_2)
            binding.bindFailView.tvFail3.text = getString(R.string.add_faile_blue_3)
        } else if (deviceType!!.defalutBindType == 5) {
            binding.bindFailView.tvFail1.text = getString(R.string.add_faile_blue_1)
            binding.bindFailView.tvFail2.text = getString(R.string.add_wire_faile_1)
            binding.bindFailView.tvFail3.text = getString(R.string.add_wire_faile_2)
        } else if (deviceType!!.defalutBindType == 3) {
            binding.bindFailView.tvFail1.text = getString(R.string.add_four_faile_1)
            binding.bindFailView.tvFail2.text = getString(R.string.add_four_faile_2)
            binding.bindFailView.tvFail3.text = getString(R.string.add_four_faile_3)
        }
    }

    private fun onFailureConfirmClicked(view: View) {
        ActivityStack.getInstance().finishOthers(MainActivity::class.java)
    }

    private fun navigateToSuccess() {
        // Cancelling first stops further ticks from calling showResultState(false) once the
        // activity is finishing.
        timer?.cancel()
        timer = null
        startActivity(Intent(this@BindDeviceStatusActivity, AddDeviceSucActivity::class.java)
            .putExtra("BIND_DEVICE_ID", deviceId))
        finish()
    }

    private fun showAlreadyAddedDialog(nickName: String, devId: String) {
        val dialog = TipDialog(this)
        dialog.setTitleText(getString(R.string.btn_tips))
        dialog.showSingleConfirmButton()
        dialog.setButtonTexts(
            getString(R.string.btn_cancel),
            getString(R.string.know)
        )
        // The format string takes the device id as its first argument and the nickname as its
        // second.
        val content = String.format(getString(R.string.add_device_has_add), devId, nickName)
        dialog.showConfirmDialog(content,
            { dialog.dismiss() },
            { dialog.dismiss() })
    }

    fun startCountdown() {
        // Any previous timer is cancelled so that only one schedule drives the countdown.
        timer?.cancel()
        timer = Timer()
        binding.bindSucView.connectingProgress.setProg(0)
        // The first tick comes after 1000 ms and then every 1000 ms on the Timer's own thread;
        // runOnUiThread moves tick to the main thread, where views and state are touched.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread { tick() }
            }
        }, 1000, 1000)
    }

    // One tick per second; binding counts as failed when the countdown runs out
    private fun tick() {
        // Example: starting at 100, the 100th tick brings countdown to 0, so failure shows after
        // about 100 s, and by then the progress bar has been advanced 99 times.
        countdown--
        if (countdown < 1) {
            showResultState(false)
            return
        }
        binding.bindSucView.connectingProgress.addProgress(1)
    }


    // Moves on to the next bind type (1 -> 2 -> 5 -> 1) and restarts the add flow
    fun switchBindType() {
        // The bean is changed in place before it is passed on; types 3 and 4 match no branch and
        // are forwarded unchanged.
        if (deviceType!!.defalutBindType == 1) {
            deviceType!!.defalutBindType = 2;
        } else if (deviceType!!.defalutBindType == 2) {
            deviceType!!.defalutBindType = 5;
        } else if (deviceType!!.defalutBindType == 5) {
            deviceType!!.defalutBindType = 1;
        }
        ActivityStack.getInstance().finishOthers(MainActivity::class.java)
        startActivity(Intent(this@BindDeviceStatusActivity, InitAddActivity::class.java)
            .putExtra("BIND_TYPE", deviceType))
    }

    fun showVideoImage() {
        toggleVideoPlayback(binding.bindSucView.videoImage)
    }

    fun openContactUs() {
        startActivity(Intent(this@BindDeviceStatusActivity, ContactUsActivity::class.java))
    }

}

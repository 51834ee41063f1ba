/*
 * Lets the user rename the current device. A text watcher keeps the commit button's selected state
 * and the clear icon in step with whether the input is empty, and saveName treats that selected
 * state as its enable flag. A name with emoji or symbols is refused with a toast, and an unchanged
 * name just closes the screen. Any other name goes to DeviceSdkHelper.setDeviceName, and on
 * success a NameEvent is posted on EventBus and the activity finishes.
 */
package com.lanviza.ishome.activity.setting

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.greenrobot.eventbus.EventBus
import com.lanviza.ishome.activity.BaseActivity
import com.lanviza.ishome.util.DeviceManager as DeviceSdkHelper
import com.lanviza.ishome.util.StringUtils
import com.lanviza.ishome.util.ToastUtils
import app.binding.ModifyNameBinding
import event.EventMessage
import event.NameEvent
import app.res.R
class ZasdModifyNameActivity : BaseActivity<ModifyNameBinding>() {
    override fun createBinding(inflater: LayoutInflater): ModifyNameBinding =
        ModifyNameBinding.inflate(inflater)

    /**
     * The watcher is registered before the current name is filled in at the end, so the prefilled
     * text already runs afterTextChanged and sets the button and icon state.
     */
    override fun initViews() {
        setTitle2(getString(R.string.setting_modify_devicename))
        binding.nameInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Selection here stands in for enablement: saveName returns early unless the
                // button is selected.
                binding.commitButton?.isSelected = s.toString().isNotEmpty()
                binding.clearIcon?.visibility = if (s.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.nameInput?.setText(device2?.deviceName)
    }

    override fun initData2() {
        binding.clearIcon.setOnClickListener {
            clearName()
        }
        binding.commitButton.setOnClickListener {
            saveName()
        }
    }

    fun clearName() {
        // Setting the text runs afterTextChanged, which deselects the commit button and hides the
        // clear icon.
        binding.nameInput?.setText(null)
    }

    fun saveName() {
        if (binding.commitButton?.isSelected != true) {
            return
        }
        // This check runs before the unchanged-name test, so a current name that fails it shows
        // the error toast instead of closing the screen.
        if (StringUtils.hasEmojiOrSymbol(binding.nameInput?.text.toString())) {
            ToastUtils.showCenterToast(this, getString(R.string.setting_modify_error))
            return
        }
        if (binding.nameInput?.text.toString() == device2?.deviceName) {
            // Name unchanged: close the keyboard if it is open and leave
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val isOpen = imm.showSoftInput(binding.nameInput, InputMethodManager.SHOW_FORCED)
            if (isOpen) {
                binding.nameInput?.clearFocus()
                imm.hideSoftInputFromWindow(binding.nameInput?.windowToken, 0)
            }
            finish()
            return
        }
        DeviceSdkHelper.getInstance().setDeviceName(
            device2?.groupId,
            device2?.deviceId,
            binding.nameInput?.text.toString()
        ) { errCode, message, any ->
            if (errCode == 0) {
                // Only errCode 0 counts as success; listeners receive event type 1 carrying the
                // new name and the deviceId.
                ToastUtils.showDefaultToast(
                    this@ZasdModifyNameActivity,
                    getString(R.string.setting_modify_suc)
                )
                //设备重命名
                EventBus.getDefault().post(
                    EventMessage(
                        1,
                        NameEvent(errCode, binding.nameInput?.text.toString(), device2?.deviceId)
                    )
                )
                finish()
            } else {
                // On failure the screen stays open with the typed name, so the user can try again.
                ToastUtils.showDefaultToast(
                    this@ZasdModifyNameActivity,
                    getString(R.string.setting_modify_error)
                )
            }
        }
    }
}

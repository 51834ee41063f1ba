/*
 * Lets the user change the email bound to the account: the screen is prefilled from the
 * "SET_EMAIL" extra, asks the SDK to email a verification code to the typed address, then binds
 * that address with the code and hands the new address back to the caller. Two text watchers keep
 * the clear icons and the confirm button's selected state in step with the inputs, and the click
 * handlers treat that selected state as an enabled flag. The code button's selected state also
 * marks a running countdown, driven by a daemon Timer whose task posts to the UI thread.
 * countdownSeconds and countdownTimer are shared by the code click handler, CountdownTask and
 * onDestroy.
 */
package com.lanviza.ishome.activity.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import app.binding.ActivityModifyEmailBinding;
import app.res.StringResources;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodeTypeEnum;
import com.hm.HmSdk;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.StringUtils;
import com.lanviza.ishome.util.ToastUtils;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public final class ModifyEmailActivity extends BaseActivity<ActivityModifyEmailBinding> {
    /**
     * Seconds shown on the code button. The task decrements it once per tick and puts it back to
     * 120 after it drops below zero, so every countdown starts from 120. It is only read or
     * written inside UI-thread code.
     */
    private int countdownSeconds = 120;

    /**
     * Address passed in by the caller, or null if the extra is absent; confirm compares it with
     * the trimmed input so that an unchanged address just closes the screen.
     */
    private String originalEmail = "";
    private Timer countdownTimer;

    /**
     * Each tick shows the current count and then decrements it, so the label runs 120, 119, … 0.
     * On the tick that shows 0 the counter reaches -1: the timer is cancelled, the button reads
     * "resend" and is deselected so it takes clicks again, and the counter resets.
     */
    public final class CountdownTask extends TimerTask {
        @Override
        public void run() {
            // The Timer runs this on its own thread, so the view updates and the counter changes
            // are all posted to the UI thread.
            runOnUiThread(() -> {
                if (getBinding().codeText != null) {
                    getBinding().codeText.setText(getString(StringResources.second, countdownSeconds));
                    getBinding().codeText.setSelected(true);
                }
                countdownSeconds--;
                if(countdownSeconds < 0){
                    if (countdownTimer!=null){
                        countdownTimer.cancel();
                    }
                    if (getBinding().codeText != null) {
                        getBinding().codeText.setText(getString(StringResources.me_email_resend));
                        getBinding().codeText.setSelected(false);
                    }
                    countdownSeconds = 120;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that it no longer posts label updates once the activity is destroyed.
        if (countdownTimer!=null){
            countdownTimer.cancel();
        }
    }

    @Override
    public ActivityModifyEmailBinding createBinding(LayoutInflater inflater) {
        return ActivityModifyEmailBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.me_email));
        originalEmail = getIntent().getStringExtra("SET_EMAIL");
        if (getBinding().contentInput != null) {
            getBinding().contentInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (getBinding().emailIcon != null) {
                        // The clear icon is hidden only while the email field is empty.
                        getBinding().emailIcon.setVisibility((s != null && s.length() == 0) ? View.GONE : View.VISIBLE);
                    }
                    if (getBinding().sureText != null) {
                        // Confirm is selected only when the email and code fields are both
                        // non-empty; both watchers run this same check, so an edit to either field
                        // refreshes it.
                        getBinding().sureText.setSelected(!(String.valueOf(getBinding().contentInput != null ? getBinding().contentInput.getText() : null).length() == 0 || String.valueOf(getBinding().codeInput != null ? getBinding().codeInput.getText() : null).length() == 0));
                    }
                }
            });
        }
        if (getBinding().codeInput != null) {
            getBinding().codeInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (getBinding().codeIcon != null) {
                        getBinding().codeIcon.setVisibility((s != null && s.length() == 0) ? View.GONE : View.VISIBLE);
                    }
                    if (getBinding().sureText != null) {
                        getBinding().sureText.setSelected(!(String.valueOf(getBinding().contentInput != null ? getBinding().contentInput.getText() : null).length() == 0 || String.valueOf(getBinding().codeInput != null ? getBinding().codeInput.getText() : null).length() == 0));
                    }
                }
            });
        }
        // Confirm starts deselected. Setting the prefilled address below fires the email watcher,
        // which shows the clear icon but keeps confirm deselected while the code field is empty.
        if (getBinding().sureText != null) {
            getBinding().sureText.setSelected(false);
        }
        if (!TextUtils.isEmpty(originalEmail)) {
            if (getBinding().contentInput != null) {
                getBinding().contentInput.setText(originalEmail);
            }
        }
    }

    @Override
    public void initData2() {
        // Clearing a field fires its watcher, which hides that icon and deselects confirm.
        getBinding().emailIcon.setOnClickListener(v -> {
            if (getBinding().contentInput != null) {
                getBinding().contentInput.setText("");
            }
        });
        getBinding().codeIcon.setOnClickListener(v -> {
            if (getBinding().codeInput != null) {
                getBinding().codeInput.setText("");
            }
        });
        getBinding().codeText.setOnClickListener(v -> {
            // A selected code button means onSuccess has started a countdown, so taps are ignored
            // until CountdownTask deselects it.
            if (getBinding().codeText != null && getBinding().codeText.isSelected()) {
                return;
            }
            // Only a non-empty address that passes isValidEmail reaches the SDK; every other case
            // ends in the invalid-email toast at the bottom of this handler.
            if (!StringUtils.isNullOrEmpty(String.valueOf(getBinding().contentInput != null ? getBinding().contentInput.getText() : null))) {
                if (StringUtils.isValidEmail(String.valueOf(getBinding().contentInput != null ? getBinding().contentInput.getText() : null))) {
                    if (getMessageBanner() != null) {
                        getMessageBanner().showLoadingText(getString(StringResources.getting));
                    }
                    // Requests a BIND-type code sent by email to the address as typed, untrimmed,
                    // while confirm later binds the trimmed address.
                    HmSdk.Companion.getSdkInstance().newUserInfoManager().getAccountVerifyCode(String.valueOf(getBinding().contentInput != null ? getBinding().contentInput.getText() : null), AccountTypeEnum.EMAIL, VerifyCodeTypeEnum.BIND, VerifyCodePlatEnum.EMAILSDK, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            if (getMessageBanner() != null) {
                                getMessageBanner().dismissLoading();
                            }
                            // A fresh daemon timer is created for each successful request, with
                            // the first tick after one second and one tick each second after that.
                            // Selecting codeText straight away blocks a second request before the
                            // first tick.
                            countdownTimer = new Timer(true);
                            if (countdownTimer != null) {
                                countdownTimer.schedule(new CountdownTask(), 1000, 1000);
                            }
                            if (getBinding().codeText != null) {
                                getBinding().codeText.setSelected(true);
                            }
                            ToastUtils.showDefaultToast(ModifyEmailActivity.this, getString(StringResources.send_vaildcode));
                        }

                        @Override
                        public void onError(int code) {
                            if (getMessageBanner() != null) {
                                getMessageBanner().dismissLoading();
                            }
                            // Maps known SDK error codes to toasts, with 2002 compared as a raw
                            // number; for any other code the handler only dismisses the loading
                            // banner and shows no message.
                            if (code == ErrorEnum.SMS_CODE_FREQUENT.intValue()) {
                                ToastUtils.showDefaultToast(ModifyEmailActivity.this, getString(StringResources.getcode_frequentlytips));
                            } else if (code == 2002) {
                                ToastUtils.showDefaultToast(ModifyEmailActivity.this, getString(StringResources.ret_elogin_vcode_error));
                            } else if (code == ErrorEnum.ACCOUNT_FORMAT_ERR.intValue()) {
                                ToastUtils.showDefaultToast(ModifyEmailActivity.this, getString(StringResources.login_username_format_error));
                            } else if (code == ErrorEnum.VERIFICATION_CODE_NOT_EXIST.intValue()) {
                                ToastUtils.showDefaultToast(ModifyEmailActivity.this, getString(StringResources.login_verfication_code_not_exist));
                            } else if (code == ErrorEnum.ACCOUNT_IS_EXIST.intValue()) {
                                ToastUtils.showDefaultToast(ModifyEmailActivity.this, getString(StringResources.me_email_hasbind));
                            } else if (code == ErrorEnum.SMS_SEND_FREQUENCY_LIMIT_ERR.intValue()) {
                                ToastUtils.showDefaultToast(ModifyEmailActivity.this, getString(StringResources.login_frequent));
                            }
                        }
                    });
                    // Returning here skips the invalid-email toast used by the failed checks.
                    return;
                }
            }
            ToastUtils.showDefaultToast(this, getResources().getString(StringResources.account_err_email));
        });
        //确定
        getBinding().sureText.setOnClickListener(v -> {
            // Confirm acts only while selected, which the watchers allow only when both fields
            // have text.
            if (getBinding().sureText != null && getBinding().sureText.isSelected()) {
                // An address equal to the original after trimming closes the screen without
                // setResult. The caller then gets null data, and PersonActivity ignores null data.
                if (Objects.equals(originalEmail, String.valueOf(getBinding().contentInput != null ? getBinding().contentInput.getText() : null).trim())) {
                    finish();
                    return;
                }
                if (!StringUtils.isNullOrEmpty(String.valueOf(getBinding().contentInput != null ? getBinding().contentInput.getText() : null))) {
                    if (StringUtils.isValidEmail(String.valueOf(getBinding().contentInput != null ? getBinding().contentInput.getText() : null))) {
                        if (getMessageBanner() != null) {
                            getMessageBanner().showLoadingText(getString(StringResources.loading));
                        }
                        // Binds the trimmed address with the trimmed code. On code 0 the new
                        // address is returned to the caller; for any other code the banner is
                        // dismissed and nothing else happens.
                        DeviceManager.getInstance().bindAccount2(String.valueOf(getBinding().contentInput != null ? getBinding().contentInput.getText() : null).trim(), String.valueOf(getBinding().codeInput != null ? getBinding().codeInput.getText() : null).trim(), AccountTypeEnum.EMAIL, VerifyCodePlatEnum.EMAILSDK, (code, message, data) -> {
                            if (getMessageBanner() != null) {
                                getMessageBanner().dismissLoading();
                            }
                            if (code == 0) {
                                ToastUtils.showDefaultToast(ModifyEmailActivity.this, getString(StringResources.pwd_ok_2));
                                Intent intent = new Intent();
                                intent.putExtra("SET_EMAIL", String.valueOf(getBinding().contentInput != null ? getBinding().contentInput.getText() : null).trim());
                                // Result code 0 is passed. PersonActivity checks only the request
                                // code and the data, so its email row still updates.
                                setResult(0, intent);
                                finish();
                            }
                        });
                        return;
                    }
                }
                ToastUtils.showDefaultToast(this, getResources().getString(StringResources.account_err_email));
            }
        });
    }
}

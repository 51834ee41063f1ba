/*
 * Lets the user bind a phone number to the account. It prefills the number passed in, lets the
 * user pick a region, requests an SMS code through SMSSDK, and submits the number and code to
 * DeviceManager.bindAccount2. initViews registers the SMS event handler and wires the text
 * watchers, initData2 wires the clicks, and onDestroy unregisters the handler and cancels the
 * timer. The selected state of codeText serves as the busy flag for the resend countdown. The
 * selected state of sureText marks when both fields hold text. The area text holds a '+'-prefixed
 * zone, which the code request and the submit each strip before use.
 */
package com.lanviza.ishome.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.wrapper.TokenVerifyResult;

import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.VerifyCodePlatEnum;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.login.RegionActivity;
import com.lanviza.ishome.bean.CountryOrRegion;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.StringUtils;
import com.lanviza.ishome.util.ToastUtils;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.binding.BindPhoneBinding;

import app.res.StringResources;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BindPhoneActivity extends BaseActivity<BindPhoneBinding> {
    /**
     * Seconds left on the resend countdown. CountdownTask shows this value, then decrements it,
     * and resets it to 120 once it drops below zero, so one run shows 121 numbers, from 120 down
     * to 0.
     */
    private int countdownSeconds = 120;
    /**
     * Created only when a verification code has been sent. Both the end of the countdown and
     * onDestroy cancel it, so no tick touches the views after the screen is gone.
     */
    private Timer timer;
    /**
     * Value of the SET_PHONE extra, which may be null or in zone-number form. It prefills the
     * field, and binding is skipped when the user submits it unchanged.
     */
    private String phoneNumber = "";

    /**
     * 发送验证码结果的回调
     */
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Log.e("info", "==========EventHandler" + result);
            // Only a completed code request does visible work. It hides the loading view, starts a
            // daemon timer whose first tick comes one second later and then every second, and
            // marks codeText selected.
            switch (result) {
                case SMSSDK.RESULT_COMPLETE:
                    // 回调完成
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        // 验证码已发送，开始倒计时
                        LoadingDialogHelper loadingHelper = BindPhoneActivity.this.getMessageBanner();
                        if (loadingHelper != null) {
                            loadingHelper.dismissLoading();
                        }
                        BindPhoneActivity.this.timer = new Timer(true);
                        BindPhoneActivity.this.timer.schedule(new CountdownTask(), 1000L, 1000L);
                        TextView sendCodeText = BindPhoneActivity.this.getBinding().codeText;
                        if (sendCodeText != null) {
                            // Selecting codeText at once blocks a second request during the second
                            // before the first tick.
                            sendCodeText.setSelected(true);
                        }
                        Context context = BindPhoneActivity.this;
                        ToastUtils.showDefaultToast(context, context.getString(StringResources.send_vaildcode));
                    } else if (event == 9) {
                        // token校验结果回调
                        TokenVerifyResult tokenResult = (TokenVerifyResult) data;
                    }
                    break;
                case SMSSDK.RESULT_ERROR:
                    break;
                // Any other result code is taken to carry a Throwable in data, and its stack trace
                // is printed.
                default:
                    ((Throwable) data).printStackTrace();
                    break;
            }
        }
    };

    @Override
    public BindPhoneBinding createBinding(LayoutInflater layoutInflater) {
        return BindPhoneBinding.inflate(layoutInflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.me_phone));
        // The handler is registered here and unregistered in onDestroy, so code-send results reach
        // this screen only while it exists.
        SMSSDK.registerEventHandler(eventHandler);
        this.phoneNumber = getIntent().getStringExtra("SET_PHONE");

        TextView phoneEdit = getBinding().contentEdit;
        if (phoneEdit != null) {
            // Shows the clear icon only while the phone field has text. Marks sureText selected
            // only when both the phone and code fields are non-empty. The code-field watcher below
            // does the same, so an edit in either field updates the submit state.
            phoneEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    ImageView imageView = BindPhoneActivity.this.getBinding().emailImage;
                    if (imageView != null) {
                        // A null Editable leads to VISIBLE, since only a zero length hides the
                        // icon.
                        imageView.setVisibility(s != null && s.length() == 0 ? View.GONE : View.VISIBLE);
                    }

                    TextView sureText = BindPhoneActivity.this.getBinding().sureText;
                    if (sureText != null) {
                        EditText phoneEdit = BindPhoneActivity.this.getBinding().contentEdit;
                        EditText codeEdit = BindPhoneActivity.this.getBinding().codeEdit;
                        sureText.setSelected(String.valueOf(phoneEdit != null ? phoneEdit.getText() : null).length() != 0 && String.valueOf(codeEdit != null ? codeEdit.getText() : null).length() != 0);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }

        TextView codeEdit = getBinding().codeEdit;
        if (codeEdit != null) {
            // Mirrors the phone watcher for the code field and its own clear icon.
            codeEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    ImageView codeClear = BindPhoneActivity.this.getBinding().codeImage;
                    if (codeClear != null) {
                        codeClear.setVisibility(s != null && s.length() == 0 ? View.GONE : View.VISIBLE);
                    }

                    TextView sureText = BindPhoneActivity.this.getBinding().sureText;
                    if (sureText != null) {
                        EditText phoneEdit = BindPhoneActivity.this.getBinding().contentEdit;
                        EditText codeEdit = BindPhoneActivity.this.getBinding().codeEdit;
                        sureText.setSelected(String.valueOf(phoneEdit != null ? phoneEdit.getText() : null).length() != 0 && String.valueOf(codeEdit != null ? codeEdit.getText() : null).length() != 0);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
        TextView sureText = getBinding().sureText;
        if (sureText != null) {
            // The submit button starts unselected, and only the two watchers turn it on.
            sureText.setSelected(false);
        }
        // A value with '-' is split into zone and number: "+44-12345" puts "12345" in the phone
        // field and "+44" in the area text. A value without '-' goes into the phone field whole,
        // and the area text keeps its layout value.
        if (!TextUtils.isEmpty(this.phoneNumber)) {
            String phone = this.phoneNumber;
            boolean isZone86 = false;
            if (phone != null && StringsKt.contains(phone, "-", false)) {
                String zonePhone = this.phoneNumber;
                List<String> parts = zonePhone != null ? StringsKt.split(zonePhone, new String[]{"-"}, false, 0) : null;
                TextView prefillPhoneEdit = getBinding().contentEdit;
                if (prefillPhoneEdit != null) {
                    prefillPhoneEdit.setText(parts != null && parts.get(1) != null ? (CharSequence) parts.get(1) : "");
                }
                TextView areaText = getBinding().areaText;
                if (areaText != null) {
                    areaText.setText(parts != null && parts.get(0) != null ? (CharSequence) parts.get(0) : "+86");
                }
                // Only a "+86" zone gets the login_region label; any other zone clears the region
                // name, which the region picker can fill later.
                if (Intrinsics.areEqual(parts != null ? parts.get(0) : null, "+86")) {
                    isZone86 = true;
                }
                if (isZone86) {
                    TextView areaNameText = getBinding().areaNameText;
                    if (areaNameText == null) {
                        return;
                    }
                    areaNameText.setText(getString(StringResources.login_region));
                    return;
                }
                TextView areaNameText = getBinding().areaNameText;
                if (areaNameText != null) {
                    areaNameText.setText("");
                    return;
                }
                return;
            }
            TextView prefillPhoneEdit = getBinding().contentEdit;
            if (prefillPhoneEdit != null) {
                prefillPhoneEdit.setText(this.phoneNumber);
            }
        }
    }

    /**
     * Wires the two clear icons, the region row, the send-code button and the submit button. Each
     * listener forwards onClick to its own handleClick.
     */
    @Override
    public void initData2() {
        final BindPhoneActivity bindPhoneActivity = this;
        getBinding().emailImage.setOnClickListener(new View.OnClickListener() {

            public final void handleClick(View view) {

                TextView phoneEdit = BindPhoneActivity.this.getBinding().contentEdit;
                if (phoneEdit != null) {
                    phoneEdit.setText("");
                }
            }

            @Override
            public void onClick(View view) {

                handleClick(view);
            }
        });

        getBinding().codeImage.setOnClickListener(new View.OnClickListener() {

            public final void handleClick(View view) {

                TextView codeEdit = BindPhoneActivity.this.getBinding().codeEdit;
                if (codeEdit != null) {
                    codeEdit.setText("");
                }
            }

            @Override
            public void onClick(View view) {

                handleClick(view);
            }
        });

        getBinding().areaLayout.setOnClickListener(new View.OnClickListener() {

            public final void handleClick(View view) {

                // Request code 14 is matched in onActivityResult, which applies the chosen region.
                bindPhoneActivity.startActivityForResult(new Intent(bindPhoneActivity, RegionActivity.class), 14);
            }

            @Override
            public void onClick(View view) {

                handleClick(view);
            }
        });

        getBinding().codeText.setOnClickListener(new View.OnClickListener() {

            public final void handleClick(View view) {

                View sendVerifyCodeView = BindPhoneActivity.this.getBinding().codeText;
                // A selected codeText means a countdown is running, so the tap is ignored.
                if (sendVerifyCodeView != null && sendVerifyCodeView.isSelected()) {
                    return;
                }

                EditText phoneEdit = BindPhoneActivity.this.getBinding().contentEdit;
                // The number must be non-empty and digits only; otherwise the error toast below is
                // shown and no code is requested.
                if (!StringUtils.isNullOrEmpty(String.valueOf(phoneEdit != null ? phoneEdit.getText() : null)) && StringUtils.isDigitsOnly(String.valueOf(phoneEdit != null ? phoneEdit.getText() : null))) {
                    // The template code depends only on whether the area text is exactly "+86".
                    String templateCode = Intrinsics.areEqual(BindPhoneActivity.this.getBinding().areaText.getText().toString(), "+86") ? "10027399" : "10027404";
                    // Drops the first character, the '+', so "+44" becomes zone "44". The result
                    // arrives later through eventHandler, not here.
                    String zone = BindPhoneActivity.this.getBinding().areaText.getText().toString().substring(1);

                    SMSSDK.getVerificationCode(templateCode, zone, StringsKt.trim(String.valueOf(phoneEdit != null ? phoneEdit.getText() : null)).toString());
                    return;
                }
                ToastUtils.showDefaultToast(bindPhoneActivity, bindPhoneActivity.getResources().getString(StringResources.account_err_phone));
            }

            @Override
            public void onClick(View view) {

                handleClick(view);
            }
        });

        getBinding().sureText.setOnClickListener(new View.OnClickListener() {

            public final void handleClick(View view) {

                TextView sureText = BindPhoneActivity.this.getBinding().sureText;

                // Does nothing unless both fields have text, as tracked by the watchers.
                boolean isSelected = sureText != null && sureText.isSelected();
                if (isSelected) {
                    EditText phoneEdit = BindPhoneActivity.this.getBinding().contentEdit;
                    // 是两次相等，则直接finish
                    if (Intrinsics.areEqual(BindPhoneActivity.this.phoneNumber, StringsKt.trim(String.valueOf(phoneEdit != null ? phoneEdit.getText() : null)).toString())) {
                        BindPhoneActivity.this.finish();
                        return;
                    }

                    // Validation runs after the unchanged check, so an unchanged prefilled value
                    // finishes the screen even if it is not digits only.
                    if (StringUtils.isNullOrEmpty(String.valueOf(phoneEdit != null ? phoneEdit.getText() : null)) || !StringUtils.isDigitsOnly(String.valueOf(phoneEdit != null ? phoneEdit.getText() : null))) {
                        ToastUtils.showDefaultToast(bindPhoneActivity, bindPhoneActivity.getResources().getString(StringResources.account_err_phone));
                        return;
                    }

                    // The loading view shown here is dismissed in onPhoneBindResult whatever the
                    // result code.
                    LoadingDialogHelper loadingHelper = bindPhoneActivity.getMessageBanner();
                    if (loadingHelper != null) {
                        loadingHelper.showLoadingText(bindPhoneActivity.getString(StringResources.loading));
                    }

                    // 获取手机号
                    String phone = StringsKt.trim(BindPhoneActivity.this.getBinding().contentEdit.getText().toString()).toString();

                    // An email-shaped entry is sent as typed. Anything else gets the zone without
                    // '+' as a prefix, so area "+44" with "12345" gives "44-12345".
                    boolean isValid = StringUtils.isValidEmail(phone);
                    if (!isValid) {
                        // 固定的格式：区号-手机号码
                        String region = StringsKt.replace(BindPhoneActivity.this.getBinding().areaText.getText().toString(), "+", "", false);
                        phone = region + "-" + phone;
                    }

                    // The code is trimmed, and the request uses account type PHONE and verify
                    // platform MOBSDK. The callback goes to onPhoneBindResult.
                    EditText codeEdit = BindPhoneActivity.this.getBinding().codeEdit;
                    // 绑定手机号
                    DeviceManager.getInstance().bindAccount2(phone, StringsKt.trim(String.valueOf(codeEdit != null ? codeEdit.getText() : null)).toString(), AccountTypeEnum.PHONE, VerifyCodePlatEnum.MOBSDK, (code, message, data) -> onPhoneBindResult(bindPhoneActivity, code, message, data));
                }
            }

            @Override
            public void onClick(View view) {

                handleClick(view);
            }
        });
    }

    /**
     * Always dismisses the loading view first. A non-zero code returns with no message and leaves
     * the screen open. Zero shows a success toast and returns the trimmed phone digits, without
     * the zone, in SET_PHONE with result code 0, then finishes.
     */
    private static void onPhoneBindResult(BindPhoneActivity activity, int resultCode, String message, Object data) {
        LoadingDialogHelper loadingHelper = activity.getMessageBanner();
        if (loadingHelper != null) {
            loadingHelper.dismissLoading();
        }

        if (resultCode != 0) return;

        ToastUtils.showDefaultToast(activity, activity.getString(StringResources.pwd_ok_2));

        Intent intent = new Intent();
        EditText phoneEdit = activity.getBinding().contentEdit;
        intent.putExtra("SET_PHONE", StringsKt.trim(String.valueOf(phoneEdit != null ? phoneEdit.getText() : null)).toString());
        activity.setResult(0, intent);
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent == null) {
            return;
        }
        switch (requestCode) {
            case 14:
                CountryOrRegion countryOrRegion = (CountryOrRegion) intent.getSerializableExtra("device_countrybean");
                if (countryOrRegion != null) {
                    TextView areaNameText = getBinding().areaNameText;
                    if (areaNameText != null) {
                        areaNameText.setText(countryOrRegion.getName());
                    }
                    TextView areaText = getBinding().areaText;
                    if (areaText != null) {
                        areaText.setText("+" + countryOrRegion.getZone());
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from calling back into a destroyed screen. Cancelling the
        // timer stops ticks that would update its views.
        SMSSDK.unregisterEventHandler(this.eventHandler);
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    /**
     * Timer task that runs on the timer thread and posts each update to the UI thread, since every
     * step changes views.
     */
    public final class CountdownTask extends TimerTask {

        /**
         * Shows the current count, keeps codeText selected, then decrements. Once the count goes
         * below zero, it cancels the timer, shows the resend text, clears the selection so a new
         * code can be requested, and resets the count to 120 for the next run.
         */
        private void updateCountdown(final BindPhoneActivity activity) {
            TextView sendCodeText = activity.getBinding().codeText;
            if (sendCodeText != null) {
                sendCodeText.setText(activity.getString(StringResources.second, activity.countdownSeconds));
            }

            TextView busyCodeText = activity.getBinding().codeText;
            if (busyCodeText != null) {
                busyCodeText.setSelected(true);
            }

            activity.countdownSeconds--;
            if (activity.countdownSeconds < 0) {
                Timer currentTimer = activity.timer;
                if (currentTimer != null) {
                    currentTimer.cancel();
                }
                TextView resendCodeText = activity.getBinding().codeText;
                if (resendCodeText != null) {
                    resendCodeText.setText(activity.getString(StringResources.me_email_resend));
                }
                TextView idleCodeText = activity.getBinding().codeText;
                if (idleCodeText != null) {
                    idleCodeText.setSelected(false);
                }
                activity.countdownSeconds = 120;
            }
        }

        @Override
        public void run() {
            BindPhoneActivity bindPhoneActivity = BindPhoneActivity.this;
            bindPhoneActivity.runOnUiThread(() -> {

                updateCountdown(bindPhoneActivity);
            });
        }
    }


}

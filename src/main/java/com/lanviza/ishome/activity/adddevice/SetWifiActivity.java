/*
 * Collects the Wi-Fi name and password for pairing and routes to the next step by the bind type in
 * the "BIND_TYPE" extra. onResume refills both fields every time the screen returns to the
 * foreground, so a network changed in system settings through ivChangeWifi shows up on return. A
 * TextWatcher on the name drives btnNext's selected state, and a click on btnNext opens a
 * confirmation dialog that shows both values. Confirming sends bind type 2 to ApConnectActivity
 * and 1 to QrcodeActivity with WIFI_NAME, WIFI_PWD and BIND_TYPE extras, while bind type 4 returns
 * name and password as a result and finishes.
 */
package com.lanviza.ishome.activity.adddevice;

import android.content.Intent;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.util.PreferenceHelper;
import com.lanviza.ishome.util.AppUtils;
import com.lanviza.ishome.view.dialog.TipDialog;

import app.res.DrawableResources;
import app.res.StringResources;

import app.binding.SetWifiBinding;

/**
 * 设置wifi名称和密码
 */
public final class SetWifiActivity extends BaseActivity<SetWifiBinding> {
    /**
     * Assigned in initViews and read only when the dialog is confirmed.
     */
    private DeviceTypeBean bindType;
    /**
     * Starts false, so the first tap on the eye icon switches to clear text.
     */
    private boolean passwordVisible;

    @Override
    public SetWifiBinding createBinding(LayoutInflater inflater) {
        return SetWifiBinding.inflate(inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name is written first because the next line reads it back from the field and uses it
        // as the preference key for the stored password.
        getBinding().etWifiName.setText(AppUtils.getWifiSsid(SetWifiActivity.this));
        getBinding().etWifiPwd.setText(PreferenceHelper.getString2(SetWifiActivity.this, getBinding().etWifiName.getText().toString()));
    }

    /**
     * 修改wifi
     */
    public final void openWifiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * 显示密码
     */
    public final void togglePasswordVisibility() {
        // The flag, the icon and the transformation method change together, so the icon always
        // matches how the password is drawn.
        if (!this.passwordVisible) {
            this.passwordVisible = true;
            //显示图标
            getBinding().ivEye.setImageResource(DrawableResources.coomon_icon_showpassword_n);
            getBinding().etWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            this.passwordVisible = false;
            //隐藏图标
            getBinding().ivEye.setImageResource(DrawableResources.coomon_icon_hidepassword_n);
            getBinding().etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 显示确认框
     */
    public final void showConfirmDialog() {
        TipDialog dialog = new TipDialog(this);
        dialog.setTitleText(getString(StringResources.btn_tips));
        dialog.setButtonTexts(getString(StringResources.btn_cancel), getString(StringResources.btn_ok));
        // The dialog_wifi format receives the name first and the password second.
        String format = String.format(getString(StringResources.dialog_wifi), getBinding().etWifiName.getText().toString(),
                getBinding().etWifiPwd.getText().toString());
        // The first listener only dismisses the dialog; the second dismisses it and then continues
        // by bind type.
        dialog.showConfirmDialog(format,
                view -> onDialogCancel(dialog, view),
                view -> onDialogConfirm(dialog, this, view));
    }

    @Override
    public void initViews() {
        bindType = (DeviceTypeBean) getIntent().getSerializableExtra("BIND_TYPE");
        setTitle2(getString(StringResources.setting_net_wifi));
        getBinding().etWifiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Next is selected whenever the name has at least one character, for example
                // clearing the field unselects it; the password plays no part here.
                getBinding().btnNext.setSelected(charSequence.toString().length() != 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void initData2() {
        getBinding().ivEye.setOnClickListener(view -> onPasswordToggleClick(this, view));
        getBinding().btnNext.setOnClickListener(view -> onShowTipClick(this, view));
        getBinding().ivChangeWifi.setOnClickListener(view -> onSettingsClick(this, view));
    }

    private static void onPasswordToggleClick(SetWifiActivity activity, View view) {
        activity.togglePasswordVisibility();
    }

    private static void onShowTipClick(SetWifiActivity activity, View view) {
        activity.showConfirmDialog();
    }

    private static void onSettingsClick(SetWifiActivity activity, View view) {
        activity.openWifiSettings();
    }

    private static void onDialogCancel(TipDialog dialog, View view) {
        // The isShowing check skips dismiss when the dialog is already gone.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void onDialogConfirm(TipDialog dialog, SetWifiActivity activity, View view) {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Bind types other than 2, 1 and 4 only close the dialog and stay on this screen.
        if (2 == activity.bindType.getDefalutBindType()) {
            Intent intent = new Intent(activity, ApConnectActivity.class);
            activity.startActivity(intent.putExtra("WIFI_NAME", activity.getBinding().etWifiName.getText().toString())
                    .putExtra("WIFI_PWD", activity.getBinding().etWifiPwd.getText().toString())
                    .putExtra("BIND_TYPE", activity.bindType));
        } else if (1 == activity.bindType.getDefalutBindType()) {
            Intent intent = new Intent(activity, QrcodeActivity.class);
            activity.startActivity(intent.putExtra("WIFI_NAME", activity.getBinding().etWifiName.getText().toString())
                    .putExtra("WIFI_PWD", activity.getBinding().etWifiPwd.getText().toString())
                    .putExtra("BIND_TYPE", activity.bindType));
        } else if (4 == activity.bindType.getDefalutBindType()) {
            Intent intent = new Intent();
            // Result code 0 has the value of Activity.RESULT_CANCELED; the name and password
            // travel in the result intent's extras.
            activity.setResult(0, intent.putExtra("WIFI_NAME", activity.getBinding().etWifiName.getText().toString())
                    .putExtra("WIFI_PWD", activity.getBinding().etWifiPwd.getText().toString()));
            activity.finish();
        }
    }
}

/*
 * Binds the Wi-Fi entry screen: the inputs at et_wifi_name and et_wifi_pwd, a next button
 * (showTips), an eye icon (hidePwd) and a change-network icon (changeWifi). Each clickable view
 * gets a debounced listener on the same instance found by its single required lookup.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetWifiActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SetWifiActivity target;

    private View nextView;
    private View eyeView;
    private View changeWifiView;

    public SetWifiActivity_ViewBinding(final SetWifiActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'mWifiName'", EditText.class);
        target.mWifiPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'mWifiPwd'", EditText.class);
        // Clicks on btn_next call showTips; this binding does no navigation itself, so what
        // follows is up to the activity.
        View view = Utils.findRequiredView(source, R.id.btn_next, "field 'tvNext' and method 'showTips'");
        target.tvNext = Utils.castView(view, R.id.btn_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTips();
            }
        });
        // ivPwdEye is the field behind iv_eye, and clicking it calls hidePwd on the activity.
        view = Utils.findRequiredView(source, R.id.iv_eye, "field 'ivPwdEye' and method 'hidePwd'");
        target.ivPwdEye = Utils.castView(view, R.id.iv_eye, "field 'ivPwdEye'", ImageView.class);
        eyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hidePwd();
            }
        });
        // iv_change_wifi only hosts a listener; no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.iv_change_wifi, "method 'changeWifi'");
        changeWifiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeWifi();
            }
        });
    }
}

/*
 * Lets the user send a device new Wi-Fi credentials. Each time the screen resumes, the SSID field
 * is filled from the phone's current connection, and the password field from a preference stored
 * under that SSID. Text watchers keep the save button and the clear and eye icons in step with the
 * fields, and the eye icon switches the password between masked and plain text. Saving shows a
 * loading banner and passes the device ID, SSID and password to DeviceManager.changeApWifi. Two
 * seconds after the callback fires, it hides the banner and hands MainActivity.class to
 * ActivityStack.finishOthers.
 */
package com.lanviza.ishome.activity.setting;

import kotlin.text.StringsKt;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.MainActivity;
import com.lanviza.ishome.bean.Device;
import com.lanviza.ishome.util.ActivityStack;
import com.lanviza.ishome.util.DeviceManager;
import com.lanviza.ishome.util.NetworkUtils;
import com.lanviza.ishome.util.PreferenceHelper;
import com.lanviza.ishome.view.LoadingDialogHelper;

import app.res.DrawableResources;
import app.res.StringResources;

import app.binding.NetChangeBinding;


/**
 * Edits the Wi-Fi network a device joins. It sends the SSID of the phone's current connection and
 * a password through DeviceManager.changeApWifi.
 */
public final class NetChangeActivity extends BaseActivity<NetChangeBinding> {

    /**
     * Starts false, matching a masked password field; onTogglePassword flips it and must keep the
     * eye drawable and the transformation method in step with it.
     */
    private boolean passwordVisible;

    @Override
    public NetChangeBinding createBinding(LayoutInflater inflater) {
        return NetChangeBinding.inflate(inflater);
    }

    /**
     * Only attaches the text watchers; the fields are filled later in onResume, and setText there
     * fires these watchers too, so the button and icons get their first state from that call.
     */
    @Override
    public void initViews() {
        setTitle2(getString(StringResources.bind_title_3));

        EditText wifiNameInput = getBinding().etWifiName;
        if (wifiNameInput != null) {
            wifiNameInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    TextView saveButton = getBinding().tvNext;
                    if (saveButton != null) {
                        // Save stays disabled while the SSID field is empty; for example deleting
                        // its last character disables it, and typing one character enables it
                        // again.
                        saveButton.setEnabled(!s.toString().isEmpty());
                    }
                }
            });
        }

        EditText passwordInput = getBinding().etPassword;
        if (passwordInput != null) {
            passwordInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Both icons are hidden while the password is empty, since there is nothing to
                    // clear or reveal, and shown as soon as it has one character.
                    if (s.toString().isEmpty()) {
                        ImageView clearIcon = getBinding().ivClear;
                        if (clearIcon != null) clearIcon.setVisibility(View.GONE);
                        ImageView eyeIcon = getBinding().ivEye;
                        if (eyeIcon != null) eyeIcon.setVisibility(View.GONE);
                    } else {
                        ImageView clearIcon = getBinding().ivClear;
                        if (clearIcon != null) clearIcon.setVisibility(View.VISIBLE);
                        ImageView eyeIcon = getBinding().ivEye;
                        if (eyeIcon != null) eyeIcon.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * The back icon is routed to the system Wi-Fi settings screen rather than closing this
     * activity.
     */
    @Override
    public void initData2() {
        getBinding().ivBack.setOnClickListener((view) -> openWifiSettings());
        getBinding().tvNext.setOnClickListener((view) -> save());
        getBinding().ivClear.setOnClickListener((view) -> clearPassword());
        getBinding().ivEye.setOnClickListener((view) -> onTogglePassword());
    }

    /**
     * Runs on first show and again on return from the Wi-Fi settings screen, so a network switched
     * there is picked up. The SSID is written first because the password lookup reads the field
     * back and uses its text as the preference key; if etWifiName were null, String.valueOf would
     * turn the key into the text null.
     */
    @Override
    protected void onResume() {
        super.onResume();

        TextView wifiNameText = getBinding().etWifiName;
        if (wifiNameText != null) {
            wifiNameText.setText(getCurrentSsid());
        }

        TextView passwordText = getBinding().etPassword;
        if (passwordText != null) {
            Context context = this;
            String wifiName = String.valueOf(getBinding().etWifiName != null ? getBinding().etWifiName.getText() : null);
            String password = PreferenceHelper.getString(context, wifiName);
            passwordText.setText(password);
        }
    }

    /**
     * The SSID read here through the WifiManager from NetworkUtils serves both as the field text
     * and, through onResume, as the preference key for the password.
     */
    private String getCurrentSsid() {
        WifiManager wifiManager = NetworkUtils.getWifiManager(this);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        // The system reports the SSID wrapped in quotes
        return StringsKt.replace(ssid, "\"", "", false);
    }

    /**
     * Request code 18 is passed with the settings intent; on return, onResume refills both fields
     * from whatever connection is then active.
     */
    public final void openWifiSettings() {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        startActivityForResult(intent, 18);
    }

    /**
     * The loading banner stays up until returnToMain runs. The callback ignores its code, data and
     * extra, so the same path is taken for any result. Both texts go through String.valueOf, so
     * the password is sent exactly as typed, an empty string included.
     */
    public final void save() {
        LoadingDialogHelper loadingHelper = getMessageBanner();
        if (loadingHelper != null) {
            loadingHelper.showLoadingText("");
        }

        DeviceManager sdkHelper = DeviceManager.getInstance();
        Device device = getDevice();
        String deviceId = device != null ? device.getDeviceId() : null;
        String wifiName = String.valueOf(getBinding().etWifiName != null ? getBinding().etWifiName.getText() : null);
        String password = String.valueOf(getBinding().etPassword != null ? getBinding().etPassword.getText() : null);

        sdkHelper.changeApWifi(deviceId, wifiName, password, (code, data, extra) -> {
            EditText wifiNameInput = getBinding().etWifiName;
            if (wifiNameInput != null) {
                // Posting through the view runs returnToMain on the UI thread after 2000 ms; if
                // the field is null, no post is made and the banner is never dismissed.
                wifiNameInput.postDelayed(() -> returnToMain(), 2000L);
            }
        });
    }

    /**
     * Dismisses the banner shown by save before handing MainActivity.class to
     * ActivityStack.finishOthers.
     */
    private void returnToMain() {
        LoadingDialogHelper loadingHelper = getMessageBanner();
        if (loadingHelper != null) {
            loadingHelper.dismissLoading();
        }
        ActivityStack.getInstance().finishOthers(MainActivity.class);
    }

    /**
     * Setting empty text also fires the password watcher, which hides the clear and eye icons.
     */
    public final void clearPassword() {
        TextView passwordText = getBinding().etPassword;
        if (passwordText != null) {
            passwordText.setText("");
        }
    }

    /**
     * HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod masks
     * them; the eye drawable is swapped in the same branch so icon and field always agree.
     */
    public final void onTogglePassword() {
        if (!passwordVisible) {
            passwordVisible = true;
            ImageView eyeIcon = getBinding().ivEye;
            if (eyeIcon != null) {
                eyeIcon.setImageResource(DrawableResources.coomon_icon_showpassword_n);
            }
            TextView passwordText = getBinding().etPassword;
            if (passwordText != null) {
                passwordText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else {
            passwordVisible = false;
            ImageView eyeIcon = getBinding().ivEye;
            if (eyeIcon != null) {
                eyeIcon.setImageResource(DrawableResources.coomon_icon_hidepassword_n);
            }
            TextView passwordText = getBinding().etPassword;
            if (passwordText != null) {
                passwordText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }
}

/*
 * Shows the device-initialisation step of adding a device, configured by the DeviceTypeBean that
 * arrives in the "BIND_TYPE" extra. initViews picks the title, illustration, hint texts, sound
 * prompt and checkbox-row visibility from the bean's default bind type (3, 5, or 1/2). initData2
 * wires the video, checkbox and Next views to showVideo, toggleSelected and goNextStep through
 * static forwarding helpers. The selected state of btnNext is the gate for moving on: it is
 * preselected for bind types 3 and 5, and otherwise follows the checkbox. goNextStep reads
 * bindType, which only initViews assigns.
 */
package com.lanviza.ishome.activity.adddevice;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.view.dialog.AddLightDialog;

import app.res.DrawableResources;
import app.res.StringRes;
import app.res.StringResources;

import app.binding.InitNextBinding;

/**
 * 设备初始化下一步
 */
public final class InitNextActivity extends BaseActivity<InitNextBinding> {
    /**
     * Set from the intent in initViews, read again in goNextStep to choose the next screen, and
     * passed on unchanged under the same "BIND_TYPE" key.
     */
    private DeviceTypeBean bindType;

    @Override
    public InitNextBinding createBinding(LayoutInflater inflater) {
        return InitNextBinding.inflate(inflater);
    }

    /**
     * 预览视频
     */
    public final void showVideo() {
        ImageView ivVideo = getBinding().ivVideo;
        toggleVideoPlayback(ivVideo);
    }

    /**
     * 点击单选框
     */
    public final void toggleSelected() {
        ImageView ivCb = getBinding().ivCb;
        // Flips the checkbox, then copies its new state onto btnNext, so Next is selected exactly
        // while the box is ticked; goNextStep tests btnNext rather than the checkbox.
        ivCb.setSelected(!ivCb.isSelected());
        TextView btnNext = getBinding().btnNext;
        btnNext.setSelected(getBinding().ivCb.isSelected());

    }


    /**
     * 点击下一步
     */
    public final void goNextStep() {
        TextView btnNext = getBinding().btnNext;
        // While Next is unselected, a click does nothing, so for bind types 1 and 2 the user must
        // tick the checkbox first.
        if (btnNext.isSelected()) {
            // Bind types 1 and 2 go to Wi-Fi setup, which later uses the same value to choose
            // between QR-code and AP pairing.
            if (2 == bindType.getDefalutBindType() || 1 == bindType.getDefalutBindType()) {
                Intent intent = new Intent(InitNextActivity.this, SetWifiActivity.class);
                startActivity(intent.putExtra("BIND_TYPE", bindType));
            } else if (bindType.getDeviceType() == 10 || bindType.getDeviceType() == 11
                    || bindType.getDeviceType() == 12 || bindType.getDeviceType() == 13
                    || bindType.getDeviceType() == 14) {
                //添加灯
                new AddLightDialog(this).showWithMargins();
            } else {
                // Reached when the bind type is neither 1 nor 2 and the device type is outside 10
                // to 14; only bind type 5 navigates from here, and any other value ends the click
                // with no action.
                if (5 == bindType.getDefalutBindType()) {
                    Intent intent = new Intent(InitNextActivity.this, WireInitActivity.class);
                    startActivity(intent.putExtra("BIND_TYPE", bindType));
                }
            }
        }
    }

    @Override
    public void initViews() {
        // Reads the bean the previous screen stored under "BIND_TYPE"; every branch below and
        // goNextStep depend on it.
        bindType = (DeviceTypeBean) getIntent().getSerializableExtra("BIND_TYPE");
        // Bind type 3 shows power-on instructions; device types 13 and 14 get the low-power
        // variant, which also shows the failure-help panel and hides the search prompt.
        if (3 == bindType.getDefalutBindType()) {
            setTitle2(getString(StringResources.add_charge));
            if (13 == bindType.getDeviceType() || 14 == bindType.getDeviceType()) {
                getBinding().ivIcon.setImageDrawable(getResources().getDrawable(DrawableResources.add_connect_power));
                getBinding().tvUnhearedVoice.setText(getResources().getString(StringResources.add_charge_next_lower));
                getBinding().bindFailLayout.getRoot().setVisibility(View.VISIBLE);
                getBinding().bindFailLayout.initText1.setText(getString(StringResources.add_charge_next_lower_1));
                getBinding().bindFailLayout.initText2.setText(getString(StringResources.add_charge_next_lower_2));
                getBinding().searchPrompt.setVisibility(View.GONE);
                playSound(StringRes.connect_lower_power, StringRes.connnect_lower_power_en);
            } else {
                getBinding().ivIcon.setImageDrawable(getResources().getDrawable(DrawableResources.add_connect_power));
                getBinding().tvUnhearedVoice.setText(getResources().getString(StringResources.add_charge_next));
                getBinding().bindFailLayout.getRoot().setVisibility(View.GONE);
                getBinding().searchPrompt.setText(getString(StringResources.add_charge_next_tip));
                getBinding().searchPrompt.setVisibility(View.VISIBLE);
                playSound(StringRes.connect_power, StringRes.connect_power_en);
            }
            // Preselecting Next and hiding the checkbox row lets the user continue without ticking
            // anything; the type 5 branch below does the same.
            getBinding().btnNext.setSelected(true);
            getBinding().llCb.setVisibility(View.GONE);
        } else if (5 == bindType.getDefalutBindType()) {
            setTitle2(getString(StringResources.bind_title_1));
            getBinding().bindFailLayout.initText1.setText(getString(StringResources.add_device_wire_2));
            getBinding().bindFailLayout.initText2.setText(getString(StringResources.add_ap_tip_3));
            getBinding().btnNext.setSelected(true);
            getBinding().llCb.setVisibility(View.GONE);
            getBinding().bindFailLayout.deviceNameTips3.setVisibility(View.GONE);
            getBinding().ivIcon.setImageDrawable(getResources().getDrawable(DrawableResources.add_img_wire));
            getBinding().tvUnhearedVoice.setText(getResources().getString(StringResources.add_device_wire_title));
            playSound(StringRes.connect_wire_link, StringRes.connect_wire_link_en);
        } else if (1 == bindType.getDefalutBindType() || 2 == bindType.getDefalutBindType()) {
            setTitle2(getString(StringResources.bind_title_1));
            getBinding().tvUnhearedVoice.setText(getString(StringResources.add_scan_device_tip_3));
            getBinding().searchPrompt.setVisibility(View.GONE);
            getBinding().bindFailLayout.initText1.setText(getString(StringResources.add_scan_device_tip_4));
            getBinding().bindFailLayout.initText2.setText(getString(StringResources.add_device_init_2));
            getBinding().tvCheck.setText(getString(StringResources.add_init_one));
            getBinding().llCb.setVisibility(View.VISIBLE);
            getBinding().ivIcon.setImageDrawable(getResources().getDrawable(DrawableResources.init_img));
            playSound(StringRes.coonnect_reset, StringRes.coonnect_reset_en);
        }
    }

    @Override
    public void initData2() {
        // Each static helper receives the activity explicitly and only forwards to the matching
        // public method.
        getBinding().ivVideo.setOnClickListener(view -> onVideoClick(this, view));
        getBinding().ivCb.setOnClickListener(view -> onToggleClick(this, view));
        getBinding().btnNext.setOnClickListener(view -> onConfirmClick(this, view));
    }

    private static void onVideoClick(InitNextActivity activity, View view) {
        activity.showVideo();
    }

    private static void onToggleClick(InitNextActivity activity, View view) {
        activity.toggleSelected();
    }

    private static void onConfirmClick(InitNextActivity activity, View view) {
        activity.goNextStep();
    }

}

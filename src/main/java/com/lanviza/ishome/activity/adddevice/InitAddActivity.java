/*
 * First step of adding a device. It reads a DeviceTypeBean from the "BIND_TYPE" extra and sets the
 * prompts, picture, voice prompt and title according to the bean's device type. A popup anchored
 * to the title bar's right icon lets the user pick a bind mode: QR (1), access point (2) or wired
 * (5). The choice is written into the same bean, and the icon changes to match. The Next button
 * forwards that bean to SetWifiActivity for types 8 and 9, and to InitNextActivity for every other
 * type. onStart shows the mode icon only when getDefaultBindIcon gives a nonzero resource, and
 * onDestroy dismisses any open popup.
 */
package com.lanviza.ishome.activity.adddevice;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.bean.DeviceTypeBean;
import com.lanviza.ishome.util.DensityUtil;

import app.res.DrawableResources;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.StringResources;
import app.res.StyleRes;
import app.res.ViewIds;

import app.binding.DeviceNameTipsBinding;
import app.binding.InitAddBinding;

public final class InitAddActivity extends BaseActivity<InitAddBinding> {
    /**
     * Read from the intent in initViews. The popup choices change it, and onNextStep passes it on.
     * onNextStep and showAddMenu read it without a null check. The menu can only be reached
     * through the right icon, and onStart installs that icon only when this bean is non-null.
     */
    private DeviceTypeBean bindType;
    /**
     * Null until the menu is first opened; each opening replaces it with a new PopupWindow.
     */
    private PopupWindow morePopup;

    /**
     * Flips the checkbox and mirrors its state onto btnNext. onNextStep acts only while btnNext is
     * selected, so this gates Next when llCb is visible. Every branch of initViews hides llCb and
     * preselects btnNext.
     */
    private static final void toggleAgreement(InitAddActivity activity, View v) {
        ImageView checkboxIcon = activity.getBinding().ivCb;
        checkboxIcon.setSelected(!checkboxIcon.isSelected());
        View nextButton = activity.getBinding().btnNext;
        nextButton.setSelected(checkboxIcon.isSelected());
    }

    // 下一步
    private static final void onNextClick(InitAddActivity activity, View v) {
        activity.onNextStep();
    }

    // 看视频
    private static final void onVideoClick(InitAddActivity activity, View v) {
        activity.showVideo();
    }

    // 绑定设备菜单
    private static final void onAddMenuClick(InitAddActivity activity, View v) {
        // A second tap on the icon while the popup is showing only closes it. Otherwise a fresh
        // popup is built and shown.
        if (activity.morePopup != null) {
            PopupWindow popupWindow = activity.morePopup;
            if (popupWindow.isShowing()) {
                popupWindow = activity.morePopup;
                popupWindow.dismiss();
                return;
            }
        }
        activity.showAddMenu();
    }

    private final void showAddMenu() {
        // A new window is created on every opening, so the listeners and the hidden wired option
        // are recomputed from the current bindType each time.
        this.morePopup = new PopupWindow(this);
        PopupWindow popupWindow;
        popupWindow = this.morePopup;
        popupWindow.setAnimationStyle(StyleRes.tabPopAnim);
        final View popView = LayoutInflater.from(this).inflate(LayoutRes.view_choose_add, null);
        View wireItem = popView.findViewById(ViewIds.ll_wire);
        // The wired option is made visible first, then hidden for device types 1, 2, 3, 4, 8 and
        // 9. For example, a bean of type 3 hides it, while type 10 keeps it.
        wireItem.setVisibility(View.VISIBLE);

        // the wired option is hidden for these device types
        DeviceTypeBean temp = this.bindType;
        if (temp.getDeviceType() == 1 ||
                temp.getDeviceType() == 2 ||
                temp.getDeviceType() == 4 ||
                temp.getDeviceType() == 3 ||
                temp.getDeviceType() == 8 ||
                temp.getDeviceType() == 9) {
            wireItem.setVisibility(View.GONE);
        }

        InitAddActivity activity = this;
        // Each option writes its bind type into the shared bean, swaps the right icon and
        // dismisses this popup.
        popView.findViewById(ViewIds.ll_qr).setOnClickListener(v -> onQrModeClick(activity, v));
        popView.findViewById(ViewIds.ll_ap).setOnClickListener(v -> onApModeClick(activity, v));
        popView.findViewById(ViewIds.ll_wire).setOnClickListener(v -> onWireModeClick(activity, v));
        popupWindow = morePopup;
        popupWindow.setContentView(popView);
        popupWindow = morePopup;
        // The 190 dp width is converted to pixels. The x offset of -350 at showAsDropDown is in
        // raw pixels and moves the popup left of the icon.
        popupWindow.setWidth(DensityUtil.dp2px(this, 190));
        popupWindow = morePopup;
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow = morePopup;
        popupWindow.setBackgroundDrawable(null);
        popupWindow = morePopup;
        popupWindow.setOutsideTouchable(true);
        popupWindow = morePopup;
        popupWindow.setFocusable(true);
        popupWindow = morePopup;
        popupWindow.setTouchable(true);
        popupWindow = morePopup;
        // The dismiss listener has an empty body, so closing the popup changes no state; morePopup
        // keeps the old instance.
        popupWindow.setOnDismissListener(() -> onPopupDismiss());
        popupWindow = morePopup;
        popupWindow.showAsDropDown(getBaseBinding().ivRightImage, -350, 0);
    }

    // 二维码模式
    private static final void onQrModeClick(InitAddActivity activity, View v) {
        // Uses the same drawable that getDefaultBindIcon maps to type 1, so the icon stays correct
        // when onStart runs again.
        activity.setRightIconResource(DrawableResources.adddevice_icon_switchmodescancode_n);
        DeviceTypeBean temp = activity.bindType;
        temp.setDefalutBindType(1);
        PopupWindow popup = activity.morePopup;
        popup.dismiss();
    }

    // 配网模式
    private static final void onApModeClick(InitAddActivity activity, View v) {
        // Bind type 2 matches the access-point icon in getDefaultBindIcon.
        activity.setRightIconResource(DrawableResources.adddevice_icon_switchmodeapi_sel);
        DeviceTypeBean temp = activity.bindType;
        temp.setDefalutBindType(2);
        PopupWindow popup = activity.morePopup;
        popup.dismiss();
    }

    // 接入网络
    private static final void onWireModeClick(InitAddActivity activity, View v) {
        // Bind type 5 matches the wired icon in getDefaultBindIcon.
        activity.setRightIconResource(DrawableResources.adddevice_icon_switchmodenetworkconnection_sel);
        DeviceTypeBean temp = activity.bindType;
        temp.setDefalutBindType(5);
        PopupWindow popup = activity.morePopup;
        popup.dismiss();
    }

    // 弹出框消失监听
    private static final void onPopupDismiss() {
    }

    // 根据绑定方式 返回不同图标资源
    private final int getDefaultBindIcon() {
        // Maps default bind type 1, 2 or 5 to its icon. A null bean or any other value returns 0,
        // which onStart treats as "no mode icon".
        DeviceTypeBean temp = bindType;
        int type = 0;
        if (temp == null) return type;
        if (temp.getDefalutBindType() == 1) {
            type = DrawableResources.adddevice_icon_switchmodescancode_n;
        } else {
            DeviceTypeBean temp1 = bindType;
            if (temp1.getDefalutBindType() == 2) {
                type = DrawableResources.adddevice_icon_switchmodeapi_sel;
            } else {
                DeviceTypeBean temp2 = bindType;
                if (temp2.getDefalutBindType() == 5) {
                    type = DrawableResources.adddevice_icon_switchmodenetworkconnection_sel;
                }
            }
        }

        return type;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen comes to the front, so the icon follows the current bind type.
        // For example, choosing wired (5) and then returning from a later screen shows the wired
        // icon. getDefaultBindIcon is called twice with the same result.
        if (getDefaultBindIcon() != 0) {
            InitAddActivity activity = this;
            this.setRightIconButton(getDefaultBindIcon(), view -> onAddMenuClick(activity, view));
        }
    }

    // 打开视频
    public final void showVideo() {
        ImageView ivVideo = getBinding().ivVideo;
        // The base class's toggleVideoPlayback is given the video image view, so each tap switches
        // playback.
        this.toggleVideoPlayback(ivVideo);
    }

    @Override
    public void initViews() {
        // A missing or empty extra returns early and leaves the layout as inflated.
        bindType = (DeviceTypeBean) getIntent().getSerializableExtra("BIND_TYPE");
        if (bindType == null) return;

        // A general title is set first; the charge branch below replaces it.
        setTitle2(getString(StringResources.bind_title_1));
        DeviceTypeBean temp = bindType;
        // the prompts, picture and voice depend on the device type
        if (temp.getDeviceType() != 8 && temp.getDeviceType() != 9 &&
                temp.getDeviceType() != 10 && temp.getDeviceType() != 11 &&
                temp.getDeviceType() != 12 && temp.getDeviceType() != 13 &&
                temp.getDeviceType() != 14) {
            // Any device type outside 8 to 14 shows the power-connection picture and voice prompt
            // and the search prompt. The three-tip view is hidden, even though its second line
            // still receives text. The return ends the method here.
            this.getBinding().tvUnheardVoice.setText(this.getString(StringResources.add_scan_device_tip_1));
            TextView searchPrompt = this.getBinding().searchPrompt;
            searchPrompt.setVisibility(View.VISIBLE);
            searchPrompt = this.getBinding().searchPrompt;
            searchPrompt.setText(this.getString(StringResources.add_scan_device_tip_2));
            DeviceNameTipsBinding threeTip = this.getBinding().viewThreeTip;
            threeTip.getRoot().setVisibility(View.GONE);
            TextView initText2 = this.getBinding().viewThreeTip.initText2;
            initText2.setText(this.getString(StringResources.add_device_init_2));
            View checkboxLayout = this.getBinding().llCb;
            checkboxLayout.setVisibility(View.GONE);
            TextView nextButton = this.getBinding().btnNext;
            nextButton.setSelected(true);
            ImageView icon = this.getBinding().ivIcon;
            icon.setImageDrawable(this.getResources().getDrawable(DrawableResources.add_connect_power));
            this.playSound(StringRes.connect_power, StringRes.connect_power_en);
            return;
        } else if (temp.getDeviceType() == 8 ||
                temp.getDeviceType() == 9) {
            // Types 8 and 9 show the low-power text and three tips, hide the search prompt and
            // play the low-power voice prompt.
            TextView textView = this.getBinding().tvUnheardVoice;
            textView.setText(this.getString(StringResources.add_device_lower));
            View view = this.getBinding().searchPrompt;
            view.setVisibility(View.GONE);
            DeviceNameTipsBinding threeTip = this.getBinding().viewThreeTip;
            if (threeTip != null) {
                view = threeTip.getRoot();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            textView = this.getBinding().viewThreeTip.initText1;
            textView.setText(this.getString(StringResources.add_device_lower_init_1));
            textView = this.getBinding().viewThreeTip.initText2;
            textView.setText(this.getString(StringResources.add_device_lower_init_2));
            textView = this.getBinding().viewThreeTip.initText3;
            textView.setText(this.getString(StringResources.add_device_lower_init_3));
            view = this.getBinding().llCb;
            view.setVisibility(View.GONE);
            textView = this.getBinding().btnNext;// 下一步按钮
            textView.setSelected(true);
            this.playSound(StringRes.connect_lower_power, StringRes.connnect_lower_power_en);
        } else {
            // The remaining types, 10 to 14, show the charge picture with two tips, since
            // deviceNameTips3 is hidden. They also replace the title and hide the right icon.
            TextView textView = getBinding().tvUnheardVoice;
            textView.setText(getString(StringResources.charge_tip));
            View view = getBinding().searchPrompt;
            view.setVisibility(View.GONE);
            DeviceNameTipsBinding threeTip = this.getBinding().viewThreeTip;
            threeTip.getRoot().setVisibility(View.VISIBLE);
            view = getBinding().viewThreeTip.deviceNameTips3;
            view.setVisibility(View.GONE);
            textView = getBinding().viewThreeTip.initText1;
            textView.setText(getString(StringResources.charge_tip_1));
            textView = getBinding().viewThreeTip.initText2;
            textView.setText(getString(StringResources.charge_tip_2));
            view = getBinding().llCb;
            view.setVisibility(View.GONE);
            textView = getBinding().btnNext;
            textView.setSelected(true);
            this.setTitle2(this.getString(StringResources.add_charge));
            ImageView icon = this.getBinding().ivIcon;
            icon.setImageDrawable(this.getResources().getDrawable(DrawableResources.add_charge));
            this.playSound(StringRes.connect_sim, StringRes.connect_sim_en);
            this.hideRightIcon();
        }
    }

    @Override
    public void initData2() {
        final InitAddActivity activity = this;
        // Only the checkbox, Next and video views are wired here; the mode icon's listener is
        // attached in onStart.
        getBinding().ivCb.setOnClickListener(view -> toggleAgreement(activity, view));
        getBinding().btnNext.setOnClickListener(view -> onNextClick(activity, view));
        getBinding().ivVideo.setOnClickListener(view -> onVideoClick(activity, view));
    }

    /**
     * Does nothing unless btnNext is selected. Device types 8 and 9 go on to SetWifiActivity, and
     * every other type goes to InitNextActivity. In both cases the bean carries any bind type
     * chosen in the popup.
     */
    public final void onNextStep() {
        View nextButton = this.getBinding().btnNext;
        if (nextButton.isSelected()) {
            DeviceTypeBean temp = bindType;
            if (temp.getDeviceType() != 8) {
                temp = bindType;
                if (temp.getDeviceType() != 9) {
                    startActivity(new Intent(InitAddActivity.this, InitNextActivity.class)
                            .putExtra("BIND_TYPE", bindType));
                    return;
                }
            }
            startActivity(new Intent(InitAddActivity.this, SetWifiActivity.class)
                    .putExtra("BIND_TYPE", bindType));
        }
    }

    /**
     * Create binding
     */
    @Override
    public InitAddBinding createBinding(LayoutInflater inflater) {
        return InitAddBinding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        // The open popup is closed before the activity is torn down, so its window does not
        // outlive the screen.
        if (morePopup != null && morePopup.isShowing()) {
            morePopup.dismiss();
        }
        super.onDestroy();
    }
}

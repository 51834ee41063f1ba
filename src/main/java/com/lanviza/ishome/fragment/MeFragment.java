/*
 * Profile screen that shows the nickname and the local cache size and opens the account-related
 * screens. onViewCreated asks the SDK for the cache size and writes it into ncilClear, and D0
 * refreshes the nickname. Clearing the cache and logging out each go through a CommonDialog first.
 * The cache path shows a loading dialog on the BaseActivity and hands off to ClearCacheCallback,
 * which closes that dialog and updates ncilClear.
 */
package com.lanviza.ishome.fragment;

import utils.AccountUtils;
import utils.AppConfig;
import utils.FileSizeUtils;
import utils.PrefUtils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.constant.NetWorkTypeEnum;
import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.activity.me.AboutActivity;
import com.lanviza.ishome.activity.me.AlbumActivity;
import com.lanviza.ishome.activity.me.HelpCenterActivity;
import com.lanviza.ishome.activity.me.MeMsgActivity;
import com.lanviza.ishome.activity.me.PersonActivity;
import com.lanviza.ishome.view.NewConfigItemLayout;

import dialogs.CommonDialog;

import base.BaseFragment;

import manager.LoginManager;

/**
 * <pre>
 *     desc   : 我的界面
 * </pre>
 */
public class MeFragment extends BaseFragment {
    @BindView
    public TextView tvNickName;
    /**
     * Written here with the reported cache size and by ClearCacheCallback after a successful
     * clear.
     */
    @BindView
    public NewConfigItemLayout ncilClear;
    /**
     * Package-visible so ClearCacheCallback can use it for the files directory and toasts; set in
     * c0.
     */
    Activity activity;

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @Override
    public void c0(Activity activity) {
        super.c0(activity);
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onViewCreated() {
        // onError leaves the previous value shown; a reported int size is formatted by
        // FileSizeUtils before display.
        ZJViewerSdk.getInstance().getUserInstance().getLocalCacheSize(new ICacheSizeCallback() {
            @Override
            public void onError(int code) {

            }

            @Override
            public void onGetDiskCacheSize(int diskCacheSize) {
                ncilClear.setTvValue(FileSizeUtils.format(diskCacheSize));
            }
        });
    }

    @Override
    public void D0() {
        super.D0();
        // Uses the AppConfig nickname and falls back to the stored account when the nickname is
        // null or empty.
        tvNickName.setText(TextUtils.isEmpty(AppConfig.getInstance().getNickName()) ? PrefUtils.getAccount(activity)  : AppConfig.getInstance().getNickName());
    }

    @OnClick
    public void gotoPerson() {
        t1(new Intent(activity, PersonActivity.class));
    }

    @OnClick
    public void gotoMsg() {
        t1(new Intent(activity, MeMsgActivity.class));
    }

    @OnClick
    public void gotoAlbum() {
        t1(new Intent(activity, AlbumActivity.class));
    }

    @OnClick
    public void gotoHelpCenter() {
        t1(new Intent(activity, HelpCenterActivity.class));
    }

    @OnClick
    public void gotoAbout() {
        t1(new Intent(activity, AboutActivity.class));
    }

    /**
     * The listeners follow the label order: the left OK runs onClearCacheConfirm and the right
     * Cancel only dismisses; both labels use main_color.
     */
    @OnClick
    public void clearCache() {
        CommonDialog cd = new CommonDialog(activity);
        cd.setButtons(J(R.string.btn_ok), J(R.string.btn_cancel));
        cd.setLeftColor(D().getColor(R.color.main_color));
        cd.setRightColor(D().getColor(R.color.main_color));
        cd.showDialog(J(R.string.me_clear_cahce), view -> onClearCacheConfirm(cd, view),
                view -> dismissClearDialog(cd, view));
    }

    /**
     * The loading dialog is shown before cleanLocalCache starts, and ClearCacheCallback closes it
     * on both success and error.
     */
    private void onClearCacheConfirm(CommonDialog dialog, View v) {
        if(dialog.isShowing()) {
            dialog.dismiss();;
        }

        ((BaseActivity) g()).loading.show(J(R.string.deleteing));
        ZJViewerSdk.getInstance().getUserInstance().cleanLocalCache(0,
                new ClearCacheCallback(this));
    }

    private static void dismissClearDialog(CommonDialog dialog, View v) {
        if(dialog.isShowing()) {
            dialog.dismiss();;
        }
    }

    /**
     * The left exit action runs onExitConfirm and the right cancel only dismisses; the two labels
     * get different colors.
     */
    @OnClick
    public void exitLogin() {
        CommonDialog cd = new CommonDialog(activity);
        cd.setButtons(J(R.string.me_exit), J(R.string.btn_cancel));
        cd.setLeftColor(D().getColor(R.color.main_color));
        cd.setRightColor(D().getColor(R.color.color_999));
        cd.showDialog(J(R.string.me_exit_tip), view -> onExitConfirm(cd, view),
                view -> dismissExitDialog(cd, view));
    }

    /**
     * Clears the saved password and login info, sets the exit flag and marks the SDK network type
     * as NONET before AccountUtils.gotoLogin opens the login screen.
     */
    private void onExitConfirm(CommonDialog dialog, View view) {
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
        LoginManager.getInstance().logout();
        PrefUtils.remove(activity, "ZASD_PWD");
        PrefUtils.setExitLogin(activity, true);
        ZJViewerSdk.getInstance().getUserInstance().logout();
        ZJViewerSdk.getInstance().setNetwrokType(NetWorkTypeEnum.NONET.intValue());
        AccountUtils.clearLoginInfo();
        AccountUtils.gotoLogin(activity);
    }

    private static void dismissExitDialog(CommonDialog dialog, View view) {
        if(dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {

    }
}

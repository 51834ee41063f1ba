/*
 * Binds the QR pairing screen: a guide picture, the QR image, a refresh tip text, a confirm button
 * (gotBindDevice), a video icon (changeSound) and a help link (gotoHelp). The confirm button and
 * video icon each get one lookup that serves both as a field and as a listener host, while the
 * help link only gets a listener.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QrcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QrcodeActivity target;

    private View confirmView;
    private View videoView;
    private View needHelpView;

    public QrcodeActivity_ViewBinding(final QrcodeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivGuideView = Utils.findRequiredViewAsType(source, R.id.iv_guide_pic, "field 'ivGuideView'", ImageView.class);
        // One lookup serves both the tvConfirm field and its listener, so a missing btn_confirm
        // fails with a message naming both.
        View view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'tvConfirm' and method 'gotBindDevice'");
        target.tvConfirm = Utils.castView(view, R.id.btn_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotBindDevice();
            }
        });
        target.ivQrcodeImg = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcodeImg'", ImageView.class);
        target.tvRefreshTips = Utils.findRequiredViewAsType(source, R.id.tv_refresh_tips, "field 'tvRefreshTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'changeSound'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeSound();
            }
        });
        // tv_need_help has no field on the activity; needHelpView holds it only for its listener.
        view = Utils.findRequiredView(source, R.id.tv_need_help, "method 'gotoHelp'");
        needHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoHelp();
            }
        });
    }
}

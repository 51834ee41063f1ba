package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

/**
 * Binds the QR pairing screen: guide image, QR image, refresh tips, confirm button, sound toggle
 * and help link.
 */
public class QrcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private QrcodeActivity target;

    private View confirmView;
    private View videoView;
    private View needHelpView;

    public QrcodeActivity_ViewBinding(final QrcodeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ivGuideView = c_2.d(source, R.id.iv_guide_pic, "field 'ivGuideView'", ImageView.class);
        // tvConfirm is both the field and the target for gotBindDevice.
        View view = c_2.c(source, R.id.btn_confirm, "field 'tvConfirm' and method 'gotBindDevice'");
        target.tvConfirm = c_2.a(view, R.id.btn_confirm, "field 'tvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.gotBindDevice();
            }
        });
        target.ivQrcodeImg = c_2.d(source, R.id.iv_qrcode, "field 'ivQrcodeImg'", ImageView.class);
        target.tvRefreshTips = c_2.d(source, R.id.tv_refresh_tips, "field 'tvRefreshTips'", TextView.class);
        // ivVideo is both the field and the target for changeSound.
        view = c_2.c(source, R.id.iv_video, "field 'ivVideo' and method 'changeSound'");
        target.ivVideo = c_2.a(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.changeSound();
            }
        });
        // The need-help view gets no field and only calls gotoHelp.
        view = c_2.c(source, R.id.tv_need_help, "method 'gotoHelp'");
        needHelpView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.gotoHelp();
            }
        });
    }
}

package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

/**
 * Binds the second setup step: checkbox, next button, tips, sound toggle and check text.
 */
public class InitNextActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InitNextActivity target;

    private View cbView;
    private View nextView;
    private View videoView;

    public InitNextActivity_ViewBinding(final InitNextActivity target, View source) {
        super(target, source);
        this.target = target;

        // ivCb is both the field and the target for selectCb; the row around it is bound
        // separately as viewCb.
        View view = c_2.c(source, R.id.iv_cb, "field 'ivCb' and method 'selectCb'");
        target.ivCb = c_2.a(view, R.id.iv_cb, "field 'ivCb'", ImageView.class);
        cbView = view;
        view.setOnClickListener(new b_2() {
            @Override public void b(View v) {
                target.selectCb();
            }
        });
        // The next button calls gotoWifi here, whereas InitAddActivity's next button calls
        // gotoInitNext.
        view = c_2.c(source, R.id.btn_next, "field 'tvNext' and method 'gotoWifi'");
        target.tvNext = c_2.a(view, R.id.btn_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.gotoWifi();
            }
        });
        target.tvTip1 = c_2.d(source, R.id.tv_init_1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = c_2.d(source, R.id.tv_init_2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = c_2.d(source, R.id.tv_init_3, "field 'tvTip3'", TextView.class);
        target.viewCb = c_2.c(source, R.id.ll_cb, "field 'viewCb'");
        target.ivContent = c_2.d(source, R.id.iv_icon, "field 'ivContent'", ImageView.class);
        // tvTip comes from tv_unheared_voice and tvTips from search_prompt, the reverse of
        // InitAddActivity.
        target.tvTip = c_2.d(source, R.id.tv_unheared_voice, "field 'tvTip'", TextView.class);
        target.tvTips = c_2.d(source, R.id.search_prompt, "field 'tvTips'", TextView.class);
        // viewTip is bound to bind_fail_layout.
        target.viewTip = c_2.c(source, R.id.bind_fail_layout, "field 'viewTip'");
        view = c_2.c(source, R.id.iv_video, "field 'ivVideo' and method 'changeSound'");
        target.ivVideo = c_2.a(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.changeSound();
            }
        });
        target.tvCheck = c_2.d(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.viewBottom = c_2.c(source, R.id.device_name_tips3, "field 'viewBottom'");
    }
}

package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

/**
 * Binds the first setup step: the next button, the checkbox, the sound toggle, tips and three
 * instruction lines.
 */
public class InitAddActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InitAddActivity target;

    private View nextView;
    private View cbView;
    private View videoView;

    public InitAddActivity_ViewBinding(final InitAddActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // tvNext is both the field and the target for gotoInitNext.
        view = c_2.c(source, R.id.btn_next, "field 'tvNext' and method 'gotoInitNext'");
        target.tvNext = c_2.a(view, R.id.btn_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.gotoInitNext();
            }
        });
        // tvTip comes from search_prompt and tvTips from tv_unheared_voice. InitNextActivity binds
        // these two ids the other way round.
        target.tvTip = c_2.d(source, R.id.search_prompt, "field 'tvTip'", TextView.class);
        target.viewThree = c_2.c(source, R.id.view_three_tip, "field 'viewThree'");
        target.tvTips = c_2.d(source, R.id.tv_unheared_voice, "field 'tvTips'", TextView.class);
        target.viewCb = c_2.c(source, R.id.ll_cb, "field 'viewCb'");
        // ivCb is the checkbox view itself and calls cbClick; viewCb is its surrounding row.
        view = c_2.c(source, R.id.iv_cb, "field 'ivCb' and method 'cbClick'");
        target.ivCb = c_2.a(view, R.id.iv_cb, "field 'ivCb'", ImageView.class);
        cbView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.cbClick();
            }
        });
        target.ivContent = c_2.d(source, R.id.iv_icon, "field 'ivContent'", ImageView.class);
        // The three instruction lines map in order to tv_init_1, tv_init_2 and tv_init_3.
        target.tvInitTop = c_2.d(source, R.id.tv_init_1, "field 'tvInitTop'", TextView.class);
        target.tvInitCenter = c_2.d(source, R.id.tv_init_2, "field 'tvInitCenter'", TextView.class);
        target.tvInitBottom = c_2.d(source, R.id.tv_init_3, "field 'tvInitBottom'", TextView.class);
        view = c_2.c(source, R.id.iv_video, "field 'ivVideo' and method 'changeSound'");
        target.ivVideo = c_2.a(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.changeSound();
            }
        });
        target.viewBottom = c_2.c(source, R.id.device_name_tips3, "field 'viewBottom'");
    }
}

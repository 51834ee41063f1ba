/*
 * Binds the second setup step screen: a checkbox icon (selectCb), a next button (gotoWifi), three
 * step tips, the checkbox row, a picture, two prompt texts, a failure-tip section, a video icon
 * (changeSound), a check text and a bottom section. Three views are both fields and debounced
 * click targets. Everything else is a plain required lookup that fails at construction if its id
 * is absent from the layout.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InitNextActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InitNextActivity target;

    private View cbView;
    private View nextView;
    private View videoView;

    public InitNextActivity_ViewBinding(final InitNextActivity target, View source) {
        super(target, source);
        this.target = target;

        // The checkbox icon is bound first here, and its click goes to selectCb, not to the
        // cbClick used by the first step screen.
        View view = Utils.findRequiredView(source, R.id.iv_cb, "field 'ivCb' and method 'selectCb'");
        target.ivCb = Utils.castView(view, R.id.iv_cb, "field 'ivCb'", ImageView.class);
        cbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.selectCb();
            }
        });
        // Clicks on btn_next call gotoWifi here, whereas the same id calls gotoInitNext in the
        // first step binding.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'tvNext' and method 'gotoWifi'");
        target.tvNext = Utils.castView(view, R.id.btn_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoWifi();
            }
        });
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_init_1, "field 'tvTip1'", TextView.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_init_2, "field 'tvTip2'", TextView.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_init_3, "field 'tvTip3'", TextView.class);
        target.viewCb = Utils.findRequiredView(source, R.id.ll_cb, "field 'viewCb'");
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivContent'", ImageView.class);
        // tvTip is tv_unheared_voice and tvTips is search_prompt, the reverse of InitAddActivity's
        // binding for these two ids.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_unheared_voice, "field 'tvTip'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.search_prompt, "field 'tvTips'", TextView.class);
        // viewTip is the bind_fail_layout container, held as a plain View.
        target.viewTip = Utils.findRequiredView(source, R.id.bind_fail_layout, "field 'viewTip'");
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'changeSound'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeSound();
            }
        });
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.viewBottom = Utils.findRequiredView(source, R.id.device_name_tips3, "field 'viewBottom'");
    }
}

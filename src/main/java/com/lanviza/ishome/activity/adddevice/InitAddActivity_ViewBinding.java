/*
 * Binds the first setup step screen: a next button (gotoInitNext), prompt texts, a checkbox row
 * and its icon (cbClick), a picture, three step texts, a video icon (changeSound) and a bottom
 * section. Three dual-role views are found once, cast for their field and given a debounced
 * listener; the rest are plain required lookups.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InitAddActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InitAddActivity target;

    private View nextView;
    private View cbView;
    private View videoView;

    public InitAddActivity_ViewBinding(final InitAddActivity target, View source) {
        super(target, source);
        this.target = target;

        // The single local is reused for each view that is both a field and a click target, so
        // each listener is set on the view just found.
        View view;
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'tvNext' and method 'gotoInitNext'");
        target.tvNext = Utils.castView(view, R.id.btn_next, "field 'tvNext'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoInitNext();
            }
        });
        // Here tvTip is search_prompt and tvTips is tv_unheared_voice; InitNextActivity binds
        // these two ids the other way round, so matching field names do not mean matching views.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.search_prompt, "field 'tvTip'", TextView.class);
        target.viewThree = Utils.findRequiredView(source, R.id.view_three_tip, "field 'viewThree'");
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_unheared_voice, "field 'tvTips'", TextView.class);
        // viewCb is the ll_cb container, while the separate iv_cb icon below is the view that
        // takes the click.
        target.viewCb = Utils.findRequiredView(source, R.id.ll_cb, "field 'viewCb'");
        view = Utils.findRequiredView(source, R.id.iv_cb, "field 'ivCb' and method 'cbClick'");
        target.ivCb = Utils.castView(view, R.id.iv_cb, "field 'ivCb'", ImageView.class);
        cbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cbClick();
            }
        });
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivContent'", ImageView.class);
        // tv_init_1 to tv_init_3 become tvInitTop, tvInitCenter and tvInitBottom, in that order.
        target.tvInitTop = Utils.findRequiredViewAsType(source, R.id.tv_init_1, "field 'tvInitTop'", TextView.class);
        target.tvInitCenter = Utils.findRequiredViewAsType(source, R.id.tv_init_2, "field 'tvInitCenter'", TextView.class);
        target.tvInitBottom = Utils.findRequiredViewAsType(source, R.id.tv_init_3, "field 'tvInitBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'changeSound'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeSound();
            }
        });
        target.viewBottom = Utils.findRequiredView(source, R.id.device_name_tips3, "field 'viewBottom'");
    }
}

/*
 * Binds the AP-connection screen: the content container, three instruction text views, a connect
 * button whose click calls conncet, and a video icon whose click calls changeSound.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApConnectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ApConnectActivity target;

    private View connectView;
    private View videoView;

    public ApConnectActivity_ViewBinding(final ApConnectActivity target, View source) {
        super(target, source);
        this.target = target;

        target.viewWifi = Utils.findRequiredView(source, R.id.ll_content, "field 'viewWifi'");
        // viewBtn is stored as a plain View, so unlike ivVideo it needs no castView type check
        // before assignment.
        View view = Utils.findRequiredView(source, R.id.tv_connect, "field 'viewBtn' and method 'conncet'");
        target.viewBtn = view;
        connectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.conncet();
            }
        });
        // The ids tv_init_1 to tv_init_3 map in order to tvInit1 to tvInit3; the same ids appear
        // in the other add-device bindings under different field names.
        target.tvInit1 = Utils.findRequiredViewAsType(source, R.id.tv_init_1, "field 'tvInit1'", TextView.class);
        target.tvInit2 = Utils.findRequiredViewAsType(source, R.id.tv_init_2, "field 'tvInit2'", TextView.class);
        target.tvInit3 = Utils.findRequiredViewAsType(source, R.id.tv_init_3, "field 'tvInit3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'ivVideo' and method 'changeSound'");
        target.ivVideo = Utils.castView(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        videoView = view;
        // Each listener calls the activity captured at construction, so it keeps doing so for as
        // long as the view holds the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeSound();
            }
        });
    }
}

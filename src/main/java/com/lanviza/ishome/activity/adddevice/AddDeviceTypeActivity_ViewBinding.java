package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

/**
 * Binds three device-category lists, a list of devices, and two text views that are also click
 * targets.
 */
public class AddDeviceTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddDeviceTypeActivity target;

    private View subtitleView;
    private View openView;

    /**
     * target must stay final; the listeners call refresh and openBluePermision on it.
     */
    public AddDeviceTypeActivity_ViewBinding(final AddDeviceTypeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rvIndoorContent = c_2.d(source, R.id.rv_indoor, "field 'rvIndoorContent'", RecyclerView.class);
        target.rvOutContent = c_2.d(source, R.id.rv_outdoor, "field 'rvOutContent'", RecyclerView.class);
        target.rvFourContent = c_2.d(source, R.id.rv_four_g, "field 'rvFourContent'", RecyclerView.class);
        target.ivSearch = c_2.d(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tvTopTitle = c_2.d(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        // The same view serves as the tvTopSubTitle field and as the refresh click target, so
        // changing its id affects both.
        View view = c_2.c(source, R.id.tv_top_subtitle, "field 'tvTopSubTitle' and method 'refresh'");
        target.tvTopSubTitle = c_2.a(view, R.id.tv_top_subtitle, "field 'tvTopSubTitle'", TextView.class);
        subtitleView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.refresh();
            }
        });
        // tvOpen works the same way: one view is both the field and the target for
        // openBluePermision.
        view = c_2.c(source, R.id.tv_open, "field 'tvOpen' and method 'openBluePermision'");
        target.tvOpen = c_2.a(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
        openView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.openBluePermision();
            }
        });
        target.rlDevices = c_2.d(source, R.id.rv_bluedevice, "field 'rlDevices'", RecyclerView.class);
    }
}

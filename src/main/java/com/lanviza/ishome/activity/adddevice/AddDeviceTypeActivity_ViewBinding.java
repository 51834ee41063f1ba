/*
 * Binds the add-device type screen: three device lists, a Bluetooth device list, title views, and
 * two tappable text views whose clicks call refresh and openBluePermision on the activity. A view
 * that is both a field and a click target is found once with findRequiredView and then cast, so
 * the same View instance fills both roles.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddDeviceTypeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddDeviceTypeActivity target;

    private View subtitleView;
    private View openView;

    public AddDeviceTypeActivity_ViewBinding(final AddDeviceTypeActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rvIndoorContent = Utils.findRequiredViewAsType(source, R.id.rv_indoor, "field 'rvIndoorContent'", RecyclerView.class);
        target.rvOutContent = Utils.findRequiredViewAsType(source, R.id.rv_outdoor, "field 'rvOutContent'", RecyclerView.class);
        target.rvFourContent = Utils.findRequiredViewAsType(source, R.id.rv_four_g, "field 'rvFourContent'", RecyclerView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", TextView.class);
        // The description names both the field and the method, so a missing tv_top_subtitle
        // reports both uses in a single error.
        View view = Utils.findRequiredView(source, R.id.tv_top_subtitle, "field 'tvTopSubTitle' and method 'refresh'");
        // castView checks the type of a view that was already found; a non-TextView at this id
        // fails here.
        target.tvTopSubTitle = Utils.castView(view, R.id.tv_top_subtitle, "field 'tvTopSubTitle'", TextView.class);
        subtitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.refresh();
            }
        });
        // Reuses the local for the second dual-role view; subtitleView already holds the first
        // one.
        view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'openBluePermision'");
        target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
        openView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openBluePermision();
            }
        });
        target.rlDevices = Utils.findRequiredViewAsType(source, R.id.rv_bluedevice, "field 'rlDevices'", RecyclerView.class);
    }
}

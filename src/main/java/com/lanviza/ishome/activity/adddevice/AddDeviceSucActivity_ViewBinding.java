/*
 * Looks up five views in the inflated layout, stores them on the AddDeviceSucActivity's fields,
 * and wires two clickable views to its gotoMain and settingZone methods. Every lookup is required,
 * so a layout missing one of these ids fails when the binding is built, not later when a field is
 * used.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddDeviceSucActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields receive the views; the click listeners capture the constructor
     * parameter rather than reading this field.
     */
    private AddDeviceSucActivity target;

    private View gotoMainView;
    private View settingZoneView;

    public AddDeviceSucActivity_ViewBinding(final AddDeviceSucActivity target, View source) {
        super(target, source);
        this.target = target;

        // The quoted description is used only in the error message thrown when the id is missing
        // or the view is not an EditText.
        target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'etDeviceName'", EditText.class);
        target.viewLineName = Utils.findRequiredView(source, R.id.view_line_name, "field 'viewLineName'");
        target.tvZoneName = Utils.findRequiredViewAsType(source, R.id.tv_zone_name, "field 'tvZoneName'", TextView.class);
        target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_devicename, "field 'ivName'", ImageView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        gotoMainView = Utils.findRequiredView(source, R.id.tv_goto_main, "method 'gotoMain'");
        // The debouncing listener drops a second click that arrives before clicks are re-enabled
        // on the main thread, so a quick double tap runs gotoMain once.
        gotoMainView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoMain();
            }
        });
        settingZoneView = Utils.findRequiredView(source, R.id.re_setting_zone, "method 'settingZone'");
        settingZoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.settingZone();
            }
        });
    }
}

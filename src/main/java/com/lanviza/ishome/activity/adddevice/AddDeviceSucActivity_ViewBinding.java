package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import u0.b_2;
import u0.c_2;

/**
 * Binds the success screen's name field, zone row and clear icon, and wires two click targets to
 * methods of the activity.
 */
public class AddDeviceSucActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddDeviceSucActivity target;

    private View gotoMainView;
    private View settingZoneView;

    /**
     * target is final because the anonymous click listeners below capture it.
     */
    public AddDeviceSucActivity_ViewBinding(final AddDeviceSucActivity target, View source) {
        super(target, source);
        this.target = target;

        target.etDeviceName = c_2.d(source, R.id.device_name, "field 'etDeviceName'", EditText.class);
        target.viewLineName = c_2.c(source, R.id.view_line_name, "field 'viewLineName'");
        target.tvZoneName = c_2.d(source, R.id.tv_zone_name, "field 'tvZoneName'", TextView.class);
        target.ivName = c_2.d(source, R.id.iv_devicename, "field 'ivName'", ImageView.class);
        target.ivClear = c_2.d(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        // Only the view is kept here; no field of the activity receives it, and a click always
        // calls gotoMain.
        gotoMainView = c_2.c(source, R.id.tv_goto_main, "method 'gotoMain'");
        gotoMainView.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.gotoMain();
            }
        });
        settingZoneView = c_2.c(source, R.id.re_setting_zone, "method 'settingZone'");
        settingZoneView.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.settingZone();
            }
        });
    }
}

/*
 * Binds three views for the time-zone screen: the list at timezone_lsit, an input and a clear
 * icon. No click listeners are attached, so the constructor parameter need not be final, and any
 * reaction to the clear icon is left to the activity.
 */
package com.lanviza.ishome.activity.adddevice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class TimeZoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TimeZoneActivity target;

    public TimeZoneActivity_ViewBinding(TimeZoneActivity target, View source) {
        super(target, source);
        this.target = target;

        target.rvContent = Utils.findRequiredViewAsType(source, R.id.timezone_lsit, "field 'rvContent'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    }
}

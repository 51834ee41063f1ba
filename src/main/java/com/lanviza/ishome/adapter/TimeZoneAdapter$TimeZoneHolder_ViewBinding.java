/*
 * Binds the zone-name text, time-zone text, selection icon and clickable row of a
 * TimeZoneAdapter.TimeZoneHolder, and unbind nulls them once, throwing if called again.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanviza.ishome.R;

import butterknife.internal.Utils;

public class TimeZoneAdapter$TimeZoneHolder_ViewBinding implements Unbinder {
    private TimeZoneAdapter.TimeZoneHolder target;

    public TimeZoneAdapter$TimeZoneHolder_ViewBinding(TimeZoneAdapter.TimeZoneHolder target, View source) {
        this.target = target;

        // Required lookups throw IllegalStateException naming the field when an id is missing,
        // which lets onBindViewHolder use every field unchecked.
        target.mTimezoune = Utils.findRequiredViewAsType(source, R.id.select_name, "field 'mTimezoune'", TextView.class);
        target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'tvTimeZone'", TextView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivContent'", ImageView.class);
        // viewContent needs no cast, so any view type under re_content is accepted.
        target.viewContent = Utils.findRequiredView(source, R.id.re_content, "field 'viewContent'");
        
    }

    @Override
    public void unbind() {
        TimeZoneAdapter.TimeZoneHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTimezoune = null;
        target.tvTimeZone = null;
        target.ivContent = null;
        target.viewContent = null;
        
    }
}

/*
 * Connects the views of an ALbumHolder to its fields and later releases them. The constructor
 * looks up each view in the given source view and stores it on the target, and unbind clears those
 * same fields. Every lookup is optional, so a field stays null when the layout lacks that id.
 * unbind may run only once per binding.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanviza.ishome.R;

import butterknife.internal.Utils;

public final class ALbumHolder_ViewBinding implements Unbinder {
    private ALbumHolder target;

    public ALbumHolder_ViewBinding(ALbumHolder target, View source) {
        this.target = target;

        target.customAngleImageView = Utils.findOptionalViewAsType(source, R.id.iv_monitor_img,
                "field 'customAngleImageView'", ImageView.class);
        target.tvFileTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvFileTime'", TextView.class);
        target.tvFileSize = Utils.findOptionalViewAsType(source, R.id.tv_filesize, "field 'tvFileSize'", TextView.class);
        target.ivDelete = Utils.findOptionalViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        target.ivShare = Utils.findOptionalViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        // Plain findViewById gives no type check and no field name in any error; it yields null
        // when the id is absent.
        target.linearLayout = source.findViewById(R.id.ll_content);
        target.tvAlarmType = Utils.findOptionalViewAsType(source, R.id.tv_alarm_type,
                "field 'tvAlarmType'", TextView.class);
        target.viewBottomLine = source.findViewById(R.id.view_bottom_line);
        
    }

    @Override
    public void unbind() {
        ALbumHolder target = this.target;
        // A second unbind finds target already null and throws, because the reference was cleared
        // on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.customAngleImageView = null;
        target.tvFileTime = null;
        target.tvFileSize = null;
        target.ivDelete = null;
        target.ivShare = null;
        target.linearLayout = null;
        target.tvAlarmType = null;
        target.viewBottomLine = null;
        
    }
}

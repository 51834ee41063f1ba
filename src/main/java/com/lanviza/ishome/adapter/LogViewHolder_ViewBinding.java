/*
 * Binds the seven views of a LogViewHolder row from its item view: the name, device id and model
 * texts, a check box, a progress bar, a status text and the row container. unbind nulls all of
 * them in the same order.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanviza.ishome.R;

import butterknife.internal.Utils;

public final class LogViewHolder_ViewBinding implements Unbinder {
    private LogViewHolder target;

    public LogViewHolder_ViewBinding(LogViewHolder target, View source) {
        this.target = target;

        // All lookups are optional: a missing id leaves its field null, so holder code must check
        // before use, while a present view of the wrong class throws IllegalStateException with
        // the quoted field text.
        target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDeviceid = Utils.findOptionalViewAsType(source, R.id.tv_deviceid, "field 'tvDeviceid'", TextView.class);
        target.tvDeviceModel = Utils.findOptionalViewAsType(source, R.id.tv_devicemodel, "field 'tvDeviceModel'", TextView.class);
        target.cbContent = Utils.findOptionalViewAsType(source, R.id.cb_content, "field 'cbContent'", CheckBox.class);
        target.rbLoading = Utils.findOptionalViewAsType(source, R.id.clpb_content, "field 'rbLoading'", ProgressBar.class);
        target.tvStatus = Utils.findOptionalViewAsType(source, R.id.tv_log_statu, "field 'tvStatus'", TextView.class);
        target.reContent = Utils.findOptionalViewAsType(source, R.id.re_content, "field 'reContent'", RelativeLayout.class);
        
    }

    @Override
    public void unbind() {
        LogViewHolder target = this.target;
        // Guards against a second unbind, which would otherwise act on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvDeviceid = null;
        target.tvDeviceModel = null;
        target.cbContent = null;
        target.rbLoading = null;
        target.tvStatus = null;
        target.reContent = null;
        
    }
}

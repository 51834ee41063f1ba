/*
 * Binds the device-IP text of a WireViewHolder from its item view and nulls it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanviza.ishome.R;

import butterknife.internal.Utils;

public final class WireViewHolder_ViewBinding implements Unbinder {
    private WireViewHolder target;

    public WireViewHolder_ViewBinding(WireViewHolder target, View source) {
        this.target = target;

        // Optional lookup: tvIp stays null if tv_device_ip is absent.
        target.tvIp = Utils.findOptionalViewAsType(source, R.id.tv_device_ip, "field 'tvIp'", TextView.class);
        
    }

    @Override
    public void unbind() {
        WireViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIp = null;
        
    }
}

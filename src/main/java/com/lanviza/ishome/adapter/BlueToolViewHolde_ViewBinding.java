/*
 * Binds the device-IP and add text views of a BlueToolViewHolde from its item view, and unbind
 * nulls them so the holder stops referencing the views.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanviza.ishome.R;

import butterknife.internal.Utils;

public final class BlueToolViewHolde_ViewBinding implements Unbinder {
    private BlueToolViewHolde target;

    public BlueToolViewHolde_ViewBinding(BlueToolViewHolde target, View source) {
        this.target = target;

        // Optional lookups: each field is null when its id is missing from the item layout.
        target.tvIp = Utils.findOptionalViewAsType(source, R.id.tv_device_ip, "field 'tvIp'", TextView.class);
        target.tvAdd = Utils.findOptionalViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        
    }

    @Override
    public void unbind() {
        BlueToolViewHolde target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIp = null;
        target.tvAdd = null;
        
    }
}

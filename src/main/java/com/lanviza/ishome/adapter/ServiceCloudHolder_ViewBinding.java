/*
 * Binds the name text and check image of a ServiceCloudHolder from its item view, and unbind
 * releases both so the holder keeps no view references.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanviza.ishome.R;

import butterknife.internal.Utils;

public final class ServiceCloudHolder_ViewBinding implements Unbinder {
    private ServiceCloudHolder target;

    public ServiceCloudHolder_ViewBinding(ServiceCloudHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Optional lookup: ivCheckBox is an ImageView, not a CheckBox, and is null if iv_check is
        // missing.
        target.ivCheckBox = Utils.findOptionalViewAsType(source, R.id.iv_check, "field 'ivCheckBox'", ImageView.class);
        
    }

    @Override
    public void unbind() {
        ServiceCloudHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivCheckBox = null;
        
    }
}

/*
 * Binds the tile container, icon and caption views of a DeviceTypeAdapter.DeviceTypeHolder, whose
 * constructor reaches this class through ButterKnife.bind, and unbind releases them.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanviza.ishome.R;

import butterknife.internal.Utils;

public class DeviceTypeAdapter$DeviceTypeHolder_ViewBinding implements Unbinder {
    private DeviceTypeAdapter.DeviceTypeHolder target;

    public DeviceTypeAdapter$DeviceTypeHolder_ViewBinding(DeviceTypeAdapter.DeviceTypeHolder target, View source) {
        this.target = target;

        // Required lookups: if any of these ids is missing or is of another view type,
        // construction throws IllegalStateException naming the field, so onBindViewHolder can use
        // the three fields without null checks.
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvFour'", TextView.class);
        
    }

    @Override
    public void unbind() {
        DeviceTypeAdapter.DeviceTypeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContent = null;
        target.ivContent = null;
        target.tvFour = null;
        
    }
}

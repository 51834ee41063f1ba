/*
 * Binds the name, ICCID and device-status texts and the device image of a ServiceCHargeHolder from
 * its item view, and unbind sets these four fields back to null.
 */
package com.lanviza.ishome.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanviza.ishome.R;
import com.lanviza.ishome.view.CustomAngleImageView;

import butterknife.internal.Utils;

public final class ServiceCHargeHolder_ViewBinding implements Unbinder {
    private ServiceCHargeHolder target;

    public ServiceCHargeHolder_ViewBinding(ServiceCHargeHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvIccid = Utils.findOptionalViewAsType(source, R.id.tv_iccid, "field 'tvIccid'", TextView.class);
        target.tvDeviceStauts = Utils.findOptionalViewAsType(source, R.id.tv_device_statu, "field 'tvDeviceStauts'", TextView.class);
        // The image is looked up as the app's CustomAngleImageView, so the iv_device view must be
        // of that class; when the id is absent the field is simply null.
        target.ivImg = Utils.findOptionalViewAsType(source, R.id.iv_device, "field 'ivImg'", CustomAngleImageView.class);
        
    }

    @Override
    public void unbind() {
        ServiceCHargeHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvIccid = null;
        target.tvDeviceStauts = null;
        target.ivImg = null;
        
    }
}

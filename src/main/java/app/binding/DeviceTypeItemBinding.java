/*
 * Binds a device type list item. inflate creates LayoutRes.adapter_device_type, and bind resolves
 * an icon and a text view. The returned binding's contentLayout is the RelativeLayout root itself.
 * Only the three-argument inflate is offered, and it adds the view to viewGroup only when
 * attachToParent is true.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ViewIds;
import app.res.LayoutRes;

public final class DeviceTypeItemBinding implements androidx.viewbinding.ViewBinding {
    private final RelativeLayout rootView;
    public final ImageView deviceTypeIcon;
    public final RelativeLayout contentLayout;
    public final TextView contentText;

    private DeviceTypeItemBinding(RelativeLayout rootView, ImageView deviceTypeIcon, RelativeLayout contentLayout, TextView contentText) {
        this.rootView = rootView;
        this.deviceTypeIcon = deviceTypeIcon;
        this.contentLayout = contentLayout;
        this.contentText = contentText;
    }

    public static DeviceTypeItemBinding bind(View view) {
        int id = ViewIds.iv_content;
        ImageView deviceTypeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (deviceTypeIcon != null) {
            // The root cast comes after the icon lookup but before the text lookup, so a wrong
            // root type surfaces as ClassCastException only once the icon is found.
            RelativeLayout rootView = (RelativeLayout) view;
            id = ViewIds.tv_content;
            TextView contentText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (contentText != null) {
                // rootView fills both the root and contentLayout slots, so the two fields point at
                // the same view.
                return new DeviceTypeItemBinding(rootView, deviceTypeIcon, rootView, contentText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DeviceTypeItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.adapter_device_type, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds a RelativeLayout holding three LinearLayout tip rows and three TextViews, all of them
 * required. Only bind exists, so callers supply an already-inflated view. The root is exposed both
 * through getRoot and through the public container field, and the two refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ViewIds;

public final class DeviceNameTipsBinding implements androidx.viewbinding.ViewBinding {
    private final RelativeLayout rootView;
    /**
     * Holds the same RelativeLayout as rootView, so changes made through container also affect
     * what getRoot() returns.
     */
    public final RelativeLayout container;
    public final LinearLayout deviceNameTips1;
    public final LinearLayout deviceNameTips2;
    public final LinearLayout deviceNameTips3;
    public final TextView initText1;
    public final TextView initText2;
    public final TextView initText3;

    private DeviceNameTipsBinding(RelativeLayout rootView, RelativeLayout container, LinearLayout deviceNameTips1, LinearLayout deviceNameTips2, LinearLayout deviceNameTips3, TextView initText1, TextView initText2, TextView initText3) {
        this.rootView = rootView;
        this.container = container;
        this.deviceNameTips1 = deviceNameTips1;
        this.deviceNameTips2 = deviceNameTips2;
        this.deviceNameTips3 = deviceNameTips3;
        this.initText1 = initText1;
        this.initText2 = initText2;
        this.initText3 = initText3;
    }

    /**
     * Children are checked in a fixed order, and the first missing one ends the chain. id always
     * holds the id last tried, so the exception names exactly that view.
     */
    public static DeviceNameTipsBinding bind(View view) {
        // The cast runs before any lookup, so a root of another type throws ClassCastException
        // before any child is checked.
        RelativeLayout rootView = (RelativeLayout) view;
        int id = ViewIds.device_name_tips1;
        LinearLayout deviceNameTips1 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (deviceNameTips1 != null) {
            id = ViewIds.device_name_tips2;
            LinearLayout deviceNameTips2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (deviceNameTips2 != null) {
                id = ViewIds.device_name_tips3;
                LinearLayout deviceNameTips3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (deviceNameTips3 != null) {
                    id = ViewIds.tv_init_1;
                    TextView initText1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (initText1 != null) {
                        id = ViewIds.tv_init_2;
                        TextView initText2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (initText2 != null) {
                            id = ViewIds.tv_init_3;
                            TextView initText3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (initText3 != null) {
                                // rootView is passed twice, once for the private root and once for
                                // container.
                                return new DeviceNameTipsBinding(rootView, rootView, deviceNameTips1, deviceNameTips2, deviceNameTips3, initText1, initText2, initText3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a lookup failed. For example, the message names the tv_init_2 entry when
        // initText1 was found but initText2 was not.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * Binding whose root RelativeLayout is also the container field. Three tip rows and three text
 * views are required.
 */
public final class DeviceNameTipsBinding implements androidx.viewbinding.ViewBinding {
    private final RelativeLayout rootView;
    public final RelativeLayout container;
    public final LinearLayout deviceNameTips1;
    public final LinearLayout deviceNameTips2;
    public final LinearLayout deviceNameTips3;
    public final TextView initText1;
    public final TextView initText2;
    public final TextView initText3;

    private DeviceNameTipsBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = relativeLayout;
        this.container = relativeLayout2;
        this.deviceNameTips1 = linearLayout;
        this.deviceNameTips2 = linearLayout2;
        this.deviceNameTips3 = linearLayout3;
        this.initText1 = textView;
        this.initText2 = textView2;
        this.initText3 = textView3;
    }

    /**
     * Children are checked in a fixed order, and the first missing one ends the chain. i always
     * holds the id last tried, so the exception names exactly that view.
     */
    public static DeviceNameTipsBinding bind(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        int i = ViewIds.device_name_tips1;
        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = ViewIds.device_name_tips2;
            LinearLayout linearLayout2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (linearLayout2 != null) {
                i = ViewIds.device_name_tips3;
                LinearLayout linearLayout3 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (linearLayout3 != null) {
                    i = ViewIds.tv_init_1;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        i = ViewIds.tv_init_2;
                        TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = ViewIds.tv_init_3;
                            TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                // The root is passed twice, so container is the same object as the
                                // root, not a separate child.
                                return new DeviceNameTipsBinding(relativeLayout, relativeLayout, linearLayout, linearLayout2, linearLayout3, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}

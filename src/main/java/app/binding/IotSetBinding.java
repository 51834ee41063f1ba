/*
 * Binds the IoT device settings screen. inflate builds LayoutRes.activity_iot_set, optionally adds
 * it to a parent, and passes it to bind. bind requires three NewConfigItemLayout rows and a
 * TextView under a ConstraintLayout root. The one-argument inflate uses no parent and never
 * attaches. The binding holds these references for its whole life and adds no behavior beyond
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.LayoutRes;

import com.lanviza.ishome.view.NewConfigItemLayout;

public final class IotSetBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView deleteDeviceText;
    public final NewConfigItemLayout pushItem;
    public final NewConfigItemLayout restoreItem;
    public final NewConfigItemLayout timerItem;

    /**
     * The parameter order differs from the field declaration order: deleteDeviceText is declared
     * first but passed last, so calls must follow this parameter list.
     */
    private IotSetBinding(ConstraintLayout rootView, NewConfigItemLayout pushItem, NewConfigItemLayout restoreItem, NewConfigItemLayout timerItem, TextView deleteDeviceText) {
        this.rootView = rootView;
        this.pushItem = pushItem;
        this.restoreItem = restoreItem;
        this.timerItem = timerItem;
        this.deleteDeviceText = deleteDeviceText;
    }

    /**
     * Four children are required. The lookups stop at the first missing one, and id names it in the
     * exception. A root that is not a ConstraintLayout fails the cast.
     */
    public static IotSetBinding bind(View view) {
        int id = ViewIds.nil_iot_push;
        NewConfigItemLayout pushItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (pushItem != null) {
            id = ViewIds.nil_iot_restore;
            NewConfigItemLayout restoreItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (restoreItem != null) {
                id = ViewIds.nil_iot_timer;
                NewConfigItemLayout timerItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (timerItem != null) {
                    id = ViewIds.tv_delete_iot_device;
                    TextView deleteDeviceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (deleteDeviceText != null) {
                        return new IotSetBinding((ConstraintLayout) view, pushItem, restoreItem, timerItem, deleteDeviceText);
                    }
                }
            }
        }
        // getResourceName resolves id, which at this point holds the first id whose lookup
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent, the layout params named on the layout's root element are not applied to
     * the inflated view.
     */
    public static IotSetBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With attachToParent true, addView runs before bind. If a child is missing, the exception comes after
     * viewGroup already holds the view.
     */
    public static IotSetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.activity_iot_set, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

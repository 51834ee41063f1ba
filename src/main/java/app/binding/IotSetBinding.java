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
     * Parameter order differs from field order: deleteDeviceText is declared first but passed
     * last. Callers must follow the parameter order.
     */
    private IotSetBinding(ConstraintLayout constraintLayout, NewConfigItemLayout newConfigItemLayout, NewConfigItemLayout newConfigItemLayout2, NewConfigItemLayout newConfigItemLayout3, TextView textView) {
        this.rootView = constraintLayout;
        this.pushItem = newConfigItemLayout;
        this.restoreItem = newConfigItemLayout2;
        this.timerItem = newConfigItemLayout3;
        this.deleteDeviceText = textView;
    }

    /**
     * Four children are required. The lookups stop at the first missing one, and i names it in the
     * exception. A root that is not a ConstraintLayout fails the cast.
     */
    public static IotSetBinding bind(View view) {
        int i = ViewIds.nil_iot_push;
        NewConfigItemLayout newConfigItemLayout = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (newConfigItemLayout != null) {
            i = ViewIds.nil_iot_restore;
            NewConfigItemLayout newConfigItemLayout2 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (newConfigItemLayout2 != null) {
                i = ViewIds.nil_iot_timer;
                NewConfigItemLayout newConfigItemLayout3 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (newConfigItemLayout3 != null) {
                    i = ViewIds.tv_delete_iot_device;
                    TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new IotSetBinding((ConstraintLayout) view, newConfigItemLayout, newConfigItemLayout2, newConfigItemLayout3, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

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

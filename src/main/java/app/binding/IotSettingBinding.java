package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.ViewIds;
import app.res.LayoutRes;

import com.lanviza.ishome.view.NewConfigItemLayout;

/**
 * Binding for a LinearLayout root with six required config items.
 */
public final class IotSettingBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final NewConfigItemLayout fixTimeItem;
    public final NewConfigItemLayout jrysItem;
    public final NewConfigItemLayout pushItem;
    public final NewConfigItemLayout resetItem;
    public final NewConfigItemLayout tcysItem;
    public final NewConfigItemLayout voiceSwitchItem;

    /**
     * All six parameters share one type, so position is the only link to the fields. The order is
     * fix time, jrys, push, reset, tcys, voice switch, matching the lookup order in bind.
     */
    private IotSettingBinding(LinearLayout linearLayout, NewConfigItemLayout newConfigItemLayout, NewConfigItemLayout newConfigItemLayout2, NewConfigItemLayout newConfigItemLayout3, NewConfigItemLayout newConfigItemLayout4, NewConfigItemLayout newConfigItemLayout5, NewConfigItemLayout newConfigItemLayout6) {
        this.rootView = linearLayout;
        this.fixTimeItem = newConfigItemLayout;
        this.jrysItem = newConfigItemLayout2;
        this.pushItem = newConfigItemLayout3;
        this.resetItem = newConfigItemLayout4;
        this.tcysItem = newConfigItemLayout5;
        this.voiceSwitchItem = newConfigItemLayout6;
    }

    /**
     * Each lookup runs only after the previous one succeeded. i holds the id being checked, so the
     * exception names the first missing item, and later items are never checked.
     */
    public static IotSettingBinding bind(View view) {
        int i = ViewIds.nil_fix_time;
        NewConfigItemLayout newConfigItemLayout = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (newConfigItemLayout != null) {
            i = ViewIds.nil_jrys;
            NewConfigItemLayout newConfigItemLayout2 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (newConfigItemLayout2 != null) {
                i = ViewIds.nil_push;
                NewConfigItemLayout newConfigItemLayout3 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (newConfigItemLayout3 != null) {
                    i = ViewIds.nil_reset;
                    NewConfigItemLayout newConfigItemLayout4 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (newConfigItemLayout4 != null) {
                        i = ViewIds.nil_tcys;
                        NewConfigItemLayout newConfigItemLayout5 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (newConfigItemLayout5 != null) {
                            i = ViewIds.nil_voice_switch;
                            NewConfigItemLayout newConfigItemLayout6 = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (newConfigItemLayout6 != null) {
                                return new IotSettingBinding((LinearLayout) view, newConfigItemLayout, newConfigItemLayout2, newConfigItemLayout3, newConfigItemLayout4, newConfigItemLayout5, newConfigItemLayout6);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static IotSettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated against viewGroup for layout params but attached only by the explicit
     * addView when attachToParent is true. That add happens before bind, so a failed bind leaves the view
     * already in viewGroup.
     */
    public static IotSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.activity_iot_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

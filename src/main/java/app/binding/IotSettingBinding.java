/*
 * Binds the IoT settings list, a LinearLayout root with six required NewConfigItemLayout rows.
 * inflate builds LayoutRes.activity_iot_setting against an optional parent and hands the root to
 * bind, while bind alone can wrap a view inflated elsewhere. Every row has the same type, so the
 * fields differ only by the child id each was looked up with, and each field must stay paired with
 * its id when editing. Instances are immutable, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.ViewIds;
import app.res.LayoutRes;

import com.lanviza.ishome.view.NewConfigItemLayout;

public final class IotSettingBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final NewConfigItemLayout fixTimeItem;
    public final NewConfigItemLayout jrysItem;
    public final NewConfigItemLayout pushItem;
    public final NewConfigItemLayout resetItem;
    public final NewConfigItemLayout tcysItem;
    public final NewConfigItemLayout voiceSwitchItem;

    /**
     * Six parameters of the same type follow the lookup order in bind. Swapping two arguments
     * would still compile but would put rows into the wrong fields.
     */
    private IotSettingBinding(LinearLayout rootView, NewConfigItemLayout fixTimeItem, NewConfigItemLayout jrysItem, NewConfigItemLayout pushItem, NewConfigItemLayout resetItem, NewConfigItemLayout tcysItem, NewConfigItemLayout voiceSwitchItem) {
        this.rootView = rootView;
        this.fixTimeItem = fixTimeItem;
        this.jrysItem = jrysItem;
        this.pushItem = pushItem;
        this.resetItem = resetItem;
        this.tcysItem = tcysItem;
        this.voiceSwitchItem = voiceSwitchItem;
    }

    /**
     * Each lookup runs only after the previous one succeeded. id holds the id being checked, so the
     * exception names the first missing item, and later items are never checked.
     */
    public static IotSettingBinding bind(View view) {
        int id = ViewIds.nil_fix_time;
        NewConfigItemLayout fixTimeItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (fixTimeItem != null) {
            id = ViewIds.nil_jrys;
            NewConfigItemLayout jrysItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (jrysItem != null) {
                id = ViewIds.nil_push;
                NewConfigItemLayout pushItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (pushItem != null) {
                    id = ViewIds.nil_reset;
                    NewConfigItemLayout resetItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (resetItem != null) {
                        id = ViewIds.nil_tcys;
                        NewConfigItemLayout tcysItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (tcysItem != null) {
                            id = ViewIds.nil_voice_switch;
                            NewConfigItemLayout voiceSwitchItem = (NewConfigItemLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (voiceSwitchItem != null) {
                                // The LinearLayout cast runs only after all six rows are found, so
                                // a wrong root type throws ClassCastException rather than the
                                // missing-view exception.
                                return new IotSettingBinding((LinearLayout) view, fixTimeItem, jrysItem, pushItem, resetItem, tcysItem, voiceSwitchItem);
                            }
                        }
                    }
                }
            }
        }
        // For example, if the reset row is absent, id holds ViewIds.nil_reset here, and the tcys
        // and voice switch lookups never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Delegates with a null parent and no attaching, so the caller must add the returned root to a
     * hierarchy itself.
     */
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

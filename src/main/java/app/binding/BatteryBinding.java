/*
 * Binds the battery screen layout. bind looks up three required children of a ConstraintLayout
 * root and keeps them in public final fields. inflate builds LayoutRes.activity_batter and then
 * passes the result to bind. The one-argument inflate passes a null parent and false, so it never
 * attaches. Callers read the fields and getRoot after construction, and nothing here changes them
 * later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.LayoutRes;

import com.lanviza.ishome.view.NewProgressImageView;

public final class BatteryBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final NewProgressImageView progressImage;
    public final ImageView powerIcon;
    public final TextView powerText;

    private BatteryBinding(ConstraintLayout rootView, NewProgressImageView progressImage, ImageView powerIcon, TextView powerText) {
        this.rootView = rootView;
        this.progressImage = progressImage;
        this.powerIcon = powerIcon;
        this.powerText = powerText;
    }

    /**
     * Lookups run in the order progress image, power icon, power text, and each runs only after
     * the previous one was found. id is updated before each lookup, so a missing view is reported
     * by its own resource name in a NullPointerException. A root that is not a ConstraintLayout
     * throws ClassCastException only once all three are found.
     */
    public static BatteryBinding bind(View view) {
        int id = ViewIds.iv_batter;
        NewProgressImageView progressImage = (NewProgressImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (progressImage != null) {
            id = ViewIds.iv_power;
            ImageView powerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (powerIcon != null) {
                id = ViewIds.tv_power;
                TextView powerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (powerText != null) {
                    return new BatteryBinding((ConstraintLayout) view, progressImage, powerIcon, powerText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BatteryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only supplies layout params, since attach is false. The view is added by hand
     * when attachToParent is true, so attachToParent true needs a non-null viewGroup.
     */
    public static BatteryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.activity_batter, viewGroup, false);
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

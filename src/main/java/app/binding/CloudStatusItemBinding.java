/*
 * Binds one cloud status list item. inflate creates LayoutRes.adapter_cloud_status against a
 * parent, and bind resolves an icon and five TextViews inside the ConstraintLayout root. Only the
 * three-argument inflate exists, so callers always pass the parent and decide about attaching,
 * while bind alone serves views inflated some other way. All fields are fixed at construction.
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

public final class CloudStatusItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the narrower ConstraintLayout
     * type.
     */
    private final ConstraintLayout rootView;
    public final ImageView cloudIcon;
    public final TextView buyText;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView typeText;

    private CloudStatusItemBinding(ConstraintLayout rootView, ImageView cloudIcon, TextView buyText, TextView statusText, TextView timeText, TextView titleText, TextView typeText) {
        this.rootView = rootView;
        this.cloudIcon = cloudIcon;
        this.buyText = buyText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.typeText = typeText;
    }

    /**
     * Six lookups run in a nested chain: icon, buy, status, time, title, type. The first null
     * stops the chain and leaves id at that view's id. For instance, if the time view is missing,
     * id equals ViewIds.tv_cloud_time and the title and type lookups never run.
     */
    public static CloudStatusItemBinding bind(View view) {
        int id = ViewIds.iv_cloud;
        ImageView cloudIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (cloudIcon != null) {
            id = ViewIds.tv_cloud_buy;
            TextView buyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (buyText != null) {
                id = ViewIds.tv_cloud_statu;
                TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (statusText != null) {
                    id = ViewIds.tv_cloud_time;
                    TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (timeText != null) {
                        id = ViewIds.tv_cloud_title;
                        TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = ViewIds.tv_cloud_type;
                            TextView typeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if (typeText != null) {
                                // Positional arguments: buyText through typeText map to buy,
                                // status, time, title and type. A swap among these TextViews would
                                // still compile.
                                return new CloudStatusItemBinding((ConstraintLayout) view, cloudIcon, buyText, statusText, timeText, titleText, typeText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the int id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The view is inflated without attaching, then added only when attachToParent is true, which needs a
     * non-null viewGroup.
     */
    public static CloudStatusItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.adapter_cloud_status, viewGroup, false);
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

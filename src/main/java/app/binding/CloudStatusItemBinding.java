package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.LayoutRes;

/**
 * Binding for one cloud status item with six required children.
 */
public final class CloudStatusItemBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView cloudIcon;
    public final TextView buyText;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView titleText;
    public final TextView typeText;

    private CloudStatusItemBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.cloudIcon = imageView;
        this.buyText = textView;
        this.statusText = textView2;
        this.timeText = textView3;
        this.titleText = textView4;
        this.typeText = textView5;
    }

    /**
     * Lookup order is iv_cloud, then buy, status, time, title and type, and the first null ends
     * the chain. For example, if only tv_cloud_time is absent, the message names tv_cloud_time.
     */
    public static CloudStatusItemBinding bind(View view) {
        int i = ViewIds.iv_cloud;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.tv_cloud_buy;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.tv_cloud_statu;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = ViewIds.tv_cloud_time;
                    TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = ViewIds.tv_cloud_title;
                        TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            i = ViewIds.tv_cloud_type;
                            TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
                            if (textView5 != null) {
                                // Positional arguments: textView through textView5 map to buy,
                                // status, time, title and type. A swap among these TextViews would
                                // still compile.
                                return new CloudStatusItemBinding((ConstraintLayout) view, imageView, textView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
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

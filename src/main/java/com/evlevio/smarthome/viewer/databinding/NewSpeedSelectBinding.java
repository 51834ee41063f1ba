/*
 * Wraps the new_speed_select layout, whose root is a ScrollView, and holds five child views as
 * final fields: a cancel row and its divider, an inner LinearLayout, a RecyclerView and a title
 * TextView. Both inflate methods end in bind, and bind can also be handed a root inflated
 * elsewhere. bind resolves every view once, so after construction the fields never change and none
 * is null.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class NewSpeedSelectBinding implements ViewBinding {
    private final ScrollView rootView;

    public final LinearLayout cancelLayout;

    public final View cancelLine;

    public final LinearLayout newSpeedRootLayout;

    public final RecyclerView recyclerView;

    public final TextView titleTv;

    public static NewSpeedSelectBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters from, so the
        // root's layout_ attributes are not applied until someone adds it to a parent.
        return inflate(inflater, null, false);
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static NewSpeedSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters;
        // attaching is left to the next step, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.new_speed_select, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private NewSpeedSelectBinding(ScrollView rootView, LinearLayout cancelLayout, View cancelLine, LinearLayout newSpeedRootLayout, RecyclerView recyclerView, TextView titleTv) {
        this.rootView = rootView;
        this.cancelLayout = cancelLayout;
        this.cancelLine = cancelLine;
        this.newSpeedRootLayout = newSpeedRootLayout;
        this.recyclerView = recyclerView;
        this.titleTv = titleTv;
    }

    public static NewSpeedSelectBinding bind(View rootView) {
        // i always holds the id being looked up, so when a lookup comes back null the chain falls
        // through with i naming that view.
        int i = R.id.cancel_layout;
        LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, i);
        if (cancelLayout != null) {
            i = R.id.cancel_line;
            View cancelLine = ViewBindings.findChildViewById(rootView, i);
            if (cancelLine != null) {
                i = R.id.new_speed_root_layout;
                LinearLayout newSpeedRootLayout = ViewBindings.findChildViewById(rootView, i);
                if (newSpeedRootLayout != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, i);
                    if (recyclerView != null) {
                        i = R.id.title_tv;
                        TextView titleTv = ViewBindings.findChildViewById(rootView, i);
                        // The root is cast to ScrollView only after all five lookups succeed; a
                        // root of another type throws ClassCastException rather than the
                        // missing-view error.
                        if (titleTv != null)
                            return new NewSpeedSelectBinding((ScrollView)rootView, cancelLayout, cancelLine, newSpeedRootLayout, recyclerView, titleTv);
                    }
                }
            }
        }
        // Only the first missing id is reported; for example, if cancel_line is absent, i is
        // R.id.cancel_line and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

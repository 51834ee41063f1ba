/*
 * Wraps the pb_empty_page_layout layout, a ConstraintLayout with an image, a plain view and a text
 * view, which are exposed as final fields. inflate builds the view tree and hands its root to
 * bind; bind resolves each required id in turn and throws if any is absent, so every field of a
 * built instance is non-null.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class PbEmptyPageLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView emptyIv;

    public final View emptyPageView;

    public final TextView emptyTv;

    public static PbEmptyPageLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PbEmptyPageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout parameters; the root is attached
        // separately and only when attachToParent is true.
        View root = inflater.inflate(R.layout.pb_empty_page_layout, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private PbEmptyPageLayoutBinding(ConstraintLayout rootView, ImageView emptyIv, View emptyPageView, TextView emptyTv) {
        this.rootView = rootView;
        this.emptyIv = emptyIv;
        this.emptyPageView = emptyPageView;
        this.emptyTv = emptyTv;
    }

    public static PbEmptyPageLayoutBinding bind(View rootView) {
        // Lookups run in the order emptyIv, emptyPageView, emptyTv, and i follows that order so
        // the failure message can name the view that stopped the chain.
        int i = R.id.emptyIv;
        ImageView emptyIv = ViewBindings.findChildViewById(rootView, i);
        if (emptyIv != null) {
            i = R.id.emptyPageView;
            // emptyPageView is typed as a plain View, so any view type with this id satisfies the
            // check.
            View emptyPageView = ViewBindings.findChildViewById(rootView, i);
            if (emptyPageView != null) {
                i = R.id.emptyTv;
                TextView emptyTv = ViewBindings.findChildViewById(rootView, i);
                if (emptyTv != null)
                    return new PbEmptyPageLayoutBinding((ConstraintLayout)rootView, emptyIv, emptyPageView, emptyTv);
            }
        }
        // For example, with emptyTv missing, the two earlier lookups succeed, i is left as
        // R.id.emptyTv and the exception message carries that id's resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

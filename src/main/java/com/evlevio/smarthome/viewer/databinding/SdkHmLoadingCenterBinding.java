/*
 * Wraps the sdk_hm_loading_center layout, a ConstraintLayout whose only required child is a
 * ProgressBar, and exposes that bar as a final field. inflate inflates the layout and delegates to
 * bind, which returns a binding only when the progress bar is found.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class SdkHmLoadingCenterBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ProgressBar hmLoadingProgress;

    public static SdkHmLoadingCenterBinding inflate(LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller decides where the root goes.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SdkHmLoadingCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; the next step adds the root to parent, which must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.sdk_hm_loading_center, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private SdkHmLoadingCenterBinding(ConstraintLayout rootView, ProgressBar hmLoadingProgress) {
        this.rootView = rootView;
        this.hmLoadingProgress = hmLoadingProgress;
    }

    public static SdkHmLoadingCenterBinding bind(View rootView) {
        int i = R.id.hm_loading_progress;
        // With a single required view there is no chain: if this lookup fails, i is still
        // R.id.hm_loading_progress and the throw below names it.
        ProgressBar hmLoadingProgress = ViewBindings.findChildViewById(rootView, i);
        if (hmLoadingProgress != null) {
            // The root must be a ConstraintLayout; a root of another type throws
            // ClassCastException here.
            ConstraintLayout constraintLayout = (ConstraintLayout)rootView;
            return new SdkHmLoadingCenterBinding(constraintLayout, hmLoadingProgress);
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

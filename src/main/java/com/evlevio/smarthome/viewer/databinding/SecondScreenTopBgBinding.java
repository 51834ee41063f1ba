/*
 * Wraps the second_screen_top_bg layout, whose root is a FrameLayout with no child views looked
 * up, so the binding holds only the root.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.evlevio.smarthome.viewer.R;

public final class SecondScreenTopBgBinding implements ViewBinding {
    private final FrameLayout rootView;

    public static SecondScreenTopBgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static SecondScreenTopBgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the next step attaches the root and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.second_screen_top_bg, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private SecondScreenTopBgBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    public static SecondScreenTopBgBinding bind(View rootView) {
        // With no children to look up, the only check is that rootView is non-null; a
        // non-FrameLayout root throws ClassCastException on the cast.
        if (rootView != null)
            return new SecondScreenTopBgBinding((FrameLayout)rootView);
        throw new NullPointerException("rootView");
    }
}

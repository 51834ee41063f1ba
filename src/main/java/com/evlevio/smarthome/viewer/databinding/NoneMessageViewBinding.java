/*
 * Wraps the none_message_view layout, a ConstraintLayout holding an ImageView and a message
 * TextView, and exposes both as final fields. The inflate methods inflate the layout and pass the
 * root to bind, which looks up both views and builds the instance only when both are found.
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

public final class NoneMessageViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView imageView12;

    public final TextView noneMessageTv;

    public static NoneMessageViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static NoneMessageViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; the explicit addView below is the only attach, and it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.none_message_view, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private NoneMessageViewBinding(ConstraintLayout rootView, ImageView imageView12, TextView noneMessageTv) {
        this.rootView = rootView;
        this.imageView12 = imageView12;
        this.noneMessageTv = noneMessageTv;
    }

    public static NoneMessageViewBinding bind(View rootView) {
        // The ImageView is checked first, so if both views are absent the error names imageView12.
        int i = R.id.imageView12;
        ImageView imageView12 = ViewBindings.findChildViewById(rootView, i);
        if (imageView12 != null) {
            i = R.id.none_message_tv;
            TextView noneMessageTv = ViewBindings.findChildViewById(rootView, i);
            if (noneMessageTv != null)
                return new NoneMessageViewBinding((ConstraintLayout)rootView, imageView12, noneMessageTv);
        }
        // If only none_message_tv is missing, the first check passes, i becomes
        // R.id.none_message_tv and that id's resource name is put into the exception message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

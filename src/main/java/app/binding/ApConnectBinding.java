/*
 * Wraps the view tree of the activity_apconnect layout with typed references to two images, two
 * content containers, a text view and a nested help binding. inflate builds the tree and hands its
 * root to bind. A caller can also call bind directly on a tree it already has. bind looks up every
 * required child and throws if one is absent, so a returned instance never holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ApConnectBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows the
     * View declared by ViewBinding.
     */
    private final ConstraintLayout rootView;

    public final ImageView ivIcon;

    public final ImageView ivVideo;

    public final LinearLayout llContent;

    public final RelativeLayout reContent;

    public final TextView tvConnect;

    /**
     * Wraps the included view with id tv_help, so that view's own children are reached through
     * this nested binding.
     */
    public final app.binding.DeviceNameTipsBinding helpView;

    private ApConnectBinding(
            ConstraintLayout rootView,
            ImageView ivIcon,
            ImageView ivVideo,
            LinearLayout llContent,
            RelativeLayout reContent,
            TextView tvConnect,
            app.binding.DeviceNameTipsBinding helpView) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivVideo = ivVideo;
        this.llContent = llContent;
        this.reContent = reContent;
        this.tvConnect = tvConnect;
        this.helpView = helpView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static app.binding.ApConnectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static app.binding.ApConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so LayoutInflater returns the inflated root rather than parent,
        // while parent can still supply layout parameters. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_apconnect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static app.binding.ApConnectBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the first required
        // view, in lookup order, that was not found.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.re_content;
            RelativeLayout reContent = ViewBindings.findChildViewById(rootView, id);
            if (reContent == null) {
                break missingId;
            }

            id = R.id.tv_connect;
            TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
            if (tvConnect == null) {
                break missingId;
            }

            id = R.id.tv_help;
            View viewHelp = ViewBindings.findChildViewById(rootView, id);
            if (viewHelp == null) {
                break missingId;
            }
            app.binding.DeviceNameTipsBinding helpView = app.binding.DeviceNameTipsBinding.bind(viewHelp);

            return new app.binding.ApConnectBinding((ConstraintLayout) rootView, ivIcon, ivVideo, llContent,
                    reContent, tvConnect, helpView);
        }
        // Example: if only tv_connect is absent, id holds R.id.tv_connect here and the message
        // ends with a name of the form package:id/tv_connect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Inflates and binds the adapter_log layout, a RelativeLayout holding a check box, a progress bar
 * and four text views. inflate exists only in its three-argument form and hands its result to
 * bind. bind looks up six child ids in order and throws a NullPointerException naming the first
 * one absent. The root also serves as the container field, and a completed binding never holds a
 * null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class LogItemBinding implements ViewBinding {
    private final RelativeLayout root;

    public final CheckBox checkBox;

    public final ProgressBar progressBar;

    /**
     * Same object as root, because bind passes one cast view for both.
     */
    public final RelativeLayout container;

    public final TextView deviceId;

    public final TextView deviceModel;

    public final TextView logStatus;

    public final TextView deviceName;

    private LogItemBinding(RelativeLayout root, CheckBox checkBox, ProgressBar progressBar,
            RelativeLayout container, TextView deviceId, TextView deviceModel, TextView logStatus,
            TextView deviceName) {
        this.root = root;
        this.checkBox = checkBox;
        this.progressBar = progressBar;
        this.container = container;
        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
        this.logStatus = logStatus;
        this.deviceName = deviceName;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * There is no overload without a parent, so every caller must choose one. Passing the parent
     * with attachToParent false lets the inflater apply that parent's layout params to the root
     * without adding it.
     */
    public static LogItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.adapter_log, parent, false);
        // When the flag is true, parent must be non-null or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LogItemBinding bind(View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = ViewIds.cb_content;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = ViewIds.clpb_content;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // This cast sits between the progress bar and device id lookups. A root of the wrong
            // type fails with ClassCastException here only if cb_content and clpb_content were
            // both found.
            RelativeLayout container = (RelativeLayout) rootView;

            id = ViewIds.tv_deviceid;
            TextView deviceId = ViewBindings.findChildViewById(rootView, id);
            if (deviceId == null) {
                break missingId;
            }

            id = ViewIds.tv_devicemodel;
            TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
            if (deviceModel == null) {
                break missingId;
            }

            id = ViewIds.tv_log_statu;
            TextView logStatus = ViewBindings.findChildViewById(rootView, id);
            if (logStatus == null) {
                break missingId;
            }

            id = ViewIds.tv_name;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            // root and container get the same reference, so getRoot() == container holds for every
            // binding.
            return new LogItemBinding(container, checkBox, progressBar, container, deviceId,
                                deviceModel, logStatus, deviceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

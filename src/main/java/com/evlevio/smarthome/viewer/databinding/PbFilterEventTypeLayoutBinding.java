/*
 * Wraps the pb_filter_event_type_layout layout, a ConstraintLayout holding a top bar with a title
 * and close button, a list of event types in a RecyclerView, a multi-choose label, a confirm
 * button and divider lines. Each of the nine child views is exposed as a final field. The two
 * inflate methods inflate the layout and delegate to bind, which checks the views one after
 * another in a fixed order and builds the instance only when all nine are present. A caller that
 * already has an inflated root can call bind directly and gets the same checks.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class PbFilterEventTypeLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * bottomLine, filterTopBar and filterTopBarLine are typed as plain View, so only their
     * presence is checked, not their concrete class.
     */
    public final View bottomLine;

    public final ImageView filterCloseBtn;

    public final TextView filterDialogConfirmBtn;

    public final RecyclerView filterEventTypeRv;

    public final TextView filterEventTypeTv;

    public final TextView filterMultiChooseTv;

    public final TextView filterTitle;

    public final View filterTopBar;

    public final View filterTopBarLine;

    public static PbFilterEventTypeLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller owns adding the returned
        // root to a container.
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PbFilterEventTypeLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, because attaching happens in the
        // next step through addView.
        View root = inflater.inflate(R.layout.pb_filter_event_type_layout, parent, false);
        // A true attachToParent with a null parent fails here with a NullPointerException before
        // bind runs.
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private PbFilterEventTypeLayoutBinding(ConstraintLayout rootView, View bottomLine, ImageView filterCloseBtn, TextView filterDialogConfirmBtn, RecyclerView filterEventTypeRv, TextView filterEventTypeTv, TextView filterMultiChooseTv, TextView filterTitle, View filterTopBar, View filterTopBarLine) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.filterCloseBtn = filterCloseBtn;
        this.filterDialogConfirmBtn = filterDialogConfirmBtn;
        this.filterEventTypeRv = filterEventTypeRv;
        this.filterEventTypeTv = filterEventTypeTv;
        this.filterMultiChooseTv = filterMultiChooseTv;
        this.filterTitle = filterTitle;
        this.filterTopBar = filterTopBar;
        this.filterTopBarLine = filterTopBarLine;
    }

    public static PbFilterEventTypeLayoutBinding bind(View rootView) {
        // i is overwritten before each lookup, so at the point of failure it holds the id of the
        // first view that was not found, and later views are never searched.
        int i = R.id.bottomLine;
        View bottomLine = ViewBindings.findChildViewById(rootView, i);
        if (bottomLine != null) {
            i = R.id.filterCloseBtn;
            ImageView filterCloseBtn = ViewBindings.findChildViewById(rootView, i);
            if (filterCloseBtn != null) {
                i = R.id.filterDialogConfirmBtn;
                TextView filterDialogConfirmBtn = ViewBindings.findChildViewById(rootView, i);
                if (filterDialogConfirmBtn != null) {
                    i = R.id.filterEventTypeRv;
                    // The lookup result is assigned straight to a RecyclerView; a view with this
                    // id but of another class throws ClassCastException here rather than reaching
                    // the missing-view error.
                    RecyclerView filterEventTypeRv = ViewBindings.findChildViewById(rootView, i);
                    if (filterEventTypeRv != null) {
                        i = R.id.filterEventTypeTv;
                        TextView filterEventTypeTv = ViewBindings.findChildViewById(rootView, i);
                        if (filterEventTypeTv != null) {
                            i = R.id.filterMultiChooseTv;
                            TextView filterMultiChooseTv = ViewBindings.findChildViewById(rootView, i);
                            if (filterMultiChooseTv != null) {
                                i = R.id.filterTitle;
                                TextView filterTitle = ViewBindings.findChildViewById(rootView, i);
                                if (filterTitle != null) {
                                    i = R.id.filterTopBar;
                                    View filterTopBar = ViewBindings.findChildViewById(rootView, i);
                                    if (filterTopBar != null) {
                                        i = R.id.filterTopBarLine;
                                        View filterTopBarLine = ViewBindings.findChildViewById(rootView, i);
                                        // Only this innermost branch creates the binding; every
                                        // null check that fails drops out of the nested ifs to the
                                        // throw below.
                                        if (filterTopBarLine != null)
                                            return new PbFilterEventTypeLayoutBinding((ConstraintLayout)rootView, bottomLine, filterCloseBtn, filterDialogConfirmBtn, filterEventTypeRv, filterEventTypeTv, filterMultiChooseTv, filterTitle, filterTopBar, filterTopBarLine);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if filterTitle is missing, the six lookups from bottomLine to
        // filterMultiChooseTv succeed, i equals R.id.filterTitle and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the sensitivity screen, a ConstraintLayout root with a required RecyclerView and a tip
 * TextView. inflate builds LayoutRes.activity_sensitivity and hands the root to bind, which either
 * returns a binding holding both children or throws. The one-argument inflate skips the parent
 * entirely.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import app.res.LayoutRes;

public final class SensitivityBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView contentList;
    public final TextView tipText;

    private SensitivityBinding(ConstraintLayout rootView, RecyclerView contentList, TextView tipText) {
        this.rootView = rootView;
        this.contentList = contentList;
        this.tipText = tipText;
    }

    /**
     * The list is checked before the tip. If the list is missing, id still names rv_content and
     * the tip lookup never runs. The ConstraintLayout cast comes only after both children are
     * found.
     */
    public static SensitivityBinding bind(View view) {
        int id = ViewIds.rv_content;
        RecyclerView contentList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (contentList != null) {
            id = ViewIds.tv_tip;
            TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (tipText != null) {
                return new SensitivityBinding((ConstraintLayout) view, contentList, tipText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static SensitivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * inflate is always called with attach false. attachToParent only controls the manual addView, so viewGroup
     * must be non-null when attachToParent is true.
     */
    public static SensitivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.activity_sensitivity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so a missing child throws after the view was already
        // attached to viewGroup.
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

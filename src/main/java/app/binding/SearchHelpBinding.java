package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.LayoutRes;

/**
 * Binding for a ConstraintLayout root with two required TextViews.
 */
public final class SearchHelpBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView nextTipText;
    public final TextView titleText;

    private SearchHelpBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.nextTipText = textView;
        this.titleText = textView2;
    }

    /**
     * Requires tv_next_tip_1, then tv_title. The first absent one is named in the
     * NullPointerException, and the root must be a ConstraintLayout.
     */
    public static SearchHelpBinding bind(View view) {
        int i = ViewIds.tv_next_tip_1;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = ViewIds.tv_title;
            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                // nextTipText is the first argument and titleText the second. Both are TextViews,
                // so swapping them would compile.
                return new SearchHelpBinding((ConstraintLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SearchHelpBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchHelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.activity_serachhelp, viewGroup, false);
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

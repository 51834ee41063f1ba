/*
 * Binds the search help screen. inflate builds LayoutRes.activity_serachhelp, adds it to viewGroup
 * only when attachToParent is true, and passes it to bind. bind requires two TextViews under a
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.LayoutRes;

public final class SearchHelpBinding implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView nextTipText;
    public final TextView titleText;

    private SearchHelpBinding(ConstraintLayout rootView, TextView nextTipText, TextView titleText) {
        this.rootView = rootView;
        this.nextTipText = nextTipText;
        this.titleText = titleText;
    }

    /**
     * The tip text is looked up before the title, and whichever is first missing names the
     * exception. The root cast runs only when both exist.
     */
    public static SearchHelpBinding bind(View view) {
        int id = ViewIds.tv_next_tip_1;
        TextView nextTipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (nextTipText != null) {
            id = ViewIds.tv_title;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                return new SearchHelpBinding((ConstraintLayout) view, nextTipText, titleText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Uses a null parent and no attach, so the caller adds getRoot() to a hierarchy itself.
     */
    public static SearchHelpBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static SearchHelpBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutRes.activity_serachhelp, viewGroup, false);
        // attachToParent true with a null viewGroup fails at addView. inflate is passed false, so
        // the view is never added twice.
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

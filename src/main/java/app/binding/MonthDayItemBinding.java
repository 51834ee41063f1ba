/*
 * Binds the adapter_month_day layout: a RelativeLayout root with a day text and a plain View with
 * id view_has_data. inflate exists only in its three-argument form and always ends in bind, which
 * requires both children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class MonthDayItemBinding implements ViewBinding {
    private final RelativeLayout root;

    public final RelativeLayout container;

    public final TextView dayText;

    /**
     * Typed as plain View, so a view of any class with this id satisfies the lookup.
     */
    public final View hasDataView;

    private MonthDayItemBinding(RelativeLayout root, RelativeLayout container, TextView dayText,
            View hasDataView) {
        this.root = root;
        this.container = container;
        this.dayText = dayText;
        this.hasDataView = hasDataView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static MonthDayItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.adapter_month_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MonthDayItemBinding bind(View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            // Here the cast runs first, so a root of the wrong type throws ClassCastException
            // before any child lookup. id is still unassigned at this point, which compiles
            // because no break comes before its first assignment.
            RelativeLayout container = (RelativeLayout) rootView;

            id = ViewIds.tv_day;
            TextView dayText = ViewBindings.findChildViewById(rootView, id);
            if (dayText == null) {
                break missingId;
            }

            id = ViewIds.view_has_data;
            View hasDataView = ViewBindings.findChildViewById(rootView, id);
            if (hasDataView == null) {
                break missingId;
            }

            // Root and container receive the same reference.
            return new MonthDayItemBinding(container, container, dayText, hasDataView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

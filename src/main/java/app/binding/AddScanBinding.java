/*
 * Wraps an already inflated LinearLayout root and resolves three required descendant views by id,
 * keeping them with the root in final fields. The only way to get an instance is bind, which looks
 * each child up in a fixed order and throws as soon as one is absent. A returned binding therefore
 * always holds non-null references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * View Binding implementation.
 */
public final class AddScanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout llAdd;

    @NonNull
    public final LinearLayout llScan;

    @NonNull
    public final View viewHomeEmpty;

    private AddScanBinding(@NonNull LinearLayout root, @NonNull LinearLayout llAdd,
            @NonNull LinearLayout llScan, @NonNull View viewHomeEmpty) {
        this.root = root;
        this.llAdd = llAdd;
        this.llScan = llScan;
        this.viewHomeEmpty = viewHomeEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddScanBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the id that failed. For example, if ll_add is found but ll_scan is not, id equals
        // ViewIds.ll_scan and the message names that resource.
        missingId:
        {
            id = ViewIds.ll_add;
            LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
            if (llAdd == null) {
                break missingId;
            }

            id = ViewIds.ll_scan;
            LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
            if (llScan == null) {
                break missingId;
            }

            id = ViewIds.view_home_empty;
            View viewHomeEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewHomeEmpty == null) {
                break missingId;
            }

            return new AddScanBinding((LinearLayout) rootView, llAdd, llScan, viewHomeEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

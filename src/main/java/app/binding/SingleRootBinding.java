/*
 * Wraps a ConstraintLayout root with no child lookups, so bind touches no resources and cannot
 * fail on a missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View Binding implementation for a layout whose only bound view is its ConstraintLayout root.
 */
public final class SingleRootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private SingleRootBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleRootBinding bind(@NonNull View rootView) {
        // Rejects null explicitly with a message naming the parameter. A root that is not a
        // ConstraintLayout then fails at the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SingleRootBinding((ConstraintLayout) rootView);
    }
}

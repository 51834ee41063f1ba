/*
 * Binds the activity_logs layout, a RelativeLayout root with one required RecyclerView exposed as
 * list. The one-argument inflate defaults to no parent, the three-argument form inflates and
 * optionally attaches, and both finish in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

/**
 * View Binding implementation for the activity_logs layout.
 */
public final class LogsActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final RecyclerView list;

    private LogsActivityBinding(@NonNull RelativeLayout root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LogsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogsActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view. If attachToParent is true, parent must be non-null
        // because addView is then called on it.
        View root = inflater.inflate(LayoutRes.activity_logs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogsActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The list field is resolved from the rv_content id, so a missing view there makes the
            // exception name rv_content.
            id = ViewIds.rv_content;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, even when the list
            // was found.
            return new LogsActivityBinding((RelativeLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

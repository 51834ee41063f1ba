/*
 * Binds a RelativeLayout root and the single required TextView found under tv_content_clarity.
 * bind is the only factory, and it either returns a fully populated binding or throws.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

/**
 * View Binding implementation.
 */
public final class ContentClarityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView contentClarity;

    private ContentClarityBinding(@NonNull RelativeLayout root,
            @NonNull TextView contentClarity) {
        this.root = root;
        this.contentClarity = contentClarity;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentClarityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives the one lookup a shared exit to the error path, where id still
        // names tv_content_clarity for the exception message.
        missingId:
        {
            id = ViewIds.tv_content_clarity;
            TextView contentClarity = ViewBindings.findChildViewById(rootView, id);
            if (contentClarity == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout.
            return new ContentClarityBinding((RelativeLayout) rootView, contentClarity);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

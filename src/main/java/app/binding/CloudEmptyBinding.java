/*
 * Wraps an existing RelativeLayout hierarchy in a binding whose fields bind resolves. There is no
 * inflate method, so callers must inflate or obtain the view themselves. bind checks four child
 * ids in order, then uses the root as both root and container.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class CloudEmptyBinding implements ViewBinding {
    private final RelativeLayout root;

    public final TextView nextButton;

    public final RelativeLayout commitLayout;

    public final RecyclerView contentList;

    public final TextView emptyText;

    /**
     * Alias of root: both fields receive the same cast view, so a change through either affects
     * one object.
     */
    public final RelativeLayout container;

    private CloudEmptyBinding(RelativeLayout root, TextView nextButton, RelativeLayout commitLayout,
            RecyclerView contentList, TextView emptyText, RelativeLayout container) {
        this.root = root;
        this.nextButton = nextButton;
        this.commitLayout = commitLayout;
        this.contentList = contentList;
        this.emptyText = emptyText;
        this.container = container;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static CloudEmptyBinding bind(View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = ViewIds.btn_next;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = ViewIds.rl_commit;
            RelativeLayout commitLayout = ViewBindings.findChildViewById(rootView, id);
            if (commitLayout == null) {
                break missingId;
            }

            id = ViewIds.rv_content;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            id = ViewIds.tv_cloud_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // This cast runs after the four lookups. A root that is not a RelativeLayout but
            // contains all four children therefore ends in ClassCastException, not in the
            // missing-view exception.
            RelativeLayout container = (RelativeLayout) rootView;

            // This second cast repeats the one above on the same object, so it cannot fail once
            // container was assigned.
            return new CloudEmptyBinding((RelativeLayout) rootView, nextButton, commitLayout, contentList, emptyText, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

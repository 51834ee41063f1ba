/*
 * Binds the activity_cloud_status layout, whose only required child is a RecyclerView with id
 * rv_content under a ConstraintLayout root. Either inflate variant inflates the layout and then
 * calls bind. bind fails with a NullPointerException that names the id when that child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class CloudStatusBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView contentList;

    private CloudStatusBinding(ConstraintLayout root, RecyclerView contentList) {
        this.root = root;
        this.contentList = contentList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static CloudStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CloudStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which is what bind
        // expects. If attachment is requested, addView does it afterwards and needs a non-null
        // parent.
        View root = inflater.inflate(LayoutRes.activity_cloud_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CloudStatusBinding bind(View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = ViewIds.rv_content;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            // The root cast runs only after rv_content was found.
            return new CloudStatusBinding((ConstraintLayout) rootView, contentList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

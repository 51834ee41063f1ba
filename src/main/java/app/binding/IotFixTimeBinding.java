/*
 * Gives typed access to the SwipeRecyclerView and tip TextView of the activity_iot_fix_time
 * layout, whose root must be a ConstraintLayout. inflate builds the tree and forwards its root to
 * bind. bind finds both children by id in order and returns an instance only when both exist;
 * otherwise it throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.res.R;

public final class IotFixTimeBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final SwipeRecyclerView rvContent;

    public final TextView tvTip;

    private IotFixTimeBinding(
            ConstraintLayout rootView,
            SwipeRecyclerView rvContent,
            TextView tvTip) {
        this.rootView = rootView;
        this.rvContent = rvContent;
        this.tvTip = tvTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static app.binding.IotFixTimeBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false never reaches parent.addView, so this overload
        // works without a container.
        return inflate(inflater, null, false);
    }

    public static app.binding.IotFixTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_iot_fix_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static app.binding.IotFixTimeBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.rv_content;
            SwipeRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
            if (rvContent == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // Both lookups have succeeded by this point, so rvContent and tvTip stay non-null for
            // the instance's whole life, as the fields are final.
            return new app.binding.IotFixTimeBinding((ConstraintLayout) rootView, rvContent, tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

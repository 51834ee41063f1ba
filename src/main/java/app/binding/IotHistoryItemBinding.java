/*
 * Binds the adapter_iot_history layout: a ConstraintLayout root holding a CustomerIotVIew and a
 * date TextView. Only the three-argument inflate is offered, so callers always supply the parent
 * and the attach flag. It funnels into bind, which fails on the first missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CustomerIotVIew;

import app.res.LayoutRes;
import app.res.ViewIds;

/**
 * View Binding implementation for the adapter_iot_history layout.
 */
public final class IotHistoryItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CustomerIotVIew civContent;

    @NonNull
    public final TextView tvDate;

    private IotHistoryItemBinding(@NonNull ConstraintLayout root,
            @NonNull CustomerIotVIew civContent, @NonNull TextView tvDate) {
        this.root = root;
        this.civContent = civContent;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IotHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below instead of by the inflater, so parent may be null only
        // when attachToParent is false. Passing false with a real parent gives the view the
        // parent's layout params without adding it.
        View root = inflater.inflate(LayoutRes.adapter_iot_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IotHistoryItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is civ_content, then tv_date. If both are missing, only civ_content is
        // reported, because the block exits on the first failure.
        missingId:
        {
            id = ViewIds.civ_content;
            CustomerIotVIew civContent = ViewBindings.findChildViewById(rootView, id);
            if (civContent == null) {
                break missingId;
            }

            id = ViewIds.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            return new IotHistoryItemBinding((ConstraintLayout) rootView, civContent, tvDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

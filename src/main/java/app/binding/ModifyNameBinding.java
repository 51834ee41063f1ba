/*
 * Inflates or binds the activity_modify_name layout and exposes its name input, clear icon, commit
 * button and error text as final fields on a RelativeLayout root. inflate hands the fresh root to
 * bind. bind requires all four ids and throws a NullPointerException naming the first missing one,
 * so no field of a returned binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class ModifyNameBinding implements ViewBinding {
    private final RelativeLayout root;

    public final EditText nameInput;

    public final ImageView clearIcon;

    public final TextView commitButton;

    public final TextView errorText;

    private ModifyNameBinding(RelativeLayout root, EditText nameInput, ImageView clearIcon,
            TextView commitButton, TextView errorText) {
        this.root = root;
        this.nameInput = nameInput;
        this.clearIcon = clearIcon;
        this.commitButton = commitButton;
        this.errorText = errorText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Without a parent, the inflated root gets no layout params from a parent and stays detached.
     */
    public static ModifyNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ModifyNameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than parent, so bind
        // receives the right view to cast.
        View root = inflater.inflate(LayoutRes.activity_modify_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ModifyNameBinding bind(View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = ViewIds.et_name;
            EditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) {
                break missingId;
            }

            id = ViewIds.iv_clear;
            // iv_clear is the same id constant that ShareAccountBinding and ChargeBinding look up.
            // Each binding searches only its own root, so the shared id does not clash.
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = ViewIds.tv_commit_deviceName;
            TextView commitButton = ViewBindings.findChildViewById(rootView, id);
            if (commitButton == null) {
                break missingId;
            }

            id = ViewIds.tv_error_name;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // The root cast waits until all four lookups succeed.
            return new ModifyNameBinding((RelativeLayout) rootView, nameInput, clearIcon,
                                commitButton, errorText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

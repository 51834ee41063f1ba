/*
 * Holds typed references to the views of a layout whose root is a LinearLayout; bind finds them
 * once and exposes them as final fields. bind looks up five descendant ids in a fixed order and
 * casts the root view itself. It either returns a binding with every field filled in or throws, so
 * no instance ever holds a null view. getRoot and container return the same LinearLayout object.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class ChargeBinding implements ViewBinding {
    private final LinearLayout root;

    public final EditText editText;

    public final ImageView clearIcon;

    /**
     * Same object as root, because bind passes the cast root view for both constructor arguments.
     */
    public final LinearLayout container;

    public final RecyclerView chargeList;

    public final TextView chargeText;

    public final TextView emptyText;

    private ChargeBinding(LinearLayout root, EditText editText, ImageView clearIcon,
            LinearLayout container, RecyclerView chargeList, TextView chargeText,
            TextView emptyText) {
        this.root = root;
        this.editText = editText;
        this.clearIcon = clearIcon;
        this.container = container;
        this.chargeList = chargeList;
        this.chargeText = chargeText;
        this.emptyText = emptyText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ChargeBinding bind(View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = ViewIds.et_content;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = ViewIds.iv_clear;
            ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            // The cast runs only after the edit text and clear icon were found. A root of another
            // type that has both children therefore fails here with ClassCastException rather than
            // with the missing-view exception.
            LinearLayout container = (LinearLayout) rootView;

            id = ViewIds.rv_charge_content;
            RecyclerView chargeList = ViewBindings.findChildViewById(rootView, id);
            if (chargeList == null) {
                break missingId;
            }

            id = ViewIds.tv_charge;
            TextView chargeText = ViewBindings.findChildViewById(rootView, id);
            if (chargeText == null) {
                break missingId;
            }

            id = ViewIds.tv_charge_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            return new ChargeBinding(container, editText, clearIcon, container, chargeList,
                                chargeText, emptyText);
        }
        // Only a break leads here, so id names the lookup that returned null. If both tv_charge
        // and tv_charge_empty are absent, the message reports tv_charge because it is checked
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Inflates or binds the activity_share_account layout with a LinearLayout root and exposes seven
 * of its descendants: an edit text, two icons, an area container with two texts, and a share text.
 * Both inflate overloads pass their result to bind, which resolves seven ids in a fixed order and
 * throws a NullPointerException naming the first one missing. The root cast comes after all
 * lookups, so a returned binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class ShareAccountBinding implements ViewBinding {
    private final LinearLayout root;

    public final EditText editText;

    public final ImageView clearIcon;

    public final ImageView phoneIcon;

    public final LinearLayout areaLayout;

    public final TextView areaText;

    public final TextView areaName;

    public final TextView shareText;

    private ShareAccountBinding(LinearLayout root, EditText editText, ImageView clearIcon,
            ImageView phoneIcon, LinearLayout areaLayout, TextView areaText, TextView areaName,
            TextView shareText) {
        this.root = root;
        this.editText = editText;
        this.clearIcon = clearIcon;
        this.phoneIcon = phoneIcon;
        this.areaLayout = areaLayout;
        this.areaText = areaText;
        this.areaName = areaName;
        this.shareText = shareText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Form with no parent: the root is inflated without layout params from any parent and is not
     * attached.
     */
    public static ShareAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShareAccountBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, which is the view bind
        // expects; a given parent still supplies layout params.
        View root = inflater.inflate(LayoutRes.activity_share_account, parent, false);
        // Attaching after inflation needs a non-null parent; with a null parent and a true flag,
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareAccountBinding bind(View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            // et_content and iv_clear are the same id constants that ChargeBinding looks up first.
            // The two bindings differ from the third lookup on, and each searches only its own
            // root.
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

            id = ViewIds.iv_phone;
            ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (phoneIcon == null) {
                break missingId;
            }

            id = ViewIds.ll_area;
            LinearLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
            if (areaLayout == null) {
                break missingId;
            }

            // tv_area and tv_area_name are separate ids checked in this order, so if both are
            // absent the message names tv_area.
            id = ViewIds.tv_area;
            TextView areaText = ViewBindings.findChildViewById(rootView, id);
            if (areaText == null) {
                break missingId;
            }

            id = ViewIds.tv_area_name;
            TextView areaName = ViewBindings.findChildViewById(rootView, id);
            if (areaName == null) {
                break missingId;
            }

            id = ViewIds.tv_share;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            return new ShareAccountBinding((LinearLayout) rootView, editText, clearIcon, phoneIcon,
                    areaLayout, areaText, areaName, shareText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an existing RelativeLayout root that must contain an ImageView with id tv_recharge_close
 * and a TextView with id tv_show_recharge. There is no inflate, so the caller provides the view.
 * bind checks the image first, then the text, and casts the root last.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class RechargeBinding implements ViewBinding {
    private final RelativeLayout root;

    public final ImageView closeButton;

    public final TextView rechargeText;

    private RechargeBinding(RelativeLayout root, ImageView closeButton, TextView rechargeText) {
        this.root = root;
        this.closeButton = closeButton;
        this.rechargeText = rechargeText;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static RechargeBinding bind(View rootView) {
        // The first missing view breaks out of the block with its id.
        int id;
        missingId: {
            id = ViewIds.tv_recharge_close;
            // The variable's declared type fixes the expected class. A view with this id that is
            // not an ImageView raises ClassCastException here instead of breaking out.
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = ViewIds.tv_show_recharge;
            TextView rechargeText = ViewBindings.findChildViewById(rootView, id);
            if (rechargeText == null) {
                break missingId;
            }

            return new RechargeBinding((RelativeLayout) rootView, closeButton, rechargeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds an existing view tree whose root is a RelativeLayout holding a required CustomSpeekView
 * with id csv_content_bottom_right. There is no inflate here, so the caller supplies an already
 * inflated view, as MultilayerBinding does for view_speek_br.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.lanviza.ishome.view.CustomSpeekView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class CustomSpeekBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final CustomSpeekView csvContentBottomRight;

    private CustomSpeekBinding(
            RelativeLayout rootView,
            CustomSpeekView csvContentBottomRight) {
        this.rootView = rootView;
        this.csvContentBottomRight = csvContentBottomRight;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static app.binding.CustomSpeekBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.csv_content_bottom_right;
            CustomSpeekView csvContentBottomRight = ViewBindings.findChildViewById(rootView, id);
            if (csvContentBottomRight == null) {
                break missingId;
            }

            return new app.binding.CustomSpeekBinding((RelativeLayout) rootView, csvContentBottomRight);
        }
        // Reached only when the lookup failed. The NullPointerException names
        // csv_content_bottom_right and propagates to whoever called bind, including a parent
        // binding's bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Wraps an existing LinearLayout root and its one required TextView child. There is no inflate
 * here, so callers must pass an already-built view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;

public final class CameraTitleGunBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final TextView gunTitleText;

    private CameraTitleGunBinding(LinearLayout rootView, TextView gunTitleText) {
        this.rootView = rootView;
        this.gunTitleText = gunTitleText;
    }

    /**
     * A missing title view throws NullPointerException with its resource name. A root of another
     * type fails the LinearLayout cast instead.
     */
    public static CameraTitleGunBinding bind(View view) {
        int id = ViewIds.tv_camera_title_gun;
        TextView gunTitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (gunTitleText != null) {
            return new CameraTitleGunBinding((LinearLayout) view, gunTitleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

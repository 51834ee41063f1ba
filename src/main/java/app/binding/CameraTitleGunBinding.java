package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * Binding for a LinearLayout root with one required TextView, tv_camera_title_gun.
 */
public final class CameraTitleGunBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final TextView gunTitleText;

    private CameraTitleGunBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.gunTitleText = textView;
    }

    /**
     * Throws NullPointerException naming the id if the text view is absent. The root must be a
     * LinearLayout or the cast throws.
     */
    public static CameraTitleGunBinding bind(View view) {
        int i = ViewIds.tv_camera_title_gun;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            return new CameraTitleGunBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

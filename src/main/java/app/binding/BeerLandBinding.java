package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.ViewIds;

/**
 * Binding for a LinearLayout root with one required ImageView child, iv_Beer_land.
 */
public final class BeerLandBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final ImageView beerLandImage;

    private BeerLandBinding(LinearLayout linearLayout, ImageView imageView) {
        this.rootView = linearLayout;
        this.beerLandImage = imageView;
    }

    /**
     * Throws NullPointerException naming the id if the image is absent. A root that is not a
     * LinearLayout fails the cast.
     */
    public static BeerLandBinding bind(View view) {
        int i = ViewIds.iv_Beer_land;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            return new BeerLandBinding((LinearLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Wraps an already-inflated LinearLayout root and its one required image child, and bind is the
 * only way to build it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.ViewIds;

public final class BeerLandBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;
    public final ImageView beerLandImage;

    private BeerLandBinding(LinearLayout rootView, ImageView beerLandImage) {
        this.rootView = rootView;
        this.beerLandImage = beerLandImage;
    }

    /**
     * Throws NullPointerException naming the image's id when it is missing. The root cast is
     * checked only after the lookup succeeds.
     */
    public static BeerLandBinding bind(View view) {
        int id = ViewIds.iv_Beer_land;
        ImageView beerLandImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (beerLandImage != null) {
            return new BeerLandBinding((LinearLayout) view, beerLandImage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

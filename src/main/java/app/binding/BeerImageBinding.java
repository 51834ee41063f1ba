/*
 * Binds an existing layout whose LinearLayout root holds a single image under iv_Beer and exposes
 * it as beerImage. There is no inflate method, so callers must pass a root view they already have.
 * A missing iv_Beer child ends in a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class BeerImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView beerImage;

  private BeerImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView beerImage) {
    this.rootView = rootView;
    this.beerImage = beerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeerImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = ViewIds.iv_Beer;
      ImageView beerImage = ViewBindings.findChildViewById(rootView, id);
      if (beerImage == null) {
        break missingId;
      }

      // The root type is checked only here, by cast, after the image was found.
      return new BeerImageBinding((LinearLayout) rootView, beerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an existing view tree whose LinearLayout root holds tv_sd_land and tv_template_land. There
 * is no inflate, so callers pass a root they already have to bind. bind looks up both TextViews in
 * that order and throws a NullPointerException naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class LandSdTemplateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvSdLand;

  public final TextView tvTemplateLand;

  private LandSdTemplateBinding(LinearLayout rootView, TextView tvSdLand,
      TextView tvTemplateLand) {
    this.rootView = rootView;
    this.tvSdLand = tvSdLand;
    this.tvTemplateLand = tvTemplateLand;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LandSdTemplateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sd_land;
      TextView tvSdLand = ViewBindings.findChildViewById(rootView, id);
      if (tvSdLand == null) {
        break missingId;
      }

      id = R.id.tv_template_land;
      TextView tvTemplateLand = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateLand == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException.
      return new LandSdTemplateBinding((LinearLayout) rootView, tvSdLand, tvTemplateLand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

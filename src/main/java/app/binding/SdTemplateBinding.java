/*
 * Binds an existing LinearLayout root with two TextViews, tv_sd and tv_template, for callers that
 * already hold the view. bind looks them up in that order and throws a NullPointerException naming
 * whichever is absent first; nothing is assigned before both are found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class SdTemplateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvSd;

  public final TextView tvTemplate;

  private SdTemplateBinding(LinearLayout rootView, TextView tvSd, TextView tvTemplate) {
    this.rootView = rootView;
    this.tvSd = tvSd;
    this.tvTemplate = tvTemplate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SdTemplateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sd;
      TextView tvSd = ViewBindings.findChildViewById(rootView, id);
      if (tvSd == null) {
        break missingId;
      }

      id = R.id.tv_template;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      // Both children were found; the root is cast last, so a root that is not a LinearLayout
      // fails only here.
      return new SdTemplateBinding((LinearLayout) rootView, tvSd, tvTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

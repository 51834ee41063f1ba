/*
 * Turns the activity_electron layout into typed fields: a GeoFenceView, image and text views,
 * three RelativeLayouts and a nested StudyTextBinding. inflate creates the tree and passes its
 * root to bind. bind resolves ten children in order and builds the holder only once all of them
 * are present. The nested binding is built by StudyTextBinding.bind from the found child view as
 * soon as that view is found, before the later lookups run.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanviza.ishome.view.GeoFenceView;

import app.res.LayoutRes;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElectronBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final GeoFenceView gfvContent;

  @NonNull public final ImageView ivContent;

  @NonNull public final ImageView ivNewback;

  /**
   * Holds a binding object rather than a View, so callers reach the layout_electron_skip view
   * through StudyTextBinding.
   */
  @NonNull public final StudyTextBinding layoutElectronSkip;

  @NonNull public final RelativeLayout rlContent;

  @NonNull public final RelativeLayout rlTitleView;

  @NonNull public final RelativeLayout rlView;

  @NonNull public final TextView tvCancel;

  @NonNull public final TextView tvNewtitle;

  @NonNull public final TextView tvSave;

  private ElectronBinding(@NonNull RelativeLayout rootView, @NonNull GeoFenceView gfvContent,
      @NonNull ImageView ivContent, @NonNull ImageView ivNewback,
      @NonNull StudyTextBinding layoutElectronSkip, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTitleView, @NonNull RelativeLayout rlView,
      @NonNull TextView tvCancel, @NonNull TextView tvNewtitle, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.gfvContent = gfvContent;
    this.ivContent = ivContent;
    this.ivNewback = ivNewback;
    this.layoutElectronSkip = layoutElectronSkip;
    this.rlContent = rlContent;
    this.rlTitleView = rlTitleView;
    this.rlView = rlView;
    this.tvCancel = tvCancel;
    this.tvNewtitle = tvNewtitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElectronBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElectronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens next, and a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(LayoutRes.activity_electron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElectronBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ViewIds.gfv_content;
      GeoFenceView gfvContent = ViewBindings.findChildViewById(rootView, id);
      if (gfvContent == null) {
        break missingId;
      }

      id = ViewIds.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.iv_newback;
      ImageView ivNewback = ViewBindings.findChildViewById(rootView, id);
      if (ivNewback == null) {
        break missingId;
      }

      id = ViewIds.layout_electron_skip;
      // Found as a plain View because only its id is checked here; typing it is left to
      // StudyTextBinding.bind below.
      View layoutElectronSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutElectronSkip == null) {
        break missingId;
      }
      // Anything StudyTextBinding.bind throws leaves this method directly rather than through the
      // missing-id message below.
      StudyTextBinding binding_layoutElectronSkip = StudyTextBinding.bind(layoutElectronSkip);

      // rl_content is an ordinary child here and is looked up like the others.
      id = ViewIds.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = ViewIds.rl_titleView;
      RelativeLayout rlTitleView = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleView == null) {
        break missingId;
      }

      id = ViewIds.rl_view;
      RelativeLayout rlView = ViewBindings.findChildViewById(rootView, id);
      if (rlView == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_newtitle;
      TextView tvNewtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewtitle == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException, which happens
      // only after all ten lookups have succeeded.
      return new ElectronBinding((RelativeLayout) rootView, gfvContent, ivContent, ivNewback,
          binding_layoutElectronSkip, rlContent, rlTitleView, rlView, tvCancel, tvNewtitle, tvSave);
    }
    // id is the last one assigned; for example, it is tv_cancel when every lookup before it
    // succeeded and tv_cancel failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the view tree of LayoutRes.activity_multilayer: six views found by id, the root under a
 * second name, and four included sub-layouts, each wrapped in its own binding class. inflate
 * creates the tree and hands it to bind. bind resolves ids one after another in a fixed order and
 * passes each included layout's root to that layout's own bind. It stops at the first id it cannot
 * find. The root is reused as clContent, so both fields refer to the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.res.LayoutRes;
import app.res.ViewIds;

import com.lanviza.ishome.view.MultiLayerView;
import com.lanviza.ishome.view.ZasdPtzView;

public final class ActivityMultilayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZasdPtzView ccvContent;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds a binding for an included layout rather than a view; that layout's root and children are
   * reached through the binding's own fields.
   */
  @NonNull
  public final SpeakSingleLandBinding horizontalSpeek;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final MultiLayerView mlvContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final HorizontalToolbarBinding viewPlayerBottom;

  @NonNull
  public final LandscapeControlsBinding viewPlayerBottomLannd;

  @NonNull
  public final SpeakSingleBinding viewSpeekBottom;

  @NonNull
  public final ViewPager2 vpContent;

  private ActivityMultilayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZasdPtzView ccvContent, @NonNull ConstraintLayout clContent,
      @NonNull SpeakSingleLandBinding horizontalSpeek, @NonNull ImageView ivZoomIn,
      @NonNull ImageView ivZoomOut, @NonNull MultiLayerView mlvContent,
      @NonNull RecyclerView rvContent, @NonNull HorizontalToolbarBinding viewPlayerBottom,
      @NonNull LandscapeControlsBinding viewPlayerBottomLannd,
      @NonNull SpeakSingleBinding viewSpeekBottom, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.ccvContent = ccvContent;
    this.clContent = clContent;
    this.horizontalSpeek = horizontalSpeek;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.mlvContent = mlvContent;
    this.rvContent = rvContent;
    this.viewPlayerBottom = viewPlayerBottom;
    this.viewPlayerBottomLannd = viewPlayerBottomLannd;
    this.viewSpeekBottom = viewSpeekBottom;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultilayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultilayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.activity_multilayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultilayerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block and reports the missing id.
    int id;
    // id is overwritten before each lookup, so only the first absent view is reported. For
    // example, if both iv_zoom_in and iv_zoom_out are absent, the break happens at iv_zoom_in and
    // the message names only that id.
    missingId: {
      id = ViewIds.ccv_content;
      ZasdPtzView ccvContent = ViewBindings.findChildViewById(rootView, id);
      if (ccvContent == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById searches below the root, not the root itself.
      // The root is cast and reused instead, and a root that is not a ConstraintLayout fails with
      // ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = ViewIds.horizontal_speek;
      View horizontalSpeek = ViewBindings.findChildViewById(rootView, id);
      if (horizontalSpeek == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own exception naming a child id of the
      // included layout, so that failure never reaches the error path of this method.
      SpeakSingleLandBinding binding_horizontalSpeek = SpeakSingleLandBinding.bind(horizontalSpeek);

      id = ViewIds.iv_zoom_in;
      ImageView ivZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomIn == null) {
        break missingId;
      }

      id = ViewIds.iv_zoom_out;
      ImageView ivZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (ivZoomOut == null) {
        break missingId;
      }

      id = ViewIds.mlv_content;
      MultiLayerView mlvContent = ViewBindings.findChildViewById(rootView, id);
      if (mlvContent == null) {
        break missingId;
      }

      id = ViewIds.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = ViewIds.view_player_bottom;
      View viewPlayerBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerBottom == null) {
        break missingId;
      }
      HorizontalToolbarBinding binding_viewPlayerBottom = HorizontalToolbarBinding.bind(viewPlayerBottom);

      id = ViewIds.view_player_bottom_lannd;
      View viewPlayerBottomLannd = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerBottomLannd == null) {
        break missingId;
      }
      LandscapeControlsBinding binding_viewPlayerBottomLannd = LandscapeControlsBinding.bind(viewPlayerBottomLannd);

      id = ViewIds.view_speek_bottom;
      View viewSpeekBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSpeekBottom == null) {
        break missingId;
      }
      SpeakSingleBinding binding_viewSpeekBottom = SpeakSingleBinding.bind(viewSpeekBottom);

      id = ViewIds.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is what keeps all fields
      // non-null.
      return new ActivityMultilayerBinding((ConstraintLayout) rootView, ccvContent, clContent,
          binding_horizontalSpeek, ivZoomIn, ivZoomOut, mlvContent, rvContent,
          binding_viewPlayerBottom, binding_viewPlayerBottomLannd, binding_viewSpeekBottom,
          vpContent);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

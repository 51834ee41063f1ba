/*
 * Binds the activity_playback layout: a RelativeLayout holding a loading indicator, content
 * containers, a close button, a text view and six included sub-layouts. bind resolves plain views
 * by id. For each included sub-layout, it finds that sub-layout's root as a plain View and passes
 * it to the matching binding's own bind. The result nests six child bindings alongside the direct
 * view fields. The inflate overloads only produce the tree and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.NCircleProgressView;

import app.res.R;

public final class PlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NCircleProgressView cpvLoading;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LandscapeControlBinding2 horizontalTitlebar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout reLoading;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * This is the same object as rootView. bind assigns the root itself rather than searching for
   * it, so both getRoot and this field return the outer layout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final OpenCloudBinding viewNoOpenCloud;

  @NonNull
  public final OpenCloudLandBinding viewNoOpenCloudLand;

  @NonNull
  public final EmptyContentBinding viewNoSdcardLand;

  @NonNull
  public final EmptySdcardBinding viewOffline;

  @NonNull
  public final PlaybackBinding2 viewTopTitle;

  private PlaybackBinding(@NonNull RelativeLayout rootView,
      @NonNull NCircleProgressView cpvLoading, @NonNull FrameLayout flContent,
      @NonNull LandscapeControlBinding2 horizontalTitlebar, @NonNull ImageView ivClose,
      @NonNull RelativeLayout reLoading, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvContent,
      @NonNull OpenCloudBinding viewNoOpenCloud,
      @NonNull OpenCloudLandBinding viewNoOpenCloudLand,
      @NonNull EmptyContentBinding viewNoSdcardLand, @NonNull EmptySdcardBinding viewOffline,
      @NonNull PlaybackBinding2 viewTopTitle) {
    this.rootView = rootView;
    this.cpvLoading = cpvLoading;
    this.flContent = flContent;
    this.horizontalTitlebar = horizontalTitlebar;
    this.ivClose = ivClose;
    this.reLoading = reLoading;
    this.rlContent = rlContent;
    this.rlRoot = rlRoot;
    this.tvContent = tvContent;
    this.viewNoOpenCloud = viewNoOpenCloud;
    this.viewNoOpenCloudLand = viewNoOpenCloudLand;
    this.viewNoSdcardLand = viewNoSdcardLand;
    this.viewOffline = viewOffline;
    this.viewTopTitle = viewTopTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so layout parameters come from parent, while the single
    // addView below controls attachment.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups and nested binds are interleaved in field order. The first null exits this block
    // with id holding that view's id, and the code after the block turns it into the exception.
    missingId: {
      id = R.id.cpv_loading;
      NCircleProgressView cpvLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpvLoading == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.horizontal_titlebar;
      View horizontalTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalTitlebar == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found. Any exception it throws propagates from
      // here before iv_close and the later views are looked up, and it does not come from the
      // message below.
      LandscapeControlBinding2 binding_horizontalTitlebar = LandscapeControlBinding2.bind(horizontalTitlebar);

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.re_loading;
      RelativeLayout reLoading = ViewBindings.findChildViewById(rootView, id);
      if (reLoading == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      // findChildViewById only searches beneath the root, so rlRoot is taken by casting rootView
      // instead of by lookup, and no id is checked for it.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view_no_open_cloud;
      // Example: if view_no_open_cloud is missing, id is R.id.view_no_open_cloud at the break,
      // OpenCloudBinding.bind is never called, and the exception names view_no_open_cloud.
      View viewNoOpenCloud = ViewBindings.findChildViewById(rootView, id);
      if (viewNoOpenCloud == null) {
        break missingId;
      }
      OpenCloudBinding binding_viewNoOpenCloud = OpenCloudBinding.bind(viewNoOpenCloud);

      id = R.id.view_no_open_cloud_land;
      View viewNoOpenCloudLand = ViewBindings.findChildViewById(rootView, id);
      if (viewNoOpenCloudLand == null) {
        break missingId;
      }
      OpenCloudLandBinding binding_viewNoOpenCloudLand = OpenCloudLandBinding.bind(viewNoOpenCloudLand);

      id = R.id.view_no_sdcard_land;
      View viewNoSdcardLand = ViewBindings.findChildViewById(rootView, id);
      if (viewNoSdcardLand == null) {
        break missingId;
      }
      EmptyContentBinding binding_viewNoSdcardLand = EmptyContentBinding.bind(viewNoSdcardLand);

      id = R.id.view_offline;
      View viewOffline = ViewBindings.findChildViewById(rootView, id);
      if (viewOffline == null) {
        break missingId;
      }
      EmptySdcardBinding binding_viewOffline = EmptySdcardBinding.bind(viewOffline);

      id = R.id.view_top_title;
      View viewTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTopTitle == null) {
        break missingId;
      }
      PlaybackBinding2 binding_viewTopTitle = PlaybackBinding2.bind(viewTopTitle);

      // rootView is cast a second time here. Both casts act on the same object, so rlRoot and the
      // stored root are identical.
      return new PlaybackBinding((RelativeLayout) rootView, cpvLoading, flContent,
          binding_horizontalTitlebar, ivClose, reLoading, rlContent, rlRoot, tvContent,
          binding_viewNoOpenCloud, binding_viewNoOpenCloudLand, binding_viewNoSdcardLand,
          binding_viewOffline, binding_viewTopTitle);
    }
    // getResourceName is called only on this failure path, to turn the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_down_suc layout, a RelativeLayout root with four TextViews and a ViewPager
 * found by id, into typed fields. inflate creates the tree and passes the root to bind. bind
 * resolves the children in a fixed order and throws a NullPointerException naming the first absent
 * id. rlContent is not looked up; bind uses the root itself, so rlContent and getRoot() return the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.res.LayoutRes;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadSuccessBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextView ivDelte;

  @NonNull public final TextView ivSave;

  @NonNull public final RelativeLayout rlContent;

  @NonNull public final TextView tvShare;

  @NonNull public final TextView tvTitleSuc;

  @NonNull public final ViewPager vpContent;

  private DownloadSuccessBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivDelte,
      @NonNull TextView ivSave, @NonNull RelativeLayout rlContent, @NonNull TextView tvShare,
      @NonNull TextView tvTitleSuc, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ivDelte = ivDelte;
    this.ivSave = ivSave;
    this.rlContent = rlContent;
    this.tvShare = tvShare;
    this.tvTitleSuc = tvTitleSuc;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.activity_down_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ViewIds.iv_delte;
      TextView ivDelte = ViewBindings.findChildViewById(rootView, id);
      if (ivDelte == null) {
        break missingId;
      }

      id = ViewIds.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is cast and reused instead of
      // looked up. id is left unchanged because this step cannot fail with a missing view, only
      // with ClassCastException.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = ViewIds.tv_title_suc;
      TextView tvTitleSuc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSuc == null) {
        break missingId;
      }

      id = ViewIds.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new DownloadSuccessBinding((RelativeLayout) rootView, ivDelte, ivSave, rlContent,
          tvShare, tvTitleSuc, vpContent);
    }
    // id holds whichever lookup failed; for example, it is vp_content when the four TextViews
    // exist but the ViewPager does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

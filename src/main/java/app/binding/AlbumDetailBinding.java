/*
 * Holds typed references to the views of the activity_albumdetail layout, so callers do not repeat
 * lookups. inflate builds the view tree and passes its root to bind. bind fetches the six required
 * children by id in a fixed order and builds the holder only once all of them are found. A missing
 * child stops bind at the first gap and raises a NullPointerException that names that id; the root
 * must be a RelativeLayout or the final cast fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class AlbumDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; each public field is a view found below it.
   */
  private final RelativeLayout rootView;

  public final ImageView ivAll;

  public final RelativeLayout rlDelete;

  public final RecyclerView rvContent;

  public final TextView tvDelete;

  public final TextView tvEmtpty;

  public final TextView tvShare;

  private AlbumDetailBinding(RelativeLayout rootView, ImageView ivAll, RelativeLayout rlDelete,
      RecyclerView rvContent, TextView tvDelete, TextView tvEmtpty, TextView tvShare) {
    this.rootView = rootView;
    this.ivAll = ivAll;
    this.rlDelete = rlDelete;
    this.rvContent = rvContent;
    this.tvDelete = tvDelete;
    this.tvEmtpty = tvEmtpty;
    this.tvShare = tvShare;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static AlbumDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AlbumDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself rather than parent.
    // parent still supplies layout params, and attachment, when asked for, is done by hand below.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_albumdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlbumDetailBinding bind(View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the first missing view; e.g. if
    // iv_all exists but rl_delete does not, the message names rl_delete.
    missingId: {
      id = R.id.iv_all;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_emtpty;
      TextView tvEmtpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmtpty == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new AlbumDetailBinding((RelativeLayout) rootView, ivAll, rlDelete, rvContent,
          tvDelete, tvEmtpty, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

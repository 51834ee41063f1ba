/*
 * Gives typed access to the children of the adapter_album layout plus its LinearLayout root.
 * inflate creates the tree and passes the root to bind, which looks up nine children by id in
 * declaration order and also exposes the root as layout. The first absent child ends the search,
 * and bind throws a NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class AlbumItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivDelete;

  public final ImageView ivMonitorImg;

  public final ImageView ivSelect;

  public final ImageView ivShare;

  /**
   * Same object as rootView, reachable under this name as well as through getRoot.
   */
  public final LinearLayout layout;

  public final TextView tvAlarmType;

  public final TextView tvFilesize;

  public final TextView tvTime;

  public final View viewBottomLine;

  public final View viewLine;

  private AlbumItemBinding(LinearLayout rootView, ImageView ivDelete, ImageView ivMonitorImg,
      ImageView ivSelect, ImageView ivShare, LinearLayout layout, TextView tvAlarmType,
      TextView tvFilesize, TextView tvTime, View viewBottomLine, View viewLine) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivMonitorImg = ivMonitorImg;
    this.ivSelect = ivSelect;
    this.ivShare = ivShare;
    this.layout = layout;
    this.tvAlarmType = tvAlarmType;
    this.tvFilesize = tvFilesize;
    this.tvTime = tvTime;
    this.viewBottomLine = viewBottomLine;
    this.viewLine = viewLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always supply a parent, possibly null, and
   * choose attachment; a null parent with attachToParent true throws at addView.
   */
  public static AlbumItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlbumItemBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break leaves the missing view's id behind for
    // the message below.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_monitor_img;
      ImageView ivMonitorImg = ViewBindings.findChildViewById(rootView, id);
      if (ivMonitorImg == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // below rootView and would never match the root's own id. A root that is not a LinearLayout
      // throws ClassCastException here, before the remaining lookups.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.tv_alarm_type;
      TextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmType == null) {
        break missingId;
      }

      id = R.id.tv_filesize;
      TextView tvFilesize = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // viewBottomLine and viewLine are plain Views, so a view of any type with these ids
      // satisfies the lookup.
      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new AlbumItemBinding((LinearLayout) rootView, ivDelete, ivMonitorImg, ivSelect,
          ivShare, layout, tvAlarmType, tvFilesize, tvTime, viewBottomLine, viewLine);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

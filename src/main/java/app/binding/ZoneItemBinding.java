/*
 * Binds the adapter_zone layout: a RelativeLayout root with an icon and two TextViews, plus the
 * root again as container. inflate creates the tree and calls bind, which looks up iv_icon,
 * select_name and select_tv in that order. bind throws a NullPointerException naming the first of
 * them that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ZoneItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivIcon;

  /**
   * Same object as the root, exposed under a second name.
   */
  public final RelativeLayout container;

  public final TextView selectName;

  public final TextView selectTv;

  private ZoneItemBinding(RelativeLayout rootView, ImageView ivIcon, RelativeLayout container,
      TextView selectName, TextView selectTv) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.container = container;
    this.selectName = selectName;
    this.selectTv = selectTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ZoneItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the returned view is the row root; parent only lends layout
    // params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.adapter_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ZoneItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById only searches below rootView; a root
      // that is not a RelativeLayout throws ClassCastException before select_name is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.select_name;
      TextView selectName = ViewBindings.findChildViewById(rootView, id);
      if (selectName == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      return new ZoneItemBinding((RelativeLayout) rootView, ivIcon, container, selectName,
          selectTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

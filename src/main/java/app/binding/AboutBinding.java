/*
 * Binds the views of the layout LayoutRes.activity_about into one object with a typed field per
 * view, so callers use ivIcon, tvVersion and the rest directly instead of looking each one up.
 * Both inflate overloads inflate that layout and pass its root to bind. bind looks up all eight
 * required children in a fixed order, then either builds the instance or throws an exception
 * naming the first view it could not find. The root must be a ConstraintLayout, because bind casts
 * it.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutRes;
import app.res.ViewIds;

import com.lanviza.ishome.view.NewConfigItemLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout llUpdate;

  @NonNull
  public final NewConfigItemLayout ncilPrivacy;

  @NonNull
  public final NewConfigItemLayout ncilUserAgreement;

  @NonNull
  public final View newVersionRemind;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvVersionN;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked to be non-null.
   */
  private AboutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout llUpdate, @NonNull NewConfigItemLayout ncilPrivacy,
      @NonNull NewConfigItemLayout ncilUserAgreement, @NonNull View newVersionRemind,
      @NonNull TextView tvName, @NonNull TextView tvVersion, @NonNull TextView tvVersionN) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llUpdate = llUpdate;
    this.ncilPrivacy = ncilPrivacy;
    this.ncilUserAgreement = ncilUserAgreement;
    this.newVersionRemind = newVersionRemind;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
    this.tvVersionN = tvVersionN;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from any container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards. This way
    // `root` is the layout's own root view and not the parent, and bind needs that view to search
    // for the children under it.
    View root = inflater.inflate(LayoutRes.activity_about, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while `id` still holds the id just
    // tried, so the code after the block reports the first missing view in lookup order. A
    // complete run returns from inside the block and never reaches that code.
    missingId: {
      id = ViewIds.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.ll_update;
      RelativeLayout llUpdate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = ViewIds.ncil_privacy;
      NewConfigItemLayout ncilPrivacy = (NewConfigItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (ncilPrivacy == null) {
        break missingId;
      }

      id = ViewIds.ncil_useragreement;
      NewConfigItemLayout ncilUserAgreement = (NewConfigItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (ncilUserAgreement == null) {
        break missingId;
      }

      id = ViewIds.new_version_remind;
      View newVersionRemind = ViewBindings.findChildViewById(rootView, id);
      if (newVersionRemind == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = ViewIds.tv_version_n;
      TextView tvVersionN = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersionN == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout. Each
      // child cast above fails the same way if the view with that id has a different type.
      return new AboutBinding((ConstraintLayout) rootView, ivIcon, llUpdate, ncilPrivacy,
          ncilUserAgreement, newVersionRemind, tvName, tvVersion, tvVersionN);
    }
    // Turns the numeric id into its resource name so the message says which view is missing, for
    // example the name of ll_update if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout rooted at a LinearLayout with seven children: two ImageViews, three
 * RelativeLayouts and two TextViews. inflate inflates fragment_service, attaches the root by hand
 * only when attachToParent is true, and passes it to bind. bind searches below the root in a fixed
 * order. On the first null, it skips the constructor call and throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIds;
import app.res.LayoutRes;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServiceFragmentBinding implements ViewBinding {
  /**
   * The root passed to bind and exposed through getRoot; it is never looked up by id.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconB;

  @NonNull
  public final RelativeLayout rlCharge;

  @NonNull
  public final RelativeLayout rlCloud;

  @NonNull
  public final RelativeLayout rlPerson;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvCloud;

  /**
   * Private: the only way to get an instance is through bind, which guarantees every argument is
   * non-null.
   */
  private ServiceFragmentBinding(@NonNull LinearLayout root, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconB, @NonNull RelativeLayout rlCharge, @NonNull RelativeLayout rlCloud,
      @NonNull RelativeLayout rlPerson, @NonNull TextView tvCharge, @NonNull TextView tvCloud) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.ivIconB = ivIconB;
    this.rlCharge = rlCharge;
    this.rlCloud = rlCloud;
    this.rlPerson = rlPerson;
    this.tvCharge = tvCharge;
    this.tvCloud = tvCloud;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent only supplies layout params, and the
    // addView below does the attaching, which would fail with a null parent.
    View root = inflater.inflate(LayoutRes.fragment_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceFragmentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_icon_b;
      ImageView ivIconB = ViewBindings.findChildViewById(rootView, id);
      if (ivIconB == null) {
        break missingId;
      }

      // Example: if rl_charage is absent, ivIcon and ivIconB have already been found. id stays
      // rl_charage, and the lookups for rl_cloud through tv_cloud are skipped.
      id = ViewIds.rl_charage;
      RelativeLayout rlCharge = ViewBindings.findChildViewById(rootView, id);
      if (rlCharge == null) {
        break missingId;
      }

      id = ViewIds.rl_cloud;
      RelativeLayout rlCloud = ViewBindings.findChildViewById(rootView, id);
      if (rlCloud == null) {
        break missingId;
      }

      id = ViewIds.rl_personn;
      RelativeLayout rlPerson = ViewBindings.findChildViewById(rootView, id);
      if (rlPerson == null) {
        break missingId;
      }

      id = ViewIds.tv_charge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = ViewIds.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      // The cast happens only when all seven children were found.
      return new ServiceFragmentBinding((LinearLayout) rootView, ivIcon, ivIconB, rlCharge,
          rlCloud, rlPerson, tvCharge, tvCloud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

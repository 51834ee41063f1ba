/*
 * Inflates LayoutRes.activity_setting_upgrade and binds its ConstraintLayout root to one
 * LinearLayout and three TextViews. Both inflate overloads end in bind. bind looks up ll_top,
 * tv_newversion, tv_nowversion and tv_upgrade in that order. It constructs the binding only if all
 * four exist; otherwise it throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.res.LayoutRes;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvNewversion;

  @NonNull
  public final TextView tvNowversion;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Private, and reached only once bind has found all four children.
   */
  private UpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llTop,
      @NonNull TextView tvNewversion, @NonNull TextView tvNowversion,
      @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.tvNewversion = tvNewversion;
    this.tvNowversion = tvNowversion;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflated root gets no container layout parameters and is not attached.
   */
  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the returned view; a non-null
    // parent only supplies layout parameters.
    View root = inflater.inflate(LayoutRes.activity_setting_upgrade, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a failure can report the missing view.
    int id;
    missingId: {
      id = ViewIds.ll_top;
      // The cast throws ClassCastException if the view with ll_top is not a LinearLayout.
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = ViewIds.tv_newversion;
      TextView tvNewversion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewversion == null) {
        break missingId;
      }

      id = ViewIds.tv_nowversion;
      TextView tvNowversion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNowversion == null) {
        break missingId;
      }

      id = ViewIds.tv_upgrade;
      TextView tvUpgrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ConstraintLayout throws ClassCastException
      // here.
      return new UpgradeBinding((ConstraintLayout) rootView, llTop, tvNewversion, tvNowversion,
          tvUpgrade);
    }
    // If tv_nowversion is the first id missing, id holds it when the block exits, and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

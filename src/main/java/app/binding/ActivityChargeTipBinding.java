/*
 * Holds typed references to the ConstraintLayout root of the activity_charge_tip layout and its
 * eight required children, four LinearLayout rows and four TextViews, so callers reach them
 * without repeated lookups. Both inflate overloads inflate that layout and pass the root to bind,
 * and bind can also be called directly on a tree that is already inflated. bind looks up every
 * child by id in a fixed order and builds the holder only when all eight are present. The fields
 * are final and set once in the private constructor, so a binding keeps pointing at the tree it
 * was bound from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import app.res.ViewIds;
import app.res.LayoutRes;
public final class ActivityChargeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tips1 to tips4 are found under the ids device_name_tips1 to device_name_tips4, so renaming a
   * field or an id means keeping the pairing in bind in step.
   */
  @NonNull
  public final LinearLayout tips1;

  @NonNull
  public final LinearLayout tips2;

  @NonNull
  public final LinearLayout tips3;

  @NonNull
  public final LinearLayout tips4;

  /**
   * initText1 to initText4 come from tv_init_1 to tv_init_4, and bind does not relate them to the
   * tips rows in any way.
   */
  @NonNull
  public final TextView initText1;

  @NonNull
  public final TextView initText2;

  @NonNull
  public final TextView initText3;

  @NonNull
  public final TextView initText4;

  private ActivityChargeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout tips1, @NonNull LinearLayout tips2, @NonNull LinearLayout tips3,
      @NonNull LinearLayout tips4, @NonNull TextView initText1, @NonNull TextView initText2,
      @NonNull TextView initText3, @NonNull TextView initText4) {
    this.rootView = rootView;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tips4 = tips4;
    this.initText1 = initText1;
    this.initText2 = initText2;
    this.initText3 = initText3;
    this.initText4 = initText4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and stays detached until
    // the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which is what bind expects; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(LayoutRes.activity_charge_tip, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeTipBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out and is reported by its id.
    int id;
    // Each step sets id before searching, so after a break id holds the first missing view's id
    // and the later views are never searched.
    missingId: {
      id = ViewIds.device_name_tips1;
      LinearLayout tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = ViewIds.device_name_tips2;
      LinearLayout tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = ViewIds.device_name_tips3;
      LinearLayout tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      id = ViewIds.device_name_tips4;
      LinearLayout tips4 = ViewBindings.findChildViewById(rootView, id);
      if (tips4 == null) {
        break missingId;
      }

      id = ViewIds.tv_init_1;
      TextView initText1 = ViewBindings.findChildViewById(rootView, id);
      if (initText1 == null) {
        break missingId;
      }

      id = ViewIds.tv_init_2;
      TextView initText2 = ViewBindings.findChildViewById(rootView, id);
      if (initText2 == null) {
        break missingId;
      }

      id = ViewIds.tv_init_3;
      TextView initText3 = ViewBindings.findChildViewById(rootView, id);
      if (initText3 == null) {
        break missingId;
      }

      id = ViewIds.tv_init_4;
      TextView initText4 = ViewBindings.findChildViewById(rootView, id);
      if (initText4 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all eight lookups succeed.
      return new ActivityChargeTipBinding((ConstraintLayout) rootView, tips1, tips2, tips3, tips4,
          initText1, initText2, initText3, initText4);
    }
    // Reached only through a break, for example when a layout lacks tv_init_3: the first six
    // lookups pass, id is left at tv_init_3, and the message carries its resource name instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the charge item layout's root ConstraintLayout and its three TextViews for
 * duration, name and price. inflate builds the view tree without attaching it, adds it to the
 * parent when asked, and passes it to bind. bind looks up each child by id and returns a binding
 * only when every view is found. Otherwise it throws, naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class ChargeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chargeDuration;

  @NonNull
  public final TextView chargeName;

  @NonNull
  public final TextView chargePrice;

  private ChargeItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView chargeDuration,
      @NonNull TextView chargeName, @NonNull TextView chargePrice) {
    this.rootView = rootView;
    this.chargeDuration = chargeDuration;
    this.chargeName = chargeName;
    this.chargePrice = chargePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params.
    // Attaching is done by hand below, which means parent must be non-null whenever attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(LayoutRes.adapter_charge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the listed order, and the first null jumps past the return. id still holds
    // that lookup's id, so with tv_charge_name absent the message names tv_charge_name, even if
    // tv_charge_price is absent too.
    missingId: {
      id = ViewIds.tv_charge_durtion;
      TextView chargeDuration = ViewBindings.findChildViewById(rootView, id);
      if (chargeDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_charge_name;
      TextView chargeName = ViewBindings.findChildViewById(rootView, id);
      if (chargeName == null) {
        break missingId;
      }

      id = ViewIds.tv_charge_price;
      TextView chargePrice = ViewBindings.findChildViewById(rootView, id);
      if (chargePrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ChargeItemBinding((ConstraintLayout) rootView, chargeDuration, chargeName,
          chargePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

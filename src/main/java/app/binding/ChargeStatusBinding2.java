package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.res.LayoutRes;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChargeStatusBinding2 implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so a layout with another root class fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomRelativeLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvGotoPay;

  @NonNull
  public final TextView tvIccid;

  /**
   * Only bind calls this, and only after all five lookups found their views.
   */
  private ChargeStatusBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomRelativeLayout, @NonNull RecyclerView rvContent,
      @NonNull TextView tvDeviceName, @NonNull TextView tvGotoPay, @NonNull TextView tvIccid) {
    this.rootView = rootView;
    this.bottomRelativeLayout = bottomRelativeLayout;
    this.rvContent = rvContent;
    this.tvDeviceName = tvDeviceName;
    this.tvGotoPay = tvGotoPay;
    this.tvIccid = tvIccid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ChargeStatusBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargeStatusBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root; a
    // non-null parent only supplies layout parameters.
    View root = inflater.inflate(LayoutRes.activity_charge_status, parent, false);
    // Attaching by hand keeps the layout root as the view given to bind; with attachToParent true
    // and a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is bottomRelativeLayout, rv_content, tv_device_name, tv_goto_pay, tv_iccid, and a
   * failure stops at the first gap.
   */
  @NonNull
  public static ChargeStatusBinding2 bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a failure can report the missing view.
    int id;
    missingId: {
      id = ViewIds.bottomRelativeLayout;
      RelativeLayout bottomRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomRelativeLayout == null) {
        break missingId;
      }

      id = ViewIds.rv_content;
      RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_device_name;
      TextView tvDeviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = ViewIds.tv_goto_pay;
      TextView tvGotoPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGotoPay == null) {
        break missingId;
      }

      id = ViewIds.tv_iccid;
      TextView tvIccid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIccid == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the view passed in has
      // another class.
      return new ChargeStatusBinding2((ConstraintLayout) rootView, bottomRelativeLayout, rvContent,
          tvDeviceName, tvGotoPay, tvIccid);
    }
    // id still holds the lookup that failed, for example rv_content when bottomRelativeLayout was
    // found but the RecyclerView was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

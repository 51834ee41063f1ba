/*
 * Binds the service detail layout, rooted at a RelativeLayout, whose only fields are bindings for
 * two included sub-layouts. inflate creates the tree from LayoutRes.activity_service_detail and
 * passes it to bind. bind finds each included root by id and builds its nested binding through
 * ChargeBinding.bind or CloudEmptyBinding.bind. If either root is absent, it throws a
 * NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class ServiceDetailBinding implements ViewBinding {
  @NonNull 
  private final RelativeLayout root;

  @NonNull
  public final ChargeBinding chargeBinding;

  @NonNull
  public final CloudEmptyBinding cloudBinding;

  private ServiceDetailBinding(@NonNull RelativeLayout root,
      @NonNull ChargeBinding chargeBinding, @NonNull CloudEmptyBinding cloudBinding) {
    this.root = root;
    this.chargeBinding = chargeBinding;
    this.cloudBinding = cloudBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the parent must be non-null
    // for addView.
    View root = inflater.inflate(LayoutRes.activity_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // layoutCharge is found and bound before layoutCloud is looked up, so an error from the charge
    // side stops binding before the cloud layout is examined.
    missingId: {
      id = ViewIds.layoutCharge;
      View layoutCharge = ViewBindings.findChildViewById(rootView, id);
      if (layoutCharge == null) {
        break missingId;
      }
      ChargeBinding binding_layoutCharge = ChargeBinding.bind(layoutCharge);

      id = ViewIds.layoutCloud;
      View layoutCloud = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloud == null) {
        break missingId;
      }
      CloudEmptyBinding binding_layoutCloud = CloudEmptyBinding.bind(layoutCloud);

      return new ServiceDetailBinding((RelativeLayout) rootView, binding_layoutCharge,
          binding_layoutCloud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

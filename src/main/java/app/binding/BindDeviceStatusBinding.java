/*
 * Wraps an inflated device-status layout whose root is a ConstraintLayout holding two nested
 * containers, one bound through BindFailBinding and one through DeviceInitBinding. Either inflate
 * overload inflates the layout and hands the root to bind. bind finds each container, binds it,
 * and only then builds the holder. A missing container ends in a NullPointerException naming that
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.LayoutRes;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindDeviceStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final BindFailBinding bindFailView;

  @NonNull
  public final DeviceInitBinding bindSucView;

  private BindDeviceStatusBinding(@NonNull ConstraintLayout root,
      @NonNull BindFailBinding bindFailView, @NonNull DeviceInitBinding bindSucView) {
    this.root = root;
    this.bindFailView = bindFailView;
    this.bindSucView = bindSucView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindDeviceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindDeviceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutRes.activity_binde_device_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindDeviceStatusBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = ViewIds.view_bind_fail;
      View viewBindFail = ViewBindings.findChildViewById(rootView, id);
      if (viewBindFail == null) {
        break missingId;
      }
      // The nested bind runs before the second container is looked up. A child missing inside the
      // failure layout is therefore reported with its own id, and the view_bind_suc check is never
      // reached.
      BindFailBinding bindFailView = BindFailBinding.bind(viewBindFail);

      id = ViewIds.view_bind_suc;
      View viewBindSuc = ViewBindings.findChildViewById(rootView, id);
      if (viewBindSuc == null) {
        break missingId;
      }
      DeviceInitBinding bindSucView = DeviceInitBinding.bind(viewBindSuc);

      return new BindDeviceStatusBinding((ConstraintLayout) rootView, bindFailView, bindSucView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

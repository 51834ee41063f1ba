/*
 * Binds the single text view of a wire list row, exposing tvDeviceIp alongside the row's
 * LinearLayout root; inflate builds the row and delegates to bind, which throws a
 * NullPointerException naming tv_device_ip if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import app.res.ViewIds;
import app.res.LayoutRes;
public final class AdapterWireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDeviceIp;

  private AdapterWireBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDeviceIp) {
    this.rootView = rootView;
    this.tvDeviceIp = tvDeviceIp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterWireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only and the row is attached by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutRes.adapter_wire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterWireBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.tv_device_ip;
      TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      // This cast requires the row's top view to be a LinearLayout.
      return new AdapterWireBinding((LinearLayout) rootView, tvDeviceIp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the adapter_bluetool layout to a holder with its LinearLayout root and two TextViews.
 * inflate hands the inflated root to bind, which requires tv_add and then tv_device_ip, and throws
 * a NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class BluetoothItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView tvAdd;

  public final TextView tvDeviceIp;

  private BluetoothItemBinding(LinearLayout rootView, TextView tvAdd, TextView tvDeviceIp) {
    this.rootView = rootView;
    this.tvAdd = tvAdd;
    this.tvDeviceIp = tvDeviceIp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static BluetoothItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, which bind needs, while parent
    // still provides the layout params.
    View root = inflater.inflate(R.layout.adapter_bluetool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BluetoothItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_device_ip;
      TextView tvDeviceIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceIp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; otherwise a ClassCastException
      // escapes instead of the missing-id error.
      return new BluetoothItemBinding((LinearLayout) rootView, tvAdd, tvDeviceIp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

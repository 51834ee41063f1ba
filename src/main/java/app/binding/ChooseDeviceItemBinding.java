/*
 * Binds the adapter_choose_device layout, a ConstraintLayout holding a check image and a
 * device-name text, into a holder that exposes those two views as public fields. inflate creates
 * the detached tree and passes it to bind. bind looks up iv_check and then tv_device_name, and
 * throws naming the first of them that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.res.ViewIds;
import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChooseDeviceItemBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView ivCheck;

  public final TextView tvDeviceName;

  private ChooseDeviceItemBinding(ConstraintLayout rootView, ImageView ivCheck,
      TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ChooseDeviceItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = ViewIds.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      return new ChooseDeviceItemBinding((ConstraintLayout) rootView, ivCheck, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this three-argument form exists, so callers must supply a parent, or null with
   * attachToParent false. The root is inflated against parent for its layout params but added to
   * it only when attachToParent is true.
   */
  public static ChooseDeviceItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.adapter_choose_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}

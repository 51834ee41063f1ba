/*
 * Holds typed references for one adapter_service_charge item. The root is a RelativeLayout with a
 * CustomAngleImageView and three TextViews. inflate requires a parent, uses it for layout params,
 * and attaches only on request, then hands the root to bind. bind checks the four children in a
 * fixed order and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CustomAngleImageView;

import app.res.R;

/**
 * Three of the four children share the TextView type. Only the order of constructor arguments
 * keeps them apart.
 */
public final class ServiceChargeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomAngleImageView deviceImage;

  @NonNull
  public final TextView iccid;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  /**
   * Parameters run status, iccid, name, while the fields are declared iccid, name, status. bind
   * passes them in this constructor order, and since all three are TextViews, a swap would compile
   * but label the wrong views.
   */
  private ServiceChargeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomAngleImageView deviceImage, @NonNull TextView status, @NonNull TextView iccid,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.deviceImage = deviceImage;
    this.status = status;
    this.iccid = iccid;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceChargeItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below is the only attach step, and it runs before bind.
    View root = inflater.inflate(R.layout.adapter_service_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceChargeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_device, tv_device_statu, tv_iccid, tv_name. If tv_iccid and tv_name are both
    // missing, id is R.id.tv_iccid at the break.
    missingId: {
      id = R.id.iv_device;
      CustomAngleImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.tv_device_statu;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_iccid;
      TextView iccid = ViewBindings.findChildViewById(rootView, id);
      if (iccid == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed.
      return new ServiceChargeItemBinding((RelativeLayout) rootView, deviceImage, status, iccid,
          name);
    }
    // Only a break reaches here. getResourceName turns id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

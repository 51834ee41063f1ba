/*
 * Binds the view tree of LayoutRes.adapter_popu_type: a RelativeLayout root, which is also exposed
 * as llItem, and three children found by id. The only inflate overload takes a parent and an
 * attach flag and then calls bind. bind throws NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class AdapterPopuTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout llItem;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  private AdapterPopuTypeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout llItem, @NonNull TextView tvDeviceId,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.llItem = llItem;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPopuTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attach false, the root takes layout parameters from parent
    // without being added. addView below adds it only when attachToParent is true, and then parent
    // must be non-null.
    View root = inflater.inflate(LayoutRes.adapter_popu_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPopuTypeBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block and reports the missing id.
    int id;
    missingId: {
      id = ViewIds.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // llItem is the root reused under a second name, because findChildViewById does not match
      // the root itself. A root that is not a RelativeLayout throws ClassCastException.
      RelativeLayout llItem = (RelativeLayout) rootView;

      id = ViewIds.tv_device_id;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = ViewIds.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reached only once iv_select, tv_device_id and tv_device_name were all found.
      return new AdapterPopuTypeBinding((RelativeLayout) rootView, ivSelect, llItem, tvDeviceId,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates LayoutRes.adapter_iot_manager and binds its RelativeLayout root to one ImageView and
 * four TextViews. The only inflate overload needs an explicit parent and attach flag, and it
 * always hands the layout's root to bind. bind looks up the five children by id in order and
 * throws a NullPointerException naming the first one it cannot find.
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
import app.res.LayoutRes;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IotManagerItemBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout and stores it here for getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIotStatus;

  @NonNull
  public final TextView tvIotBjy;

  @NonNull
  public final TextView tvIotLx;

  @NonNull
  public final TextView tvIotName;

  @NonNull
  public final TextView tvIotYc;

  /**
   * Private; only bind calls it, after all five views were found.
   */
  private IotManagerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIotStatus,
      @NonNull TextView tvIotBjy, @NonNull TextView tvIotLx, @NonNull TextView tvIotName,
      @NonNull TextView tvIotYc) {
    this.rootView = rootView;
    this.ivIotStatus = ivIotStatus;
    this.tvIotBjy = tvIotBjy;
    this.tvIotLx = tvIotLx;
    this.tvIotName = tvIotName;
    this.tvIotYc = tvIotYc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so every caller states the parent and whether to
   * attach.
   */
  @NonNull
  public static IotManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflated root stays the returned view; a non-null parent
    // only provides layout parameters.
    View root = inflater.inflate(LayoutRes.adapter_iot_manager, parent, false);
    // With attachToParent true, a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_iot_status, then tv_iot_bjy, tv_iot_lx, tv_iot_name and tv_iot_yc, and stops at the
   * first gap.
   */
  @NonNull
  public static IotManagerItemBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a failure can report the missing view.
    int id;
    missingId: {
      id = ViewIds.iv_iot_status;
      ImageView ivIotStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIotStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_iot_bjy;
      TextView tvIotBjy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIotBjy == null) {
        break missingId;
      }

      id = ViewIds.tv_iot_lx;
      TextView tvIotLx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIotLx == null) {
        break missingId;
      }

      id = ViewIds.tv_iot_name;
      TextView tvIotName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIotName == null) {
        break missingId;
      }

      id = ViewIds.tv_iot_yc;
      TextView tvIotYc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIotYc == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new IotManagerItemBinding((RelativeLayout) rootView, ivIotStatus, tvIotBjy, tvIotLx,
          tvIotName, tvIotYc);
    }
    // id is the failed lookup, for example tv_iot_lx when the ImageView and tv_iot_bjy were found
    // but it was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_iot_device layout: a ScrollView root and fourteen children,
 * namely one ImageView, four LinearLayouts, three NewConfigItemLayouts and six TextViews. The
 * single-argument inflate delegates to the three-argument one. That creates the views unattached,
 * adds them to the parent only when requested, and hands the root to bind. bind searches for each
 * child id in declaration order and builds the binding only after all fourteen are found.
 * Otherwise it throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;
import com.lanviza.ishome.view.NewConfigItemLayout;

public final class IotDeviceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivIotStatus;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llCf;

  @NonNull
  public final LinearLayout llWcbf;

  @NonNull
  public final LinearLayout llZjbf;

  @NonNull
  public final NewConfigItemLayout nilChildManager;

  @NonNull
  public final NewConfigItemLayout nilHistory;

  @NonNull
  public final NewConfigItemLayout nilSet;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBf;

  @NonNull
  public final TextView tvCf;

  @NonNull
  public final TextView tvHomeBf;

  @NonNull
  public final TextView tvIotStatus;

  @NonNull
  public final TextView tvIotStatusTip;

  /**
   * Private, so instances come only from bind, which calls this constructor after checking every
   * argument for null. Each public field is therefore non-null for the whole life of the binding.
   */
  private IotDeviceBinding(@NonNull ScrollView rootView, @NonNull ImageView ivIotStatus,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llCf, @NonNull LinearLayout llWcbf,
      @NonNull LinearLayout llZjbf, @NonNull NewConfigItemLayout nilChildManager,
      @NonNull NewConfigItemLayout nilHistory, @NonNull NewConfigItemLayout nilSet,
      @NonNull TextView tvAdd, @NonNull TextView tvBf, @NonNull TextView tvCf,
      @NonNull TextView tvHomeBf, @NonNull TextView tvIotStatus, @NonNull TextView tvIotStatusTip) {
    this.rootView = rootView;
    this.ivIotStatus = ivIotStatus;
    this.llAdd = llAdd;
    this.llCf = llCf;
    this.llWcbf = llWcbf;
    this.llZjbf = llZjbf;
    this.nilChildManager = nilChildManager;
    this.nilHistory = nilHistory;
    this.nilSet = nilSet;
    this.tvAdd = tvAdd;
    this.tvBf = tvBf;
    this.tvCf = tvCf;
    this.tvHomeBf = tvHomeBf;
    this.tvIotStatus = tvIotStatus;
    this.tvIotStatusTip = tvIotStatusTip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IotDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it instead. parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(LayoutRes.activity_iot_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Fourteen lookups run in order, and any null breaks out with id still naming that view. If
    // ll_cf and tv_bf are both absent, only ll_cf is reported, because the search stops there.
    missingId: {
      // The id is spelled iv_iot_statu while the field is ivIotStatus, so a text search for one
      // spelling does not find the other. The same holds for tv_iot_statu and tv_iot_statu_tip
      // below.
      id = ViewIds.iv_iot_statu;
      ImageView ivIotStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivIotStatus == null) {
        break missingId;
      }

      id = ViewIds.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = ViewIds.ll_cf;
      LinearLayout llCf = ViewBindings.findChildViewById(rootView, id);
      if (llCf == null) {
        break missingId;
      }

      id = ViewIds.ll_wcbf;
      LinearLayout llWcbf = ViewBindings.findChildViewById(rootView, id);
      if (llWcbf == null) {
        break missingId;
      }

      id = ViewIds.ll_zjbf;
      LinearLayout llZjbf = ViewBindings.findChildViewById(rootView, id);
      if (llZjbf == null) {
        break missingId;
      }

      id = ViewIds.nil_child_manager;
      // findChildViewById is generic, and its result is cast to the assigned type here. A view of
      // another class under this id throws ClassCastException instead of taking the missing-view
      // path.
      NewConfigItemLayout nilChildManager = ViewBindings.findChildViewById(rootView, id);
      if (nilChildManager == null) {
        break missingId;
      }

      id = ViewIds.nil_history;
      NewConfigItemLayout nilHistory = ViewBindings.findChildViewById(rootView, id);
      if (nilHistory == null) {
        break missingId;
      }

      id = ViewIds.nil_set;
      NewConfigItemLayout nilSet = ViewBindings.findChildViewById(rootView, id);
      if (nilSet == null) {
        break missingId;
      }

      id = ViewIds.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = ViewIds.tv_bf;
      TextView tvBf = ViewBindings.findChildViewById(rootView, id);
      if (tvBf == null) {
        break missingId;
      }

      id = ViewIds.tv_cf;
      TextView tvCf = ViewBindings.findChildViewById(rootView, id);
      if (tvCf == null) {
        break missingId;
      }

      id = ViewIds.tv_home_bf;
      TextView tvHomeBf = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeBf == null) {
        break missingId;
      }

      id = ViewIds.tv_iot_statu;
      TextView tvIotStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIotStatus == null) {
        break missingId;
      }

      id = ViewIds.tv_iot_statu_tip;
      TextView tvIotStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvIotStatusTip == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast requires the layout's
      // root to be a ScrollView.
      return new IotDeviceBinding((ScrollView) rootView, ivIotStatus, llAdd, llCf, llWcbf, llZjbf,
          nilChildManager, nilHistory, nilSet, tvAdd, tvBf, tvCf, tvHomeBf, tvIotStatus,
          tvIotStatusTip);
    }
    // getResourceName expands id into the package:type/entry form used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

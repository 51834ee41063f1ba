/*
 * Collects the views of the alarm detail screen into one object whose fields never change after
 * construction. Callers use either the one-argument inflate, which passes no parent, or the
 * three-argument form. Both end in bind, which finds eight required children in field order and
 * throws a NullPointerException naming the first one absent. Callers then use getRoot as the top
 * view and the public fields to fill in and wire up the screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanviza.ishome.view.CustomAngleImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import app.res.ViewIds;
import app.res.LayoutRes;
public final class AlarmDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CustomAngleImageView caivContent;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceTime;

  @NonNull
  public final TextView tvMsgType;

  @NonNull
  public final TextView tvShare;

  private AlarmDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLl,
      @NonNull TextView btnConfirm, @NonNull CustomAngleImageView caivContent,
      @NonNull TextView tvDeviceId, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceTime,
      @NonNull TextView tvMsgType, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.bottomLl = bottomLl;
    this.btnConfirm = btnConfirm;
    this.caivContent = caivContent;
    this.tvDeviceId = tvDeviceId;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTime = tvDeviceTime;
    this.tvMsgType = tvMsgType;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, nothing is attached and the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent;
    // attaching, when asked, goes through addView.
    View root = inflater.inflate(LayoutRes.activity_alarmdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the failed view; once one
    // lookup fails, later views are not searched.
    missingId: {
      id = ViewIds.bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      // btn_confirm is bound as a TextView, so the layout element must be a TextView or a
      // subclass, or the assignment throws ClassCastException.
      id = ViewIds.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = ViewIds.caiv_content;
      CustomAngleImageView caivContent = ViewBindings.findChildViewById(rootView, id);
      if (caivContent == null) {
        break missingId;
      }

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

      id = ViewIds.tv_device_time;
      TextView tvDeviceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTime == null) {
        break missingId;
      }

      id = ViewIds.tv_msg_type;
      TextView tvMsgType = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgType == null) {
        break missingId;
      }

      id = ViewIds.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new AlarmDetailBinding((RelativeLayout) rootView, bottomLl, btnConfirm, caivContent,
          tvDeviceId, tvDeviceName, tvDeviceTime, tvMsgType, tvShare);
    }
    // getResourceName turns the stored int back into its full resource name for the message; a
    // missing tv_share, for instance, yields the name of ViewIds.tv_share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

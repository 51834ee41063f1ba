/*
 * Holds typed references to the views of one alarm list row, so callers reach them without
 * repeated lookups. inflate builds the row from its layout and hands it to bind. bind looks up
 * every required child by id in a fixed order and fails fast on the first one that is absent.
 * Every field is set once in the private constructor, and each refers into the same view tree that
 * getRoot returns.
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


import com.lanviza.ishome.view.CustomAngleImageView;

import app.res.ViewIds;
import app.res.LayoutRes;
public final class AdapterAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alarmTypeIcon;

  @NonNull
  public final CustomAngleImageView monitorImage;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvAlarmDevicename;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVoiceType;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewLeft;

  private AdapterAlarmBinding(@NonNull RelativeLayout rootView, @NonNull ImageView alarmTypeIcon,
      @NonNull CustomAngleImageView monitorImage, @NonNull RelativeLayout root,
      @NonNull TextView tvAlarmDevicename, @NonNull TextView tvAlarmType,
      @NonNull TextView tvDetail, @NonNull TextView tvTime, @NonNull TextView tvVoiceType,
      @NonNull View viewBottom, @NonNull View viewLeft) {
    this.rootView = rootView;
    this.alarmTypeIcon = alarmTypeIcon;
    this.monitorImage = monitorImage;
    this.root = root;
    this.tvAlarmDevicename = tvAlarmDevicename;
    this.tvAlarmType = tvAlarmType;
    this.tvDetail = tvDetail;
    this.tvTime = tvTime;
    this.tvVoiceType = tvVoiceType;
    this.viewBottom = viewBottom;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.adapter_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlarmBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Any failed lookup breaks out of this block to the error path below; only a complete set of
    // views reaches the return.
    missingId: {
      id = ViewIds.iv_alarm_type;
      ImageView alarmTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmTypeIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_monitor_img;
      CustomAngleImageView monitorImage = ViewBindings.findChildViewById(rootView, id);
      if (monitorImage == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = ViewIds.tv_alarm_devicename;
      TextView tvAlarmDevicename = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDevicename == null) {
        break missingId;
      }

      id = ViewIds.tv_alarm_type;
      TextView tvAlarmType = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmType == null) {
        break missingId;
      }

      id = ViewIds.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_voice_type;
      TextView tvVoiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceType == null) {
        break missingId;
      }

      id = ViewIds.view_alarm_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = ViewIds.view_alarm_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      return new AdapterAlarmBinding((RelativeLayout) rootView, alarmTypeIcon, monitorImage, root,
          tvAlarmDevicename, tvAlarmType, tvDetail, tvTime, tvVoiceType, viewBottom, viewLeft);
    }
    // Reached only by a break. For example, if tv_alarm_type is absent, the two image checks
    // before it have passed and id still holds ViewIds.tv_alarm_type. The message then carries
    // that id's full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the alarm time settings screen, whose root is a ScrollView, exposing start and end time
 * rows, a date item and several plain views. Both inflate forms lead into bind, which looks up ten
 * children by id, stops at the first absent one and reports it by resource name. Here the field
 * root is a LinearLayout found by id inside the ScrollView, so root and getRoot return two
 * separate objects.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.lanviza.ishome.view.NewConfigItemLayout;

import app.res.ViewIds;
import app.res.LayoutRes;
public final class AlarmTimeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout alarmEnd;

  @NonNull
  public final TextView alarmEndTime;

  @NonNull
  public final LinearLayout alarmStart;

  @NonNull
  public final TextView alarmStartTime;

  @NonNull
  public final NewConfigItemLayout cilDate;

  /**
   * A child LinearLayout with the id root; it is not the ScrollView that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvOtherDay;

  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  private AlarmTimeBinding(@NonNull ScrollView rootView, @NonNull RelativeLayout alarmEnd,
      @NonNull TextView alarmEndTime, @NonNull LinearLayout alarmStart,
      @NonNull TextView alarmStartTime, @NonNull NewConfigItemLayout cilDate,
      @NonNull LinearLayout root, @NonNull TextView tvEnd, @NonNull TextView tvOtherDay,
      @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.alarmEnd = alarmEnd;
    this.alarmEndTime = alarmEndTime;
    this.alarmStart = alarmStart;
    this.alarmStartTime = alarmStartTime;
    this.cilDate = cilDate;
    this.root = root;
    this.tvEnd = tvEnd;
    this.tvOtherDay = tvOtherDay;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience form: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the ScrollView as the returned view, and the cast in
    // bind depends on that.
    View root = inflater.inflate(LayoutRes.activity_alarm_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmTimeBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path below can name the view that failed.
    int id;
    missingId: {
      id = ViewIds.alarm_end;
      RelativeLayout alarmEnd = ViewBindings.findChildViewById(rootView, id);
      if (alarmEnd == null) {
        break missingId;
      }

      id = ViewIds.alarm_end_time;
      TextView alarmEndTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmEndTime == null) {
        break missingId;
      }

      id = ViewIds.alarm_start;
      LinearLayout alarmStart = ViewBindings.findChildViewById(rootView, id);
      if (alarmStart == null) {
        break missingId;
      }

      id = ViewIds.alarm_start_time;
      TextView alarmStartTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmStartTime == null) {
        break missingId;
      }

      id = ViewIds.cil_date;
      NewConfigItemLayout cilDate = ViewBindings.findChildViewById(rootView, id);
      if (cilDate == null) {
        break missingId;
      }

      // This lookup searches beneath the ScrollView for the id root. The ScrollView itself is not
      // matched by id; it is taken by the cast at the return.
      id = ViewIds.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = ViewIds.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = ViewIds.tv_other_day;
      TextView tvOtherDay = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDay == null) {
        break missingId;
      }

      id = ViewIds.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = ViewIds.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout's top element is of another
      // type.
      return new AlarmTimeBinding((ScrollView) rootView, alarmEnd, alarmEndTime, alarmStart,
          alarmStartTime, cilDate, root, tvEnd, tvOtherDay, viewLeft, viewRight);
    }
    // Reached only by a break. For example, a missing tv_other_day leaves id at
    // ViewIds.tv_other_day after the seven earlier checks have passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

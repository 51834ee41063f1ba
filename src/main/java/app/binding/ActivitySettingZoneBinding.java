/*
 * Holds typed references to the LinearLayout root of the activity_setting_zone layout and its four
 * NewConfigItemLayout rows. The inflate overloads inflate the layout and pass its root to bind,
 * which can also be called directly on an already inflated tree. bind finds the rows by id in a
 * fixed order and creates the holder only when all four exist, throwing with the first missing id
 * otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.NewConfigItemLayout;


import app.res.ViewIds;
import app.res.LayoutRes;
public final class ActivitySettingZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four rows map to the ids cil_asyn_date, cil_asyn_time, cil_time and cil_zone; the fields
   * keep the same order as the parameters of the private constructor.
   */
  @NonNull
  public final NewConfigItemLayout asynDate;

  @NonNull
  public final NewConfigItemLayout asynTime;

  @NonNull
  public final NewConfigItemLayout time;

  @NonNull
  public final NewConfigItemLayout zone;

  private ActivitySettingZoneBinding(@NonNull LinearLayout rootView,
      @NonNull NewConfigItemLayout asynDate, @NonNull NewConfigItemLayout asynTime,
      @NonNull NewConfigItemLayout time, @NonNull NewConfigItemLayout zone) {
    this.rootView = rootView;
    this.asynDate = asynDate;
    this.asynTime = asynTime;
    this.time = time;
    this.zone = zone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without parent layout params and left for the caller
    // to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own LinearLayout root,
    // which bind requires.
    View root = inflater.inflate(LayoutRes.activity_setting_zone, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingZoneBinding bind(@NonNull View rootView) {
    // A view that is not found breaks out and is reported by its id.
    int id;
    // Because id is set before each search, a break leaves it holding the id of the first row not
    // found, and later rows are skipped.
    missingId: {
      id = ViewIds.cil_asyn_date;
      NewConfigItemLayout asynDate = ViewBindings.findChildViewById(rootView, id);
      if (asynDate == null) {
        break missingId;
      }

      id = ViewIds.cil_asyn_time;
      NewConfigItemLayout asynTime = ViewBindings.findChildViewById(rootView, id);
      if (asynTime == null) {
        break missingId;
      }

      id = ViewIds.cil_time;
      NewConfigItemLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = ViewIds.cil_zone;
      NewConfigItemLayout zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // Reached only when all four rows were found; the cast requires the root to be a
      // LinearLayout.
      return new ActivitySettingZoneBinding((LinearLayout) rootView, asynDate, asynTime, time,
          zone);
    }
    // Converts the numeric id into its resource name, so a layout without cil_time fails after two
    // successful lookups with a message naming cil_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the activity_record_time layout: a LinearLayout root and eighteen
 * children. Most children come in pairs, a plain id with an _one twin, plus cil_time_one/two and
 * ll_time_one/two. The types are six TextViews, four LinearLayouts, two RelativeLayouts, two
 * NewConfigItemLayouts and four plain Views. inflate creates the tree unattached, optionally adds
 * it to the parent, then calls bind. bind resolves all eighteen ids in a fixed order and either
 * builds the binding or throws, naming the first id that could not be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;
import com.lanviza.ishome.view.NewConfigItemLayout;

public final class RecordTimeBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which returns it as a LinearLayout instead of the plain View that
   * ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout alarmEnd;

  @NonNull
  public final RelativeLayout alarmEndOne;

  @NonNull
  public final TextView alarmEndTime;

  @NonNull
  public final TextView alarmEndTimeOne;

  @NonNull
  public final LinearLayout alarmStart;

  @NonNull
  public final LinearLayout alarmStartOne;

  @NonNull
  public final TextView alarmStartTime;

  @NonNull
  public final TextView alarmStartTimeOne;

  @NonNull
  public final NewConfigItemLayout cilTimeOne;

  @NonNull
  public final NewConfigItemLayout cilTimeTwo;

  @NonNull
  public final LinearLayout llTimeOne;

  @NonNull
  public final LinearLayout llTimeTwo;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndOne;

  /**
   * Typed only as View, so any view class placed under this id satisfies the lookup. The same
   * holds for the other three left/right views.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewLeftOne;

  @NonNull
  public final View viewRight;

  @NonNull
  public final View viewRightOne;

  /**
   * Private; bind calls it only after each of the eighteen lookups succeeds, so every public field
   * holds a non-null view.
   */
  private RecordTimeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout alarmEnd,
      @NonNull RelativeLayout alarmEndOne, @NonNull TextView alarmEndTime,
      @NonNull TextView alarmEndTimeOne, @NonNull LinearLayout alarmStart,
      @NonNull LinearLayout alarmStartOne, @NonNull TextView alarmStartTime,
      @NonNull TextView alarmStartTimeOne, @NonNull NewConfigItemLayout cilTimeOne,
      @NonNull NewConfigItemLayout cilTimeTwo, @NonNull LinearLayout llTimeOne,
      @NonNull LinearLayout llTimeTwo, @NonNull TextView tvEnd, @NonNull TextView tvEndOne,
      @NonNull View viewLeft, @NonNull View viewLeftOne, @NonNull View viewRight,
      @NonNull View viewRightOne) {
    this.rootView = rootView;
    this.alarmEnd = alarmEnd;
    this.alarmEndOne = alarmEndOne;
    this.alarmEndTime = alarmEndTime;
    this.alarmEndTimeOne = alarmEndTimeOne;
    this.alarmStart = alarmStart;
    this.alarmStartOne = alarmStartOne;
    this.alarmStartTime = alarmStartTime;
    this.alarmStartTimeOne = alarmStartTimeOne;
    this.cilTimeOne = cilTimeOne;
    this.cilTimeTwo = cilTimeTwo;
    this.llTimeOne = llTimeOne;
    this.llTimeTwo = llTimeTwo;
    this.tvEnd = tvEnd;
    this.tvEndOne = tvEndOne;
    this.viewLeft = viewLeft;
    this.viewLeftOne = viewLeftOne;
    this.viewRight = viewRight;
    this.viewRightOne = viewRightOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off in the inflater call and is done manually below. attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes.activity_record_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordTimeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so at any break id names the view just missed.
    // For example, with alarm_end_time and tv_end both absent, the message reports alarm_end_time
    // and the later ids are never searched.
    missingId: {
      id = ViewIds.alarm_end;
      RelativeLayout alarmEnd = ViewBindings.findChildViewById(rootView, id);
      if (alarmEnd == null) {
        break missingId;
      }

      id = ViewIds.alarm_end_one;
      RelativeLayout alarmEndOne = ViewBindings.findChildViewById(rootView, id);
      if (alarmEndOne == null) {
        break missingId;
      }

      id = ViewIds.alarm_end_time;
      TextView alarmEndTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmEndTime == null) {
        break missingId;
      }

      id = ViewIds.alarm_end_time_one;
      TextView alarmEndTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (alarmEndTimeOne == null) {
        break missingId;
      }

      // alarm_start is read as a LinearLayout while alarm_end was read as a RelativeLayout. Each
      // assignment casts to its own declared type, so changing either element's class in the
      // layout throws ClassCastException here.
      id = ViewIds.alarm_start;
      LinearLayout alarmStart = ViewBindings.findChildViewById(rootView, id);
      if (alarmStart == null) {
        break missingId;
      }

      id = ViewIds.alarm_start_one;
      LinearLayout alarmStartOne = ViewBindings.findChildViewById(rootView, id);
      if (alarmStartOne == null) {
        break missingId;
      }

      id = ViewIds.alarm_start_time;
      TextView alarmStartTime = ViewBindings.findChildViewById(rootView, id);
      if (alarmStartTime == null) {
        break missingId;
      }

      id = ViewIds.alarm_start_time_one;
      TextView alarmStartTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (alarmStartTimeOne == null) {
        break missingId;
      }

      id = ViewIds.cil_time_one;
      NewConfigItemLayout cilTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (cilTimeOne == null) {
        break missingId;
      }

      id = ViewIds.cil_time_two;
      NewConfigItemLayout cilTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (cilTimeTwo == null) {
        break missingId;
      }

      id = ViewIds.ll_time_one;
      LinearLayout llTimeOne = ViewBindings.findChildViewById(rootView, id);
      if (llTimeOne == null) {
        break missingId;
      }

      id = ViewIds.ll_time_two;
      LinearLayout llTimeTwo = ViewBindings.findChildViewById(rootView, id);
      if (llTimeTwo == null) {
        break missingId;
      }

      id = ViewIds.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = ViewIds.tv_end_one;
      TextView tvEndOne = ViewBindings.findChildViewById(rootView, id);
      if (tvEndOne == null) {
        break missingId;
      }

      id = ViewIds.view_left;
      // The generic result is accepted as any View, so only a missing id, not its class, can stop
      // binding at this step.
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      id = ViewIds.view_left_one;
      View viewLeftOne = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftOne == null) {
        break missingId;
      }

      id = ViewIds.view_right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      id = ViewIds.view_right_one;
      View viewRightOne = ViewBindings.findChildViewById(rootView, id);
      if (viewRightOne == null) {
        break missingId;
      }

      // All eighteen lookups succeeded. The cast requires the layout's root to be a LinearLayout,
      // or ClassCastException is thrown.
      return new RecordTimeBinding((LinearLayout) rootView, alarmEnd, alarmEndOne, alarmEndTime,
          alarmEndTimeOne, alarmStart, alarmStartOne, alarmStartTime, alarmStartTimeOne, cilTimeOne,
          cilTimeTwo, llTimeOne, llTimeTwo, tvEnd, tvEndOne, viewLeft, viewLeftOne, viewRight,
          viewRightOne);
    }
    // Resolves the failing int id to its package:type/entry name and throws it as a
    // NullPointerException; bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

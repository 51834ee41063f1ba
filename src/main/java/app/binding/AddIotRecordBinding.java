/*
 * Turns the activity_add_iot_record layout into typed fields. inflate creates the view tree and
 * hands its root to bind; bind can also be called directly on a tree inflated elsewhere. bind
 * looks up five NewConfigItemLayout children by id and builds a holder whose final fields are each
 * set once in the private constructor. If any child is absent, bind throws a NullPointerException
 * naming the first absent id, so a holder never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanviza.ishome.view.NewConfigItemLayout;

import app.res.LayoutRes;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddIotRecordBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final NewConfigItemLayout nilMark;

  @NonNull public final NewConfigItemLayout nilModel;

  @NonNull public final NewConfigItemLayout nilPush;

  @NonNull public final NewConfigItemLayout nilRepeat;

  @NonNull public final NewConfigItemLayout nilTime;

  private AddIotRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewConfigItemLayout nilMark, @NonNull NewConfigItemLayout nilModel,
      @NonNull NewConfigItemLayout nilPush, @NonNull NewConfigItemLayout nilRepeat,
      @NonNull NewConfigItemLayout nilTime) {
    this.rootView = rootView;
    this.nilMark = nilMark;
    this.nilModel = nilModel;
    this.nilPush = nilPush;
    this.nilRepeat = nilRepeat;
    this.nilTime = nilTime;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIotRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIotRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent with attachToParent false lets the inflater build layout params from parent but
    // leaves attaching to the next step; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutRes.activity_add_iot_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIotRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id,
    // which the lines after the block turn into a name.
    missingId: {
      id = ViewIds.nil_mark;
      NewConfigItemLayout nilMark = ViewBindings.findChildViewById(rootView, id);
      if (nilMark == null) {
        break missingId;
      }

      id = ViewIds.nil_model;
      NewConfigItemLayout nilModel = ViewBindings.findChildViewById(rootView, id);
      if (nilModel == null) {
        break missingId;
      }

      id = ViewIds.nil_push;
      NewConfigItemLayout nilPush = ViewBindings.findChildViewById(rootView, id);
      if (nilPush == null) {
        break missingId;
      }

      id = ViewIds.nil_repeat;
      NewConfigItemLayout nilRepeat = ViewBindings.findChildViewById(rootView, id);
      if (nilRepeat == null) {
        break missingId;
      }

      id = ViewIds.nil_time;
      NewConfigItemLayout nilTime = ViewBindings.findChildViewById(rootView, id);
      if (nilTime == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here rather than the missing-view message.
      return new AddIotRecordBinding((ConstraintLayout) rootView, nilMark, nilModel, nilPush,
          nilRepeat, nilTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

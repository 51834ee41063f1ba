/*
 * Gives typed access to the two config-item rows of the activity_alarm_notice layout. inflate
 * produces the view tree and hands it to bind. bind resolves both rows and the ConstraintLayout
 * root into one immutable holder, or throws if either row is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.NewConfigItemLayout;

import app.res.R;

public final class AlarmNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewConfigItemLayout nilNotice;

  @NonNull
  public final NewConfigItemLayout nilNoticeInterval;

  private AlarmNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewConfigItemLayout nilNotice,
      @NonNull NewConfigItemLayout nilNoticeInterval) {
    this.rootView = rootView;
    this.nilNotice = nilNotice;
    this.nilNoticeInterval = nilNoticeInterval;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarm_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Both rows are required. The block exits with id set to whichever lookup failed, so
    // nil_notice is reported before nil_notice_interval when both are missing.
    missingId: {
      id = R.id.nil_notice;
      NewConfigItemLayout nilNotice = ViewBindings.findChildViewById(rootView, id);
      if (nilNotice == null) {
        break missingId;
      }

      id = R.id.nil_notice_interval;
      NewConfigItemLayout nilNoticeInterval = ViewBindings.findChildViewById(rootView, id);
      if (nilNoticeInterval == null) {
        break missingId;
      }

      // The root cast runs only after both children are found. A root of another type therefore
      // fails here with a ClassCastException rather than with the missing-view message.
      return new AlarmNoticeBinding((ConstraintLayout) rootView, nilNotice, nilNoticeInterval);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_person layout, a LinearLayout root with three NewConfigItemLayout children
 * and one TextView, into typed fields. inflate creates the tree and hands the root to bind. bind
 * finds ncil_email, ncil_nickname, ncil_phone and tv_log_off in that order, then either builds the
 * holder or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanviza.ishome.view.NewConfigItemLayout;

import app.res.LayoutRes;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final NewConfigItemLayout ncilEmail;

  @NonNull public final NewConfigItemLayout ncilNickname;

  @NonNull public final NewConfigItemLayout ncilPhone;

  @NonNull public final TextView tvLogOff;

  private PersonBinding(@NonNull LinearLayout rootView, @NonNull NewConfigItemLayout ncilEmail,
      @NonNull NewConfigItemLayout ncilNickname, @NonNull NewConfigItemLayout ncilPhone,
      @NonNull TextView tvLogOff) {
    this.rootView = rootView;
    this.ncilEmail = ncilEmail;
    this.ncilNickname = ncilNickname;
    this.ncilPhone = ncilPhone;
    this.tvLogOff = tvLogOff;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(LayoutRes.activity_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Any failed lookup jumps straight to the error lines with id still set; reaching the return
    // means all four lookups succeeded.
    missingId: {
      id = ViewIds.ncil_email;
      NewConfigItemLayout ncilEmail = ViewBindings.findChildViewById(rootView, id);
      if (ncilEmail == null) {
        break missingId;
      }

      id = ViewIds.ncil_nickname;
      NewConfigItemLayout ncilNickname = ViewBindings.findChildViewById(rootView, id);
      if (ncilNickname == null) {
        break missingId;
      }

      id = ViewIds.ncil_phone;
      NewConfigItemLayout ncilPhone = ViewBindings.findChildViewById(rootView, id);
      if (ncilPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_log_off;
      TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
      if (tvLogOff == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException otherwise.
      return new PersonBinding((LinearLayout) rootView, ncilEmail, ncilNickname, ncilPhone,
          tvLogOff);
    }
    // getResourceName throws Resources.NotFoundException if id is not known to rootView's
    // resources, so the NullPointerException below is only reached for a known id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the device-call layout. inflate builds the tree from LayoutRes.activity_device_call, and
 * bind looks up six child views by ID, in a fixed order, before the private constructor stores
 * them with the RelativeLayout root. A missing view makes bind throw a NullPointerException naming
 * the first absent ID, so callers get either a fully filled binding or an exception.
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

import app.res.LayoutRes;
import app.res.ViewIds;

public final class DeviceCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RelativeLayout reContent;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvHangUp;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RelativeLayout zrvContent;

  /**
   * Reached only from bind once every lookup is non-null, so all six public fields are set.
   */
  private DeviceCallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivContent,
      @NonNull RelativeLayout reContent, @NonNull TextView tvAnswer, @NonNull TextView tvHangUp,
      @NonNull TextView tvTime, @NonNull RelativeLayout zrvContent) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.reContent = reContent;
    this.tvAnswer = tvAnswer;
    this.tvHangUp = tvHangUp;
    this.tvTime = tvTime;
    this.zrvContent = zrvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root is returned with no parent and no
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach false lets it create the root's LayoutParams
    // while still returning the root itself; attaching happens afterwards, and only when asked
    // for.
    View root = inflater.inflate(LayoutRes.activity_device_call, parent, false);
    // When true, this needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceCallBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookups run in declaration order. The first null jumps past the return to the exception
    // code below, with id naming that view.
    missingId: {
      id = ViewIds.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = ViewIds.re_content;
      RelativeLayout reContent = ViewBindings.findChildViewById(rootView, id);
      if (reContent == null) {
        break missingId;
      }

      id = ViewIds.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = ViewIds.tv_hang_up;
      TextView tvHangUp = ViewBindings.findChildViewById(rootView, id);
      if (tvHangUp == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.zrv_content;
      RelativeLayout zrvContent = ViewBindings.findChildViewById(rootView, id);
      if (zrvContent == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires bind's argument to be of that class; otherwise a
      // ClassCastException is thrown.
      return new DeviceCallBinding((RelativeLayout) rootView, ivContent, reContent, tvAnswer,
          tvHangUp, tvTime, zrvContent);
    }
    // Converts the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

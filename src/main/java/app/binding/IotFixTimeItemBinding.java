/*
 * Holds the four child views of a list-item layout rooted at a ConstraintLayout: a SwitchButton
 * and three TextViews. inflate inflates adapter_iot_fix_time, attaches it only when asked, and
 * passes the root to bind. bind looks the children up in order and throws a NullPointerException
 * naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import app.res.LayoutRes;

import com.lanviza.ishome.view.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IotFixTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SwitchButton sbContent;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvWeek;

  private IotFixTimeItemBinding(@NonNull ConstraintLayout root, @NonNull SwitchButton sbContent,
      @NonNull TextView tvModel, @NonNull TextView tvStartTime, @NonNull TextView tvWeek) {
    this.root = root;
    this.sbContent = sbContent;
    this.tvModel = tvModel;
    this.tvStartTime = tvStartTime;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Only the three-argument form exists. attachToParent true requires a non-null parent, since
   * addView is called on it directly.
   */
  @NonNull
  public static IotFixTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.adapter_iot_fix_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotFixTimeItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Example: if sb_content is absent, the break happens at once, none of the three TextViews
      // are searched, and the message names sb_content.
      id = ViewIds.sb_content;
      SwitchButton sbContent = ViewBindings.findChildViewById(rootView, id);
      if (sbContent == null) {
        break missingId;
      }

      id = ViewIds.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = ViewIds.tv_starttime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = ViewIds.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four children are found, so a wrong root
      // type surfaces as ClassCastException, not as a missing id.
      return new IotFixTimeItemBinding((ConstraintLayout) rootView, sbContent, tvModel, tvStartTime,
          tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

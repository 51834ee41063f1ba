/*
 * Binds the activity_iot_modify layout: a ConstraintLayout root with four NewConfigItemLayout rows
 * and a delete TextView. inflate produces the root and calls bind. bind resolves the five children
 * in declaration order into public final fields. Any absent child stops binding with a
 * NullPointerException naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.NewConfigItemLayout;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class IotModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewConfigItemLayout audioItem;

  @NonNull
  public final NewConfigItemLayout iotNameItem;

  @NonNull
  public final NewConfigItemLayout iotTypeItem;

  @NonNull
  public final NewConfigItemLayout yskgItem;

  @NonNull
  public final TextView deleteText;

  /**
   * Four parameters share the NewConfigItemLayout type, so the compiler cannot catch a swapped
   * argument. The call in bind must keep this order.
   */
  private IotModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewConfigItemLayout audioItem, @NonNull NewConfigItemLayout iotNameItem,
      @NonNull NewConfigItemLayout iotTypeItem, @NonNull NewConfigItemLayout yskgItem,
      @NonNull TextView deleteText) {
    this.rootView = rootView;
    this.audioItem = audioItem;
    this.iotNameItem = iotNameItem;
    this.iotTypeItem = iotTypeItem;
    this.yskgItem = yskgItem;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IotModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root. The addView below then
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.activity_iot_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotModifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // BasicSettingsBinding also looks up nil_audio. Each lookup is confined to its own root, so
      // each layout resolves its own view.
      id = ViewIds.nil_audio;
      NewConfigItemLayout audioItem = ViewBindings.findChildViewById(rootView, id);
      if (audioItem == null) {
        break missingId;
      }

      id = ViewIds.nil_iot_name;
      NewConfigItemLayout iotNameItem = ViewBindings.findChildViewById(rootView, id);
      if (iotNameItem == null) {
        break missingId;
      }

      id = ViewIds.nil_iot_type;
      NewConfigItemLayout iotTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (iotTypeItem == null) {
        break missingId;
      }

      id = ViewIds.nil_yskg;
      NewConfigItemLayout yskgItem = ViewBindings.findChildViewById(rootView, id);
      if (yskgItem == null) {
        break missingId;
      }

      id = ViewIds.tv_delete_iot;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the last check. A root of another type throws
      // ClassCastException after all five children were found.
      return new IotModifyBinding((ConstraintLayout) rootView, audioItem, iotNameItem, iotTypeItem,
          yskgItem, deleteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the activity_basic layout: a LinearLayout root holding seven NewConfigItemLayout rows for
 * audio, audio control, flash, invert, switch and two lights. inflate builds the view tree and
 * always ends in bind. bind finds each row under the root in a fixed order and stores it in a
 * public final field. The first row it cannot find stops binding with a NullPointerException that
 * names that row's resource id, so a binding object exists only when every row was found.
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

import app.res.LayoutRes;
import app.res.ViewIds;

public final class BasicSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewConfigItemLayout audioItem;

  @NonNull
  public final NewConfigItemLayout audioCtrlItem;

  @NonNull
  public final NewConfigItemLayout flashItem;

  @NonNull
  public final NewConfigItemLayout invertItem;

  @NonNull
  public final NewConfigItemLayout switchItem;

  @NonNull
  public final NewConfigItemLayout viewLightItem;

  @NonNull
  public final NewConfigItemLayout workLightItem;

  /**
   * All seven row parameters share one type, so a swapped argument would still compile. The single
   * call in bind must keep this order.
   */
  private BasicSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull NewConfigItemLayout audioItem, @NonNull NewConfigItemLayout audioCtrlItem,
      @NonNull NewConfigItemLayout flashItem, @NonNull NewConfigItemLayout invertItem,
      @NonNull NewConfigItemLayout switchItem, @NonNull NewConfigItemLayout viewLightItem,
      @NonNull NewConfigItemLayout workLightItem) {
    this.rootView = rootView;
    this.audioItem = audioItem;
    this.audioCtrlItem = audioCtrlItem;
    this.flashItem = flashItem;
    this.invertItem = invertItem;
    this.switchItem = switchItem;
    this.viewLightItem = viewLightItem;
    this.workLightItem = workLightItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment. The returned root gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the inflater returns the layout root rather than parent. parent
    // is still passed so the inflater can build layout parameters from it. Attaching then happens
    // by hand below, so a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(LayoutRes.activity_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    // id always holds the last id tried, so the exception names the first absent view. For
    // example, if nil_flash is missing, the two audio rows were found and the message names
    // nil_flash.
    missingId: {
      id = ViewIds.nil_audio;
      NewConfigItemLayout audioItem = ViewBindings.findChildViewById(rootView, id);
      if (audioItem == null) {
        break missingId;
      }

      id = ViewIds.nil_audio_ctrl;
      NewConfigItemLayout audioCtrlItem = ViewBindings.findChildViewById(rootView, id);
      if (audioCtrlItem == null) {
        break missingId;
      }

      id = ViewIds.nil_flash;
      NewConfigItemLayout flashItem = ViewBindings.findChildViewById(rootView, id);
      if (flashItem == null) {
        break missingId;
      }

      id = ViewIds.nil_invert;
      NewConfigItemLayout invertItem = ViewBindings.findChildViewById(rootView, id);
      if (invertItem == null) {
        break missingId;
      }

      id = ViewIds.nil_switch;
      NewConfigItemLayout switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = ViewIds.nil_viewlight;
      NewConfigItemLayout viewLightItem = ViewBindings.findChildViewById(rootView, id);
      if (viewLightItem == null) {
        break missingId;
      }

      id = ViewIds.nil_worklight;
      NewConfigItemLayout workLightItem = ViewBindings.findChildViewById(rootView, id);
      if (workLightItem == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A root of another type fails here
      // with ClassCastException, not the missing-view exception.
      return new BasicSettingsBinding((LinearLayout) rootView, audioItem, audioCtrlItem, flashItem,
          invertItem, switchItem, viewLightItem, workLightItem);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

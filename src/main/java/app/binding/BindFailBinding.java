/*
 * Holds references to the twelve child views of a failure layout whose root is a ConstraintLayout.
 * Only bind is offered, so the root must come from an enclosing layout, as BindDeviceStatusBinding
 * does with its view_bind_fail container. bind looks the children up in a fixed order, stops at
 * the first one missing and reports it by resource name. Once all are found, it casts the root and
 * stores everything in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindFailBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot; it is kept private while each child is a public
   * field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RelativeLayout bindFailLayout;

  @NonNull
  public final ConstraintLayout cilContent;

  @NonNull
  public final LinearLayout deviceNameTips1;

  @NonNull
  public final LinearLayout deviceNameTips2;

  @NonNull
  public final LinearLayout deviceNameTips3;

  @NonNull
  public final ImageView pdConnecting;

  @NonNull
  public final TextView tvFail1;

  @NonNull
  public final TextView tvFail2;

  @NonNull
  public final TextView tvFail3;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvMoreOption;

  @NonNull
  public final TextView tvTrgAgain;

  /**
   * Private so that instances come only from bind, after every child has been found non-null.
   */
  private BindFailBinding(@NonNull ConstraintLayout root, @NonNull RelativeLayout bindFailLayout,
      @NonNull ConstraintLayout cilContent, @NonNull LinearLayout deviceNameTips1,
      @NonNull LinearLayout deviceNameTips2, @NonNull LinearLayout deviceNameTips3,
      @NonNull ImageView pdConnecting, @NonNull TextView tvFail1, @NonNull TextView tvFail2,
      @NonNull TextView tvFail3, @NonNull TextView tvHelp, @NonNull TextView tvMoreOption,
      @NonNull TextView tvTrgAgain) {
    this.root = root;
    this.bindFailLayout = bindFailLayout;
    this.cilContent = cilContent;
    this.deviceNameTips1 = deviceNameTips1;
    this.deviceNameTips2 = deviceNameTips2;
    this.deviceNameTips3 = deviceNameTips3;
    this.pdConnecting = pdConnecting;
    this.tvFail1 = tvFail1;
    this.tvFail2 = tvFail2;
    this.tvFail3 = tvFail3;
    this.tvHelp = tvHelp;
    this.tvMoreOption = tvMoreOption;
    this.tvTrgAgain = tvTrgAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BindFailBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups go through ViewBindings.findChildViewById, which searches below rootView, never
      // the root itself.
      id = ViewIds.bind_fail_layout;
      RelativeLayout bindFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindFailLayout == null) {
        break missingId;
      }

      id = ViewIds.cil_content;
      ConstraintLayout cilContent = ViewBindings.findChildViewById(rootView, id);
      if (cilContent == null) {
        break missingId;
      }

      id = ViewIds.device_name_tips1;
      LinearLayout deviceNameTips1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTips1 == null) {
        break missingId;
      }

      id = ViewIds.device_name_tips2;
      LinearLayout deviceNameTips2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTips2 == null) {
        break missingId;
      }

      id = ViewIds.device_name_tips3;
      LinearLayout deviceNameTips3 = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTips3 == null) {
        break missingId;
      }

      id = ViewIds.pd_connecting;
      ImageView pdConnecting = ViewBindings.findChildViewById(rootView, id);
      if (pdConnecting == null) {
        break missingId;
      }

      // Example: if tv_fail_1 is absent, the three tips layouts and pdConnecting have already been
      // found. id is left at tv_fail_1 and later lookups never run, so only that first missing id
      // appears in the message.
      id = ViewIds.tv_fail_1;
      TextView tvFail1 = ViewBindings.findChildViewById(rootView, id);
      if (tvFail1 == null) {
        break missingId;
      }

      id = ViewIds.tv_fail_2;
      TextView tvFail2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFail2 == null) {
        break missingId;
      }

      id = ViewIds.tv_fail_3;
      TextView tvFail3 = ViewBindings.findChildViewById(rootView, id);
      if (tvFail3 == null) {
        break missingId;
      }

      id = ViewIds.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = ViewIds.tv_more_option;
      TextView tvMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOption == null) {
        break missingId;
      }

      id = ViewIds.tv_trg_again;
      TextView tvTrgAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvTrgAgain == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all twelve lookups succeed. A root of
      // another type fails here with ClassCastException instead of the NullPointerException below.
      return new BindFailBinding((ConstraintLayout) rootView, bindFailLayout, cilContent,
          deviceNameTips1, deviceNameTips2, deviceNameTips3, pdConnecting, tvFail1, tvFail2, tvFail3,
          tvHelp, tvMoreOption, tvTrgAgain);
    }
    // getResources().getResourceName turns the int id into its package:type/entry name so the
    // message is readable. The throw is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

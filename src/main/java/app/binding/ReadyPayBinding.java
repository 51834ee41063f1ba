/*
 * Binds the eleven required views of LayoutRes.adapter_ready_pay, a LinearLayout root holding one
 * RelativeLayout and ten TextViews. There is only the three-argument inflate, so callers always
 * pass a parent (which may be null) and say whether to attach to it. The inflated root goes to
 * bind, which looks up each child in a fixed order and throws on the first one missing. On success
 * the binding holds final references to every view.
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

import app.res.LayoutRes;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadyPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by ViewIds.rl_read_pay.
   */
  @NonNull
  public final RelativeLayout rlReadPay;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderNumber;

  /**
   * Looked up by ViewIds.tv_order_paytype. It is a separate view from tvPayType, which is looked
   * up by tv_pay_type.
   */
  @NonNull
  public final TextView tvOrderPaytype;

  @NonNull
  public final TextView tvOrderPrice;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPay;

  /**
   * Looked up by ViewIds.tv_pay_type; see tvOrderPaytype for the other, similarly named view.
   */
  @NonNull
  public final TextView tvPayType;

  private ReadyPayBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlReadPay,
      @NonNull TextView tvCancelTime, @NonNull TextView tvDeviceNumber,
      @NonNull TextView tvOrderName, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderPaytype, @NonNull TextView tvOrderPrice,
      @NonNull TextView tvOrderTime, @NonNull TextView tvOrderType, @NonNull TextView tvPay,
      @NonNull TextView tvPayType) {
    this.rootView = rootView;
    this.rlReadPay = rlReadPay;
    this.tvCancelTime = tvCancelTime;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvOrderName = tvOrderName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderPaytype = tvOrderPaytype;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvPay = tvPay;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadyPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so `root` is this layout's own LinearLayout; when attaching
    // is requested, it is added to parent by hand below.
    View root = inflater.inflate(LayoutRes.adapter_ready_pay, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadyPayBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when more than one is missing: rl_read_pay is
    // checked first and tv_pay_type last.
    missingId: {
      id = ViewIds.rl_read_pay;
      RelativeLayout rlReadPay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlReadPay == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel_time;
      TextView tvCancelTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = ViewIds.tv_device_number;
      TextView tvDeviceNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_order_name;
      TextView tvOrderName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = ViewIds.tv_order_number;
      TextView tvOrderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_order_paytype;
      TextView tvOrderPaytype = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPaytype == null) {
        break missingId;
      }

      id = ViewIds.tv_order_price;
      TextView tvOrderPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_order_time;
      TextView tvOrderTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = ViewIds.tv_order_type;
      TextView tvOrderType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = ViewIds.tv_pay;
      TextView tvPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_type;
      TextView tvPayType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null views; the root cast requires a
      // LinearLayout.
      return new ReadyPayBinding((LinearLayout) rootView, rlReadPay, tvCancelTime, tvDeviceNumber,
          tvOrderName, tvOrderNumber, tvOrderPaytype, tvOrderPrice, tvOrderTime, tvOrderType, tvPay,
          tvPayType);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

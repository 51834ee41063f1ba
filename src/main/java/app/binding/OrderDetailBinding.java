/*
 * Binds the order-detail layout. inflate builds the tree from LayoutRes.activity_order_detail, and
 * bind finds nine TextViews by ID before the private constructor stores them with the
 * ConstraintLayout root. Every child is a TextView, including btnNext, so only TextView methods
 * are available on it without a cast. bind fails fast with a NullPointerException naming the first
 * absent ID and returns a binding only when all nine are present.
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

import app.res.LayoutRes;
import app.res.ViewIds;

public final class OrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tvDeviceDuration;

  @NonNull
  public final TextView tvDeviceNumber;

  @NonNull
  public final TextView tvOrderName;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderPrice;

  /**
   * Bound from the ID tv_ordre_cacel_reson. The field name and the ID are spelled differently, so
   * searching the layout for one will not find the other.
   */
  @NonNull
  public final TextView tvOrderCancelReason;

  @NonNull
  public final TextView tvOrderCreateTime;

  @NonNull
  public final TextView tvPayType;

  /**
   * Called only from bind once all nine lookups have returned views, so each field is non-null.
   */
  private OrderDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView tvDeviceDuration, @NonNull TextView tvDeviceNumber,
      @NonNull TextView tvOrderName, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderPrice, @NonNull TextView tvOrderCancelReason,
      @NonNull TextView tvOrderCreateTime, @NonNull TextView tvPayType) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvDeviceDuration = tvDeviceDuration;
    this.tvDeviceNumber = tvDeviceNumber;
    this.tvOrderName = tvOrderName;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderPrice = tvOrderPrice;
    this.tvOrderCancelReason = tvOrderCancelReason;
    this.tvOrderCreateTime = tvOrderCreateTime;
    this.tvPayType = tvPayType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached and without
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's LayoutParams, while false keeps
    // the returned view the root and leaves attaching to the step below.
    View root = inflater.inflate(LayoutRes.activity_order_detail, parent, false);
    // True here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookups run top to bottom, and the first null leaves this block with id naming that
    // view; the code after the block runs only in that case.
    missingId: {
      id = ViewIds.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.tv_device_duration;
      TextView tvDeviceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_device_number;
      TextView tvDeviceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_order_name;
      TextView tvOrderName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderName == null) {
        break missingId;
      }

      id = ViewIds.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = ViewIds.tv_order_price;
      TextView tvOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderPrice == null) {
        break missingId;
      }

      // Example: if tv_ordre_cacel_reson is absent, six TextViews have already been found, id
      // holds that ID at the break, and tv_ordre_create_time and tv_pay_type are never looked up.
      id = ViewIds.tv_ordre_cacel_reson;
      TextView tvOrderCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancelReason == null) {
        break missingId;
      }

      id = ViewIds.tv_ordre_create_time;
      TextView tvOrderCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCreateTime == null) {
        break missingId;
      }

      id = ViewIds.tv_pay_type;
      TextView tvPayType = ViewBindings.findChildViewById(rootView, id);
      if (tvPayType == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a ConstraintLayout; any other class throws
      // ClassCastException here.
      return new OrderDetailBinding((ConstraintLayout) rootView, btnNext, tvDeviceDuration,
          tvDeviceNumber, tvOrderName, tvOrderNumber, tvOrderPrice, tvOrderCancelReason,
          tvOrderCreateTime, tvPayType);
    }
    // getResourceName converts the failed ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_otheractivity layout, a LinearLayout root with five NewConfigItemLayout
 * children and one TextView, into typed fields. inflate creates the tree and passes the root to
 * bind. bind looks up the six children in declaration order and returns a holder whose final
 * fields are each set once. If any child is absent, bind throws a NullPointerException naming the
 * first absent id, so a holder never has a null field.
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

public final class OtherActivityBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final NewConfigItemLayout nilDevicezone;

  @NonNull public final NewConfigItemLayout nilNet;

  @NonNull public final NewConfigItemLayout nilRecord;

  @NonNull public final NewConfigItemLayout nilReset;

  @NonNull public final NewConfigItemLayout nilTransedevice;

  @NonNull public final TextView tvResetDevice;

  private OtherActivityBinding(@NonNull LinearLayout rootView,
      @NonNull NewConfigItemLayout nilDevicezone, @NonNull NewConfigItemLayout nilNet,
      @NonNull NewConfigItemLayout nilRecord, @NonNull NewConfigItemLayout nilReset,
      @NonNull NewConfigItemLayout nilTransedevice, @NonNull TextView tvResetDevice) {
    this.rootView = rootView;
    this.nilDevicezone = nilDevicezone;
    this.nilNet = nilNet;
    this.nilRecord = nilRecord;
    this.nilReset = nilReset;
    this.nilTransedevice = nilTransedevice;
    this.tvResetDevice = tvResetDevice;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToParent false, then calling addView, attaches the root just
    // as letting the inflater attach would. It also keeps the inflated root, not the parent, as
    // the value handed to bind.
    View root = inflater.inflate(LayoutRes.activity_otheractivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id for the message; if
    // nil_record is absent, for example, nil_reset and the later ids are never checked.
    missingId: {
      id = ViewIds.nil_devicezone;
      NewConfigItemLayout nilDevicezone = ViewBindings.findChildViewById(rootView, id);
      if (nilDevicezone == null) {
        break missingId;
      }

      id = ViewIds.nil_net;
      NewConfigItemLayout nilNet = ViewBindings.findChildViewById(rootView, id);
      if (nilNet == null) {
        break missingId;
      }

      id = ViewIds.nil_record;
      NewConfigItemLayout nilRecord = ViewBindings.findChildViewById(rootView, id);
      if (nilRecord == null) {
        break missingId;
      }

      id = ViewIds.nil_reset;
      NewConfigItemLayout nilReset = ViewBindings.findChildViewById(rootView, id);
      if (nilReset == null) {
        break missingId;
      }

      id = ViewIds.nil_transedevice;
      NewConfigItemLayout nilTransedevice = ViewBindings.findChildViewById(rootView, id);
      if (nilTransedevice == null) {
        break missingId;
      }

      id = ViewIds.tv_reset_device;
      TextView tvResetDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvResetDevice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // missing-view message.
      return new OtherActivityBinding((LinearLayout) rootView, nilDevicezone, nilNet, nilRecord,
          nilReset, nilTransedevice, tvResetDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

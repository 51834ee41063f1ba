/*
 * Binds the adapter_cloud_durtion layout: a RelativeLayout root with three TextViews for name,
 * price and time. inflate creates the root under an optional parent and hands it to bind. bind
 * resolves the children in that order and stops at the first one absent, reporting its id in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class CloudDurationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  /**
   * The three TextView parameters can be swapped without a compile error. bind passes them as
   * name, price, time.
   */
  private CloudDurationItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDurationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the root comes back as the result. The manual addView then
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.adapter_cloud_durtion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDurationItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    // If tv_name and tv_price are found but tv_time is not, id still holds tv_time at the break.
    // The message therefore names tv_time.
    missingId: {
      id = ViewIds.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ViewIds.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs last. A root of another type fails with ClassCastException
      // only after all three texts were found.
      return new CloudDurationItemBinding((RelativeLayout) rootView, nameText, priceText,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

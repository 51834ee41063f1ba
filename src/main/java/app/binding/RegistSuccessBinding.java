/*
 * Binds the activity_regist_suc layout: a LinearLayout root with a success TextView and a tip
 * TextView. inflate builds the root, attaching it to a parent only when asked, and passes it to
 * bind. bind looks up both texts and wraps them with the root. If either text is absent, bind
 * throws a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ViewIds;

public final class RegistSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView successText;

  @NonNull
  public final TextView tipText;

  private RegistSuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView successText,
      @NonNull TextView tipText) {
    this.rootView = rootView;
    this.successText = successText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the root is returned. A true attachToParent requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(LayoutRes.activity_regist_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    // With tv_regist_suc found but tv_tip absent, id holds tv_tip at the break, and the message
    // names it.
    missingId: {
      id = ViewIds.tv_regist_suc;
      TextView successText = ViewBindings.findChildViewById(rootView, id);
      if (successText == null) {
        break missingId;
      }

      id = ViewIds.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The root is cast only after both texts were found. A non-LinearLayout root fails here with
      // ClassCastException.
      return new RegistSuccessBinding((LinearLayout) rootView, successText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

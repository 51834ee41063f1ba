/*
 * Turns an already-inflated tree, a LinearLayout root with three TextViews found by id, into typed
 * fields. Only bind is offered, so the caller inflates or includes the layout elsewhere and passes
 * its root. bind throws a NullPointerException naming the first absent id, or ClassCastException
 * if the root is not a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptySdcardBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView tvEmptyContent;

  @NonNull public final TextView tvEmtptyMsg;

  @NonNull public final TextView tvFromatSdcard;

  private EmptySdcardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmptyContent,
      @NonNull TextView tvEmtptyMsg, @NonNull TextView tvFromatSdcard) {
    this.rootView = rootView;
    this.tvEmptyContent = tvEmptyContent;
    this.tvEmtptyMsg = tvEmtptyMsg;
    this.tvFromatSdcard = tvFromatSdcard;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySdcardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in the order tv_empty_content, tv_emtpty_msg, tv_fromat_sdcard; the message
      // names the first one missing, even when later ones are also absent.
      id = ViewIds.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_emtpty_msg;
      TextView tvEmtptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmtptyMsg == null) {
        break missingId;
      }

      id = ViewIds.tv_fromat_sdcard;
      TextView tvFromatSdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvFromatSdcard == null) {
        break missingId;
      }

      return new EmptySdcardBinding((LinearLayout) rootView, tvEmptyContent, tvEmtptyMsg,
          tvFromatSdcard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the activity_webview layout, a LinearLayout root holding a FrameLayout container and a
 * ProgressBar, into typed fields. inflate creates the tree and passes the root to bind. bind finds
 * fl_webview_container, then pb_loadweb, and returns the holder, or throws a NullPointerException
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebviewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final FrameLayout flWebviewContainer;

  @NonNull public final ProgressBar pbLoadweb;

  private WebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flWebviewContainer, @NonNull ProgressBar pbLoadweb) {
    this.rootView = rootView;
    this.flWebviewContainer = flWebviewContainer;
    this.pbLoadweb = pbLoadweb;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params are applied and the root is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand with addView, so bind always receives the inflated root; a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(LayoutRes.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = ViewIds.fl_webview_container;
      FrameLayout flWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flWebviewContainer == null) {
        break missingId;
      }

      id = ViewIds.pb_loadweb;
      ProgressBar pbLoadweb = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadweb == null) {
        break missingId;
      }

      // Only reached once both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new WebviewBinding((LinearLayout) rootView, flWebviewContainer, pbLoadweb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout rooted at a LinearLayout with a single required TextView, tv_log_off. Both
 * inflate overloads end in bind. With only one child there is no labeled block, and the lookup is
 * checked inline.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ViewIds;
import app.res.LayoutRes;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tvLogOff;

  private LogoffBinding(@NonNull LinearLayout root, @NonNull TextView tvLogOff) {
    this.root = root;
    this.tvLogOff = tvLogOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LogoffBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: with no parent, the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.activity_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoffBinding bind(@NonNull View rootView) {
    int id = ViewIds.tv_log_off;
    TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
    if (tvLogOff == null) {
      // The message carries the full resource name from getResourceName rather than the raw int
      // id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the check, so a root that is not a LinearLayout fails with
    // ClassCastException.
    return new LogoffBinding((LinearLayout) rootView, tvLogOff);
  }
}

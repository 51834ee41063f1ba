/*
 * Binds the help center screen's three configuration items, each a NewConfigItemLayout, under a
 * LinearLayout root. inflate creates the layout, and bind resolves the items in the order contact,
 * log, problem. If an item is not found, bind throws a NullPointerException naming the first such
 * id.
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

import app.res.ViewIds;
import app.res.LayoutRes;
public final class HelpCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewConfigItemLayout ncilContact;

  @NonNull
  public final NewConfigItemLayout ncilLog;

  @NonNull
  public final NewConfigItemLayout ncilProblem;

  private HelpCenterBinding(@NonNull LinearLayout rootView,
      @NonNull NewConfigItemLayout ncilContact, @NonNull NewConfigItemLayout ncilLog,
      @NonNull NewConfigItemLayout ncilProblem) {
    this.rootView = rootView;
    this.ncilContact = ncilContact;
    this.ncilLog = ncilLog;
    this.ncilProblem = ncilProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so no addView is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lends layout params only; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(LayoutRes.activity_help_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCenterBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor, and id still holds the lookup that returned
    // null.
    missingId: {
      id = ViewIds.ncil_contact;
      NewConfigItemLayout ncilContact = ViewBindings.findChildViewById(rootView, id);
      if (ncilContact == null) {
        break missingId;
      }

      id = ViewIds.ncil_log;
      NewConfigItemLayout ncilLog = ViewBindings.findChildViewById(rootView, id);
      if (ncilLog == null) {
        break missingId;
      }

      id = ViewIds.ncil_problem;
      NewConfigItemLayout ncilProblem = ViewBindings.findChildViewById(rootView, id);
      if (ncilProblem == null) {
        break missingId;
      }

      // All three items were found; the root must be a LinearLayout for this cast to succeed.
      return new HelpCenterBinding((LinearLayout) rootView, ncilContact, ncilLog, ncilProblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

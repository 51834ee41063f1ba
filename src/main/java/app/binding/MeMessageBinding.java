/*
 * Inflates LayoutRes.activity_me_msg and binds its ConstraintLayout root to two
 * NewConfigItemLayout children. Both inflate overloads end in bind, which finds ncil_inner_msg and
 * then ncil_outter_msg. It throws a NullPointerException naming the first of the two that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.res.LayoutRes;
import app.res.ViewIds;
import com.lanviza.ishome.view.NewConfigItemLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MeMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NewConfigItemLayout ncilInnerMsg;

  @NonNull
  public final NewConfigItemLayout ncilOutterMsg;

  /**
   * Private; bind calls it only after both children were found.
   */
  private MeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull NewConfigItemLayout ncilInnerMsg, @NonNull NewConfigItemLayout ncilOutterMsg) {
    this.rootView = rootView;
    this.ncilInnerMsg = ncilInnerMsg;
    this.ncilOutterMsg = ncilOutterMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the inflated root takes no layout parameters from a container.
   */
  @NonNull
  public static MeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(LayoutRes.activity_me_msg, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeMessageBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a failure can report the missing view.
    int id;
    missingId: {
      id = ViewIds.ncil_inner_msg;
      // The cast throws ClassCastException if the view with this id is not a NewConfigItemLayout.
      NewConfigItemLayout ncilInnerMsg = (NewConfigItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (ncilInnerMsg == null) {
        break missingId;
      }

      id = ViewIds.ncil_outter_msg;
      NewConfigItemLayout ncilOutterMsg = (NewConfigItemLayout) ViewBindings.findChildViewById(rootView, id);
      if (ncilOutterMsg == null) {
        break missingId;
      }

      // Reached only with both children present; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new MeMessageBinding((ConstraintLayout) rootView, ncilInnerMsg, ncilOutterMsg);
    }
    // If only ncil_outter_msg is missing, id holds it and the message names it, even though
    // ncil_inner_msg was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the activity_iot_history layout and binds its single RecyclerView child, rl_content,
 * alongside the ConstraintLayout root. The one-argument inflate passes a null parent and does not
 * attach. The three-argument form inflates against a parent and may add the root to it before
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.res.ViewIds;
import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IotHistoryBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final RecyclerView rlContent;

  private IotHistoryBinding(ConstraintLayout rootView, RecyclerView rlContent) {
    this.rootView = rootView;
    this.rlContent = rlContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static IotHistoryBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.rl_content;
      // findChildViewById casts its result to the declared type. A view with this ID that is not a
      // RecyclerView therefore throws ClassCastException here instead of taking the null branch.
      RecyclerView rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      return new IotHistoryBinding((ConstraintLayout) rootView, rlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static IotHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IotHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.activity_iot_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}

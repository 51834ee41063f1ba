/*
 * Turns the activity_view_light layout, whose root is itself a RecyclerView, into a holder. bind
 * casts the root and stores it both as the root and as list, so the two always refer to the same
 * view and no id lookup is done.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;

public final class ViewLightBinding implements ViewBinding {
  @NonNull private final RecyclerView rootView;

  @NonNull public final RecyclerView list;

  private ViewLightBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.activity_view_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLightBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what rejects a null root; a root that is not
    // a RecyclerView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    RecyclerView list = (RecyclerView) rootView;

    return new ViewLightBinding((RecyclerView) rootView, list);
  }
}

/*
 * Binds a tree whose root must be a RelativeLayout holding the TextView tv_study. bind is the only
 * factory, so the view has to be inflated elsewhere first.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

public final class StudyTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStudy;

  private StudyTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvStudy) {
    this.rootView = rootView;
    this.tvStudy = tvStudy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * If tv_study is not found, the exception names it through getResourceName. Otherwise the root
   * is cast to RelativeLayout and wrapped together with the TextView.
   */
  @NonNull
  public static StudyTextBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ViewIds.tv_study;
      TextView tvStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvStudy == null) {
        break missingId;
      }

      return new StudyTextBinding((RelativeLayout) rootView, tvStudy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

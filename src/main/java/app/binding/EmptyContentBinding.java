/*
 * Wraps a LinearLayout root whose one required child is the text view tv_empty_content. There is
 * no inflate method, so the caller must supply a view tree that already exists, and bind checks
 * the child before construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * 空状态提示布局
 */
public final class EmptyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyText;

  private EmptyContentBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyContentBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns or breaks with id equal to
    // R.id.tv_empty_content.
    missingId: {
      id = R.id.tv_empty_content;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast only after the child is found. A root that is not a LinearLayout throws
      // ClassCastException.
      return new EmptyContentBinding((LinearLayout) rootView, emptyText);
    }
    // The NullPointerException carries the full resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

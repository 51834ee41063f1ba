/*
 * Wraps the activity_add_wirelist layout so callers reach its RecyclerView and two TextViews
 * through typed fields instead of repeated id lookups. Either inflate overload builds the view
 * tree and passes it to bind. bind finds each required child, casts the root and builds the
 * immutable holder. A caller that already holds the tree can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class AddWirelistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvResearch;

  @NonNull
  public final TextView tvSearch;

  private AddWirelistBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvContent,
      @NonNull TextView tvResearch, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvResearch = tvResearch;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWirelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWirelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout parameters that suit it.
    // Attaching is left to the addView below, so the view is added at most once. Because addView
    // runs before bind, a bind failure still leaves the view attached to parent.
    View root = inflater.inflate(R.layout.activity_add_wirelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWirelistBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a null result breaks out of this labeled block
    // with id naming the first absent view. For example, if rv_content is found but tv_research is
    // not, the message reports tv_research and tv_search is never searched.
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_research;
      TextView tvResearch = ViewBindings.findChildViewById(rootView, id);
      if (tvResearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new AddWirelistBinding((ConstraintLayout) rootView, rvContent, tvResearch, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

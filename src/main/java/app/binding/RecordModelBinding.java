/*
 * Binds the activity_record_model layout: a LinearLayout root and one RecyclerView,
 * rv_audio_recommend. The inflate overloads build the tree and defer to bind, which throws a
 * NullPointerException naming rv_audio_recommend if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class RecordModelBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvAudioRecommend;

  private RecordModelBinding(LinearLayout rootView, RecyclerView rvAudioRecommend) {
    this.rootView = rootView;
    this.rvAudioRecommend = rvAudioRecommend;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root gets no parent layout params and is left for the caller to
   * attach.
   */
  public static RecordModelBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecordModelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout params while keeping
    // the returned view the layout root that bind needs; attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_record_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rv_audio_recommend;
      RecyclerView rvAudioRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvAudioRecommend == null) {
        break missingId;
      }

      return new RecordModelBinding((LinearLayout) rootView, rvAudioRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

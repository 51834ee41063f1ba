/*
 * Binds LayoutRes.activity_test, a LinearLayout root with one ImageView, two FrameLayouts and one
 * view of unspecified type. The inflate overloads inflate the layout and pass its root to bind.
 * bind checks all four ids in order and throws on the first missing one, otherwise it returns the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes;
import app.res.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoBackIv;

  @NonNull
  public final FrameLayout videoRenderRoot;

  @NonNull
  public final FrameLayout videoRenderRoot2;

  /**
   * Kept as a plain View, so bind does no type cast and any view type under this id is accepted.
   */
  @NonNull
  public final View videoTitleRoot;

  private TestBinding(@NonNull LinearLayout rootView, @NonNull ImageView videoBackIv,
      @NonNull FrameLayout videoRenderRoot, @NonNull FrameLayout videoRenderRoot2,
      @NonNull View videoTitleRoot) {
    this.rootView = rootView;
    this.videoBackIv = videoBackIv;
    this.videoRenderRoot = videoRenderRoot;
    this.videoRenderRoot2 = videoRenderRoot2;
    this.videoTitleRoot = videoTitleRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and then adds the root by hand, so bind always receives the LinearLayout
    // root.
    View root = inflater.inflate(LayoutRes.activity_test, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    int id;
    // A missing id breaks out with `id` still set, so later ids are not checked.
    missingId: {
      id = ViewIds.videoBackIv;
      ImageView videoBackIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoBackIv == null) {
        break missingId;
      }

      id = ViewIds.videoRenderRoot;
      FrameLayout videoRenderRoot = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoRenderRoot == null) {
        break missingId;
      }

      id = ViewIds.videoRenderRoot2;
      FrameLayout videoRenderRoot2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoRenderRoot2 == null) {
        break missingId;
      }

      id = ViewIds.videoTitleRoot;
      View videoTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleRoot == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new TestBinding((LinearLayout) rootView, videoBackIv, videoRenderRoot,
          videoRenderRoot2, videoTitleRoot);
    }
    // Reports the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout with a RelativeLayout root to eight children found by id: four TextViews, a
 * ProgressBar, two LinearLayouts and a ViewFlipper. There is only bind, so callers inflate the
 * layout themselves and hand over its root. bind fetches each child in a fixed order and
 * constructs the binding only after every one is found. Otherwise it stops at the first gap and
 * reports that id's resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exceptionTv;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final LinearLayout loadingFail;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final TextView tvDisconntLine;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final ViewFlipper vfCenter;

  /**
   * Private and reached only from bind once all eight children exist, so none of the public fields
   * is ever null.
   */
  private ContentBinding(@NonNull RelativeLayout rootView, @NonNull TextView exceptionTv,
      @NonNull ProgressBar loadProgress, @NonNull LinearLayout loadingFail,
      @NonNull LinearLayout loadingView, @NonNull TextView refresh,
      @NonNull TextView tvDisconntLine, @NonNull TextView tvLoad, @NonNull ViewFlipper vfCenter) {
    this.rootView = rootView;
    this.exceptionTv = exceptionTv;
    this.loadProgress = loadProgress;
    this.loadingFail = loadingFail;
    this.loadingView = loadingView;
    this.refresh = refresh;
    this.tvDisconntLine = tvDisconntLine;
    this.tvLoad = tvLoad;
    this.vfCenter = vfCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Children are resolved in the order exception_tv, load_progress, loading_fail, loading_view,
   * refresh, tv_disconnt_line, tv_load, vf_center.
   */
  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a failure can report the missing view.
    int id;
    missingId: {
      id = ViewIds.exception_tv;
      TextView exceptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exceptionTv == null) {
        break missingId;
      }

      id = ViewIds.load_progress;
      // If the view with load_progress is not a ProgressBar, the cast throws ClassCastException
      // instead of reaching the null check.
      ProgressBar loadProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = ViewIds.loading_fail;
      LinearLayout loadingFail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingFail == null) {
        break missingId;
      }

      id = ViewIds.loading_view;
      LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = ViewIds.refresh;
      TextView refresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = ViewIds.tv_disconnt_line;
      TextView tvDisconntLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisconntLine == null) {
        break missingId;
      }

      id = ViewIds.tv_load;
      TextView tvLoad = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      id = ViewIds.vf_center;
      // Last lookup; if only vf_center is absent, the seven earlier views are found and then
      // dropped, and the error names vf_center.
      ViewFlipper vfCenter = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (vfCenter == null) {
        break missingId;
      }

      // The root cast comes after the child lookups, so a wrong root class fails here with
      // ClassCastException even when every child was found.
      return new ContentBinding((RelativeLayout) rootView, exceptionTv, loadProgress, loadingFail,
          loadingView, refresh, tvDisconntLine, tvLoad, vfCenter);
    }
    // id is whichever lookup broke out of the block; getResourceName gives its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

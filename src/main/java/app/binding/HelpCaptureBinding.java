/*
 * Binds a layout with a RelativeLayout root to nine children: four LinearLayouts, four
 * RelativeLayouts and one TextView. bind is the only factory, so the layout must already be
 * inflated and its root passed in. It looks up each child by id in declaration order, builds the
 * instance only when all nine are found, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HelpCaptureBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the given view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent1;

  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final LinearLayout llContent3;

  @NonNull
  public final LinearLayout llContent4;

  @NonNull
  public final RelativeLayout rlContent1;

  @NonNull
  public final RelativeLayout rlContent2;

  @NonNull
  public final RelativeLayout rlContent3;

  @NonNull
  public final RelativeLayout rlContent4;

  @NonNull
  public final TextView tvMoreHelp;

  /**
   * Called only from bind, after every lookup succeeded, so each numbered container field holds a
   * real view.
   */
  private HelpCaptureBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llContent1,
      @NonNull LinearLayout llContent2, @NonNull LinearLayout llContent3,
      @NonNull LinearLayout llContent4, @NonNull RelativeLayout rlContent1,
      @NonNull RelativeLayout rlContent2, @NonNull RelativeLayout rlContent3,
      @NonNull RelativeLayout rlContent4, @NonNull TextView tvMoreHelp) {
    this.rootView = rootView;
    this.llContent1 = llContent1;
    this.llContent2 = llContent2;
    this.llContent3 = llContent3;
    this.llContent4 = llContent4;
    this.rlContent1 = rlContent1;
    this.rlContent2 = rlContent2;
    this.rlContent3 = rlContent3;
    this.rlContent4 = rlContent4;
    this.tvMoreHelp = tvMoreHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The four ll_content ids are checked first, then the four rl_content ids, then tv_more_help;
   * only the first missing one is reported.
   */
  @NonNull
  public static HelpCaptureBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so a failure can report the missing view.
    int id;
    missingId: {
      id = ViewIds.ll_content_1;
      // The cast throws ClassCastException when a view with this id exists but is not a
      // LinearLayout.
      LinearLayout llContent1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent1 == null) {
        break missingId;
      }

      id = ViewIds.ll_content_2;
      LinearLayout llContent2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = ViewIds.ll_content_3;
      LinearLayout llContent3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent3 == null) {
        break missingId;
      }

      id = ViewIds.ll_content_4;
      LinearLayout llContent4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent4 == null) {
        break missingId;
      }

      id = ViewIds.rl_content_1;
      RelativeLayout rlContent1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent1 == null) {
        break missingId;
      }

      id = ViewIds.rl_content_2;
      RelativeLayout rlContent2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent2 == null) {
        break missingId;
      }

      id = ViewIds.rl_content_3;
      RelativeLayout rlContent3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent3 == null) {
        break missingId;
      }

      // If rl_content_4 is the only missing id, the eight views found before it are dropped and
      // the message names rl_content_4.
      id = ViewIds.rl_content_4;
      RelativeLayout rlContent4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlContent4 == null) {
        break missingId;
      }

      id = ViewIds.tv_more_help;
      TextView tvMoreHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreHelp == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast last, so a root of the
      // wrong class fails here with ClassCastException.
      return new HelpCaptureBinding((RelativeLayout) rootView, llContent1, llContent2, llContent3,
          llContent4, rlContent1, rlContent2, rlContent3, rlContent4, tvMoreHelp);
    }
    // Only a break reaches this line, so id holds the failed lookup; getResourceName turns it into
    // its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

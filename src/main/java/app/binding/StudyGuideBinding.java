/*
 * Turns an already-inflated tree, a RelativeLayout root with three ImageViews, a RelativeLayout
 * and four TextViews, into typed fields. Only bind is offered, so the caller supplies the root of
 * a tree inflated or included elsewhere. bind resolves the eight children in a fixed order and
 * throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudyGuideBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  /**
   * Field names here do not follow the ids: clickIcon is iv_click, scrollIcon is iv_scroll,
   * selectIcon is iv_select, btnLayout is rl_btn, and the text fields come from tv_click,
   * tv_scroll, tv_scroll_next and tv_study.
   */
  @NonNull public final ImageView clickIcon;

  @NonNull public final ImageView scrollIcon;

  @NonNull public final ImageView selectIcon;

  @NonNull public final RelativeLayout btnLayout;

  @NonNull public final TextView clickText;

  @NonNull public final TextView scrollText;

  @NonNull public final TextView scrollNextText;

  @NonNull public final TextView studyText;

  private StudyGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView clickIcon,
      @NonNull ImageView scrollIcon, @NonNull ImageView selectIcon,
      @NonNull RelativeLayout btnLayout, @NonNull TextView clickText,
      @NonNull TextView scrollText, @NonNull TextView scrollNextText,
      @NonNull TextView studyText) {
    this.rootView = rootView;
    this.clickIcon = clickIcon;
    this.scrollIcon = scrollIcon;
    this.selectIcon = selectIcon;
    this.btnLayout = btnLayout;
    this.clickText = clickText;
    this.scrollText = scrollText;
    this.scrollNextText = scrollNextText;
    this.studyText = studyText;
  }

  @Override
  @NonNull public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyGuideBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run icons first, then rl_btn, then the text views; if both iv_select and tv_study
    // are absent, for example, the message names iv_select because it comes first.
    missingId: {
      id = ViewIds.iv_click;
      ImageView clickIcon = ViewBindings.findChildViewById(rootView, id);
      if (clickIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_scroll;
      ImageView scrollIcon = ViewBindings.findChildViewById(rootView, id);
      if (scrollIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = ViewIds.rl_btn;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_click;
      TextView clickText = ViewBindings.findChildViewById(rootView, id);
      if (clickText == null) {
        break missingId;
      }

      id = ViewIds.tv_scroll;
      TextView scrollText = ViewBindings.findChildViewById(rootView, id);
      if (scrollText == null) {
        break missingId;
      }

      id = ViewIds.tv_scroll_next;
      TextView scrollNextText = ViewBindings.findChildViewById(rootView, id);
      if (scrollNextText == null) {
        break missingId;
      }

      id = ViewIds.tv_study;
      TextView studyText = ViewBindings.findChildViewById(rootView, id);
      if (studyText == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException for a
      // root that is not a RelativeLayout.
      return new StudyGuideBinding((RelativeLayout) rootView, clickIcon, scrollIcon, selectIcon,
          btnLayout, clickText, scrollText, scrollNextText, studyText);
    }
    // The message shows the resource name of the failing id, not the field name; for example, it
    // shows rl_btn rather than btnLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

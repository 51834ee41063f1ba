/*
 * Binds an already inflated device-initialisation layout, whose root is a ConstraintLayout, to
 * typed fields for its thirteen required child views. Only bind is offered, so the caller inflates
 * the layout elsewhere and passes its root view in. bind resolves each child by id in a fixed
 * order and builds the instance once all are found. Otherwise it throws a NullPointerException
 * carrying the resource name of the first id that came back null. Fields never change after
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CircleProgressView;

import app.res.ViewIds;

public final class DeviceInitBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; a root of another view type
   * makes bind fail with ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Resolved from ViewIds.iv_init_4, matching by id the initText4 field resolved from tv_init_4.
   */
  @NonNull
  public final ImageView initImage;

  @NonNull
  public final ImageView linkImage1;

  @NonNull
  public final ImageView linkImage2;

  @NonNull
  public final ImageView linkImage3;

  @NonNull
  public final ImageView videoImage;

  /**
   * findChildViewById is generic, so its result is cast to CircleProgressView on assignment; a
   * view of another class under pd_connecting would throw ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public final CircleProgressView connectingProgress;

  @NonNull
  public final RelativeLayout relativeContent;

  @NonNull
  public final TextView initText1;

  @NonNull
  public final TextView initText2;

  @NonNull
  public final TextView initText3;

  @NonNull
  public final TextView initText4;

  @NonNull
  public final TextView unheardVoiceText;

  private DeviceInitBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView initImage,
      @NonNull ImageView linkImage1, @NonNull ImageView linkImage2, @NonNull ImageView linkImage3,
      @NonNull ImageView videoImage, @NonNull CircleProgressView connectingProgress,
      @NonNull RelativeLayout relativeContent, @NonNull TextView initText1,
      @NonNull TextView initText2, @NonNull TextView initText3, @NonNull TextView initText4,
      @NonNull TextView unheardVoiceText) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.initImage = initImage;
    this.linkImage1 = linkImage1;
    this.linkImage2 = linkImage2;
    this.linkImage3 = linkImage3;
    this.videoImage = videoImage;
    this.connectingProgress = connectingProgress;
    this.relativeContent = relativeContent;
    this.initText1 = initText1;
    this.initText2 = initText2;
    this.initText3 = initText3;
    this.initText4 = initText4;
    this.unheardVoiceText = unheardVoiceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceInitBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step records the id before searching, so when a lookup returns null the break leaves id
    // pointing at exactly that view; with thirteen lookups in a row, only the first missing one is
    // ever reported.
    missingId: {
      id = ViewIds.cil_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_init_4;
      ImageView initImage = ViewBindings.findChildViewById(rootView, id);
      if (initImage == null) {
        break missingId;
      }

      id = ViewIds.iv_link_1;
      ImageView linkImage1 = ViewBindings.findChildViewById(rootView, id);
      if (linkImage1 == null) {
        break missingId;
      }

      id = ViewIds.iv_link_2;
      ImageView linkImage2 = ViewBindings.findChildViewById(rootView, id);
      if (linkImage2 == null) {
        break missingId;
      }

      id = ViewIds.iv_link_3;
      ImageView linkImage3 = ViewBindings.findChildViewById(rootView, id);
      if (linkImage3 == null) {
        break missingId;
      }

      id = ViewIds.iv_video;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = ViewIds.pd_connecting;
      CircleProgressView connectingProgress = ViewBindings.findChildViewById(rootView, id);
      if (connectingProgress == null) {
        break missingId;
      }

      id = ViewIds.rl_content;
      RelativeLayout relativeContent = ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = ViewIds.tv_init_1;
      TextView initText1 = ViewBindings.findChildViewById(rootView, id);
      if (initText1 == null) {
        break missingId;
      }

      id = ViewIds.tv_init_2;
      TextView initText2 = ViewBindings.findChildViewById(rootView, id);
      if (initText2 == null) {
        break missingId;
      }

      id = ViewIds.tv_init_3;
      TextView initText3 = ViewBindings.findChildViewById(rootView, id);
      if (initText3 == null) {
        break missingId;
      }

      id = ViewIds.tv_init_4;
      TextView initText4 = ViewBindings.findChildViewById(rootView, id);
      if (initText4 == null) {
        break missingId;
      }

      id = ViewIds.tv_unheared_voice;
      TextView unheardVoiceText = ViewBindings.findChildViewById(rootView, id);
      if (unheardVoiceText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets all constructor
      // parameters be marked NonNull.
      return new DeviceInitBinding((ConstraintLayout) rootView, contentLayout, initImage, linkImage1,
          linkImage2, linkImage3, videoImage, connectingProgress, relativeContent, initText1,
          initText2, initText3, initText4, unheardVoiceText);
    }
    // Resolves the id recorded at the failed step to its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

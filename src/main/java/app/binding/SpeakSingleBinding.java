/*
 * Binds a speaking panel laid out as a LinearLayout with a custom image, close and state icons,
 * and a tip text. It has no inflate method, so callers pass an already inflated view to bind. bind
 * resolves the four children and throws a NullPointerException naming the first one that is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanviza.ishome.view.CustomImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import app.res.ViewIds;
public final class SpeakSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomImageView ivSpeakSigleHorizontal2;

  @NonNull
  public final ImageView ivSpeakClose;

  @NonNull
  public final ImageView ivSpeakState;

  @NonNull
  public final TextView tvSpeekTip;

  private SpeakSingleBinding(@NonNull LinearLayout rootView,
      @NonNull CustomImageView ivSpeakSigleHorizontal2, @NonNull ImageView ivSpeakClose,
      @NonNull ImageView ivSpeakState, @NonNull TextView tvSpeekTip) {
    this.rootView = rootView;
    this.ivSpeakSigleHorizontal2 = ivSpeakSigleHorizontal2;
    this.ivSpeakClose = ivSpeakClose;
    this.ivSpeakState = ivSpeakState;
    this.tvSpeekTip = tvSpeekTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakSingleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the ids here: this id fills ivSpeakSigleHorizontal2, and the next
      // two ids fill ivSpeakClose and ivSpeakState.
      id = ViewIds.iv_speak_single_horizontal_bottom;
      CustomImageView ivSpeakSigleHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakSigleHorizontal2 == null) {
        break missingId;
      }

      id = ViewIds.iv_speek_close_bottom;
      ImageView ivSpeakClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakClose == null) {
        break missingId;
      }

      id = ViewIds.iv_speek_statu_bottom;
      ImageView ivSpeakState = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakState == null) {
        break missingId;
      }

      id = ViewIds.tv_speek_tip;
      TextView tvSpeekTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeekTip == null) {
        break missingId;
      }

      // rootView must be the panel's LinearLayout itself, not a parent that contains it, or this
      // cast fails.
      return new SpeakSingleBinding((LinearLayout) rootView, ivSpeakSigleHorizontal2, ivSpeakClose,
          ivSpeakState, tvSpeekTip);
    }
    // For a missing tv_speek_tip, id is ViewIds.tv_speek_tip after the three icon checks have
    // passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

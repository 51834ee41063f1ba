/*
 * Wraps a RelativeLayout root with three required children: a CustomImageView, a close icon and a
 * tip text. There is only bind. The nested player binding in DoublePlayerBinding calls it on the
 * tree it finds under horizontal_speek. Lookups run in a fixed order, and the first one missing
 * ends construction with a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CustomImageView;

import app.res.R;

/**
 * Field declaration order differs from constructor order. Reading the constructor is the only way
 * to see which argument fills which field.
 */
public final class SpeakSingleLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView speakCloseIcon;

  @NonNull
  public final TextView speakTip;

  @NonNull
  public final CustomImageView speakSingleImage;

  /**
   * The CustomImageView comes first, then the close ImageView, then the TextView. bind passes them
   * in this order.
   */
  private SpeakSingleLandBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomImageView speakSingleImage, @NonNull ImageView speakCloseIcon,
      @NonNull TextView speakTip) {
    this.rootView = rootView;
    this.speakSingleImage = speakSingleImage;
    this.speakCloseIcon = speakCloseIcon;
    this.speakTip = speakTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakSingleLandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is checked first. If it is missing, neither the close icon nor the tip is searched,
      // and this id is reported.
      id = R.id.iv_speak_single_horizontal_land;
      CustomImageView speakSingleImage = ViewBindings.findChildViewById(rootView, id);
      if (speakSingleImage == null) {
        break missingId;
      }

      id = R.id.iv_speek_close_land;
      ImageView speakCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakCloseIcon == null) {
        break missingId;
      }

      id = R.id.tv_speek_tip_land;
      TextView speakTip = ViewBindings.findChildViewById(rootView, id);
      if (speakTip == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed.
      return new SpeakSingleLandBinding((RelativeLayout) rootView, speakSingleImage, speakCloseIcon,
          speakTip);
    }
    // When reached from a nested bind call, this exception propagates through the outer binding's
    // bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

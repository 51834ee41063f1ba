package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import res.Ids;
import res.Layouts;
import w0.a_2;
import w0.b_2;

public final class AudioSettingBinding implements a_2 {

  private final LinearLayout rootView;

  public final AppCompatSeekBar acsbContent;

  public final TextView tvNumber;

  public final LinearLayout viewDevieVoice;

  private AudioSettingBinding(LinearLayout rootView, AppCompatSeekBar acsbContent,
      TextView tvNumber, LinearLayout viewDevieVoice) {
    this.rootView = rootView;
    this.acsbContent = acsbContent;
    this.tvNumber = tvNumber;
    this.viewDevieVoice = viewDevieVoice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in field order and the scan stops at the first null, so the exception names
   * only that first missing view. The root is cast to LinearLayout only after all three lookups
   * succeed.
   */
  public static AudioSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = Ids.acsb_content;
      AppCompatSeekBar acsbContent = b_2.a(rootView, id);
      if (acsbContent == null) {
        break missingId;
      }

      id = Ids.tv_number;
      TextView tvNumber = b_2.a(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = Ids.view_devie_voice;
      LinearLayout viewDevieVoice = b_2.a(rootView, id);
      if (viewDevieVoice == null) {
        break missingId;
      }

      return new AudioSettingBinding((LinearLayout) rootView, acsbContent, tvNumber,
          viewDevieVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static AudioSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AudioSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed here only for the root's layout params. Attaching is done by hand
    // below, so attachToParent true with a null parent throws.
    View root = inflater.inflate(Layouts.activity_audio_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}

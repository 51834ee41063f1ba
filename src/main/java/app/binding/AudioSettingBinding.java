/*
 * Holds typed references to the seek bar, number text and inner layout of the
 * activity_audio_setting layout, so callers avoid repeated lookups. Both inflate overloads end in
 * bind. bind looks up each child by ID and returns a binding only when all three exist; otherwise
 * it throws with the resource name of the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import app.res.ViewIds;
import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AudioSettingBinding implements ViewBinding {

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
   * rootView must be the LinearLayout root of the layout, because the final cast throws
   * ClassCastException otherwise. Lookups run in field order and stop at the first null, so the
   * error names only the first missing view.
   */
  public static AudioSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.acsb_content;
      AppCompatSeekBar acsbContent = ViewBindings.findChildViewById(rootView, id);
      if (acsbContent == null) {
        break missingId;
      }

      id = ViewIds.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ViewIds.view_devie_voice;
      LinearLayout viewDevieVoice = ViewBindings.findChildViewById(rootView, id);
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
    // Passing parent lets the inflater build matching layout params, while false leaves the root
    // detached; an attachToParent of true therefore needs a non-null parent.
    View root = inflater.inflate(LayoutRes.activity_audio_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

}

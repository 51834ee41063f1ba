/*
 * Turns the adapter_setting_detection layout into a holder whose root is itself the only bound
 * view: bind casts the root to TextView and stores it as both the root and detectionText, so no id
 * lookup is done.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutRes;
import androidx.viewbinding.ViewBinding;

public final class DetectionItemBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  @NonNull public final TextView detectionText;

  private DetectionItemBinding(@NonNull TextView rootView, @NonNull TextView detectionText) {
    this.rootView = rootView;
    this.detectionText = detectionText;
  }

  @Override
  @NonNull public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.adapter_setting_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetectionItemBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what rejects a null root; a root that is not
    // a TextView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    TextView detectionText = (TextView) rootView;

    return new DetectionItemBinding((TextView) rootView, detectionText);
  }
}

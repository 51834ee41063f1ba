/*
 * Wraps a RelativeLayout root whose single required child is the TextView tv_setting_main. It
 * offers only bind, so callers pass in an existing tree. Construction fails with a
 * NullPointerException naming the id if the child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class SettingMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView settingMain;

  private SettingMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView settingMain) {
    this.rootView = rootView;
    this.settingMain = settingMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMainBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup means the block either returns or exits with id equal to
    // R.id.tv_setting_main.
    missingId: {
      id = R.id.tv_setting_main;
      TextView settingMain = ViewBindings.findChildViewById(rootView, id);
      if (settingMain == null) {
        break missingId;
      }

      // The root cast follows the lookup. A root of another class throws ClassCastException.
      return new SettingMainBinding((RelativeLayout) rootView, settingMain);
    }
    // The message gives the full resource name so the missing view can be traced in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

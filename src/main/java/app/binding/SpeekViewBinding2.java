/*
 * Binds an existing RelativeLayout root holding one CustomSpeekView under csv_content_top_right
 * and exposes it as speekView. There is no inflate method, so callers pass a root they already
 * have. An absent child yields a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CustomSpeekView;

import app.res.ViewIds;

public final class SpeekViewBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSpeekView speekView;

  private SpeekViewBinding2(@NonNull RelativeLayout rootView, @NonNull CustomSpeekView speekView) {
    this.rootView = rootView;
    this.speekView = speekView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeekViewBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = ViewIds.csv_content_top_right;
      CustomSpeekView speekView = ViewBindings.findChildViewById(rootView, id);
      if (speekView == null) {
        break missingId;
      }

      // The root cast is the last step, so a wrong root type is reported, as ClassCastException,
      // only after the child was found.
      return new SpeekViewBinding2((RelativeLayout) rootView, speekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

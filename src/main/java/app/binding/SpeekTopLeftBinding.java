/*
 * Binds an already inflated RelativeLayout root that contains one CustomSpeekView,
 * csv_content_top_left, and exposes it as csvContentTopLeft. bind throws a NullPointerException
 * naming that ID if the view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.lanviza.ishome.view.CustomSpeekView;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpeekTopLeftBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final CustomSpeekView csvContentTopLeft;

  private SpeekTopLeftBinding(RelativeLayout rootView, CustomSpeekView csvContentTopLeft) {
    this.rootView = rootView;
    this.csvContentTopLeft = csvContentTopLeft;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SpeekTopLeftBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.csv_content_top_left;
      CustomSpeekView csvContentTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (csvContentTopLeft == null) {
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a root that is not a
      // RelativeLayout but holds the child throws ClassCastException.
      return new SpeekTopLeftBinding((RelativeLayout) rootView, csvContentTopLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

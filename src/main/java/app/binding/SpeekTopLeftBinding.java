package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import com.lanviza.ishome.view.CustomSpeekView;
import res.Ids;
import w0.a_2;
import w0.b_2;

/**
 * Wraps an existing RelativeLayout root with one required CustomSpeekView. There is no inflate, so
 * bind is the only way to obtain it.
 */
public final class SpeekTopLeftBinding implements a_2 {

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
      id = Ids.csv_content_top_left;
      CustomSpeekView csvContentTopLeft = b_2.a(rootView, id);
      if (csvContentTopLeft == null) {
        break missingId;
      }

      return new SpeekTopLeftBinding((RelativeLayout) rootView, csvContentTopLeft);
    }
    // Reached only through the break, after the lookup of csv_content_top_left returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

/*
 * Binds an existing RelativeLayout that contains a CustomSpeekView with id
 * csv_content_bottom_left. bind makes a single lookup and either returns the holder or throws a
 * NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviza.ishome.view.CustomSpeekView;

import app.res.R;

public final class SpeekViewBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CustomSpeekView csvContentBottomLeft;

  private SpeekViewBinding(RelativeLayout rootView, CustomSpeekView csvContentBottomLeft) {
    this.rootView = rootView;
    this.csvContentBottomLeft = csvContentBottomLeft;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static SpeekViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.csv_content_bottom_left;
      // The lookup searches only the descendants of rootView, and the result is cast to
      // CustomSpeekView on assignment.
      CustomSpeekView csvContentBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (csvContentBottomLeft == null) {
        break missingId;
      }

      return new SpeekViewBinding((RelativeLayout) rootView, csvContentBottomLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

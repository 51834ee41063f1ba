/*
 * Wraps an already inflated RelativeLayout that contains a CustomSpeekView and a TextView, and
 * exposes both as final fields. With no inflate method, the caller obtains the view elsewhere and
 * passes its root to bind, which resolves csv_content and then tv_speek_time.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanviza.ishome.view.CustomSpeekView;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentTimeBinding implements ViewBinding {

  private final RelativeLayout rootView;

  public final CustomSpeekView csvContent;

  public final TextView tvSpeekTime;

  private ContentTimeBinding(RelativeLayout rootView, CustomSpeekView csvContent,
      TextView tvSpeekTime) {
    this.rootView = rootView;
    this.csvContent = csvContent;
    this.tvSpeekTime = tvSpeekTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ContentTimeBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.csv_content;
      CustomSpeekView csvContent = ViewBindings.findChildViewById(rootView, id);
      if (csvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_speek_time;
      TextView tvSpeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeekTime == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. It is cast only after both children were found,
      // so a wrong root type throws ClassCastException rather than the missing-view error.
      return new ContentTimeBinding((RelativeLayout) rootView, csvContent, tvSpeekTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

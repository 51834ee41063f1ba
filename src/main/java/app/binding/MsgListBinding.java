/*
 * Binds an already inflated LinearLayout that holds a RecyclerView with ID rv_msg_content, and
 * also exposes the root itself as consMain.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import app.res.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MsgListBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final LinearLayout consMain;

  public final RecyclerView rvMsgContent;

  private MsgListBinding(LinearLayout rootView, LinearLayout consMain,
      RecyclerView rvMsgContent) {
    this.rootView = rootView;
    this.consMain = consMain;
    this.rvMsgContent = rvMsgContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MsgListBinding bind(View rootView) {
    int id;
    missingId: {
      // consMain is the root cast to LinearLayout rather than a child that was looked up, because
      // findChildViewById searches only below the root. The cast comes before the lookup, so a
      // wrong root type fails first with ClassCastException.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = ViewIds.rv_msg_content;
      RecyclerView rvMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgContent == null) {
        break missingId;
      }

      return new MsgListBinding((LinearLayout) rootView, linearLayout, rvMsgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

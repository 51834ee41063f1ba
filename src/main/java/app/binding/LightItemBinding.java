/*
 * Binds one RelativeLayout-rooted item from LayoutRes.adapter_view_light to an image, a title, a
 * title tip and a plain View. Only the three-argument inflate exists, so callers always state a
 * parent and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import app.res.LayoutRes;

public final class LightItemBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivContent;

  public final TextView tvTitle;

  public final TextView tvTitleTip;

  public final View viewLine;

  private LightItemBinding(RelativeLayout rootView, ImageView ivContent, TextView tvTitle, TextView tvTitleTip, View viewLine) {
    this.rootView = rootView;
    this.ivContent = ivContent;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
    this.viewLine = viewLine;
  }

  public static LightItemBinding bind(View view) {
    int id = ViewIds.iv_content;
    ImageView ivContent = (ImageView)ViewBindings.findChildViewById(view, id);
    if (ivContent != null) {
      id = ViewIds.tv_title;
      TextView tvTitle = (TextView)ViewBindings.findChildViewById(view, id);
      if (tvTitle != null) {
        id = ViewIds.tv_title_tip;
        TextView tvTitleTip = (TextView)ViewBindings.findChildViewById(view, id);
        if (tvTitleTip != null) {
          id = ViewIds.view_line;
          // viewLine is kept as a plain View with no cast, so a view of any class may carry the
          // view_line id.
          View viewLine = ViewBindings.findChildViewById(view, id);
          if (viewLine != null)
            return new LightItemBinding((RelativeLayout)view, ivContent, tvTitle, tvTitleTip, viewLine); 
        } 
      } 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  /**
   * With attachToParent false, parent only supplies layout parameters and may be null; with true,
   * the row is added to parent before bind checks its children, so a failed bind leaves it
   * attached.
   */
  public static LightItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutRes.adapter_view_light, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}

/*
 * Binds the fields of MultiLayerView to views inside source: four groups of content layout, inner
 * view, content view and progress bar (unsuffixed, then 1, 2 and 3), followed by four corner
 * views, four corner timer texts, four view_speek corner views with their timer texts, and four
 * offline labels. No click listeners are attached, so unbind only clears fields. The constructor
 * must finish before unbind, and unbind may be called only once.
 */
package com.lanviza.ishome.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanviza.ishome.R;

public class MultiLayerView_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared.
   */
  private MultiLayerView target;

  /**
   * Every lookup is required: a missing id throws IllegalStateException naming the field, and the
   * AsType variants also throw if the view has the wrong class, leaving the later fields unset.
   */
  public MultiLayerView_ViewBinding(MultiLayerView target, View source) {
    this.target = target;

    // Unsuffixed group; rlView and viewContent are typed only as View.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rlView = Utils.findRequiredView(source, R.id.ll_content, "field 'rlView'");
    target.viewContent = Utils.findRequiredView(source, R.id.view_content, "field 'viewContent'");
    target.prgressBar = Utils.findRequiredViewAsType(source, R.id.pb_progressBar, "field 'prgressBar'", ProgressBar.class);
    target.rlContent1 = Utils.findRequiredViewAsType(source, R.id.rl_content_1, "field 'rlContent1'", RelativeLayout.class);
    target.rlView1 = Utils.findRequiredView(source, R.id.ll_content_1, "field 'rlView1'");
    target.viewContent1 = Utils.findRequiredView(source, R.id.view_content_1, "field 'viewContent1'");
    target.prgressBar1 = Utils.findRequiredViewAsType(source, R.id.pb_progressBar_1, "field 'prgressBar1'", ProgressBar.class);
    target.rlContent2 = Utils.findRequiredViewAsType(source, R.id.rl_content_2, "field 'rlContent2'", RelativeLayout.class);
    target.rlView2 = Utils.findRequiredView(source, R.id.ll_content_2, "field 'rlView2'");
    target.viewContent2 = Utils.findRequiredView(source, R.id.view_content_2, "field 'viewContent2'");
    target.prgressBar2 = Utils.findRequiredViewAsType(source, R.id.pb_progressBar_2, "field 'prgressBar2'", ProgressBar.class);
    // Group 3 binds viewContent3 before rlView3, unlike the other groups; each lookup is
    // independent, so the order has no effect.
    target.rlContent3 = Utils.findRequiredViewAsType(source, R.id.rl_content_3, "field 'rlContent3'", RelativeLayout.class);
    target.viewContent3 = Utils.findRequiredView(source, R.id.view_content_3, "field 'viewContent3'");
    target.rlView3 = Utils.findRequiredView(source, R.id.ll_content_3, "field 'rlView3'");
    target.prgressBar3 = Utils.findRequiredViewAsType(source, R.id.pb_progressBar_3, "field 'prgressBar3'", ProgressBar.class);
    // Corner views map the tl, tr, bl and br ids to the TopLeft, TopRight, BottomLeft and
    // BottomRight fields, and the timer texts below follow the same mapping, with
    // R.id.tv_video_time_tL spelled with a capital L.
    target.viewTopLeft = Utils.findRequiredView(source, R.id.view_video_tl, "field 'viewTopLeft'");
    target.viewTopRight = Utils.findRequiredView(source, R.id.view_video_tr, "field 'viewTopRight'");
    target.viewBottomLeft = Utils.findRequiredView(source, R.id.view_video_bl, "field 'viewBottomLeft'");
    target.viewBottomRight = Utils.findRequiredView(source, R.id.view_video_br, "field 'viewBottomRight'");
    target.tvTopLeftTimer = Utils.findRequiredViewAsType(source, R.id.tv_video_time_tL, "field 'tvTopLeftTimer'", TextView.class);
    target.tvTopRightTimer = Utils.findRequiredViewAsType(source, R.id.tv_video_time_tr, "field 'tvTopRightTimer'", TextView.class);
    target.tvBottomLeftTimer = Utils.findRequiredViewAsType(source, R.id.tv_video_time_bl, "field 'tvBottomLeftTimer'", TextView.class);
    target.tvBottomRightTimer = Utils.findRequiredViewAsType(source, R.id.tv_video_time_br, "field 'tvBottomRightTimer'", TextView.class);
    // The view_speek corner views and their tv_speek text views repeat the same four-corner
    // pattern.
    target.viewSpeekTopLeft = Utils.findRequiredView(source, R.id.view_speek_tl, "field 'viewSpeekTopLeft'");
    target.viewSpeekTopRight = Utils.findRequiredView(source, R.id.view_speek_tr, "field 'viewSpeekTopRight'");
    target.viewSpeekBottomLeft = Utils.findRequiredView(source, R.id.view_speek_bl, "field 'viewSpeekBottomLeft'");
    target.viewSpeekBottomRight = Utils.findRequiredView(source, R.id.view_speek_br, "field 'viewSpeekBottomRight'");
    target.tvSpeekTopLeftTimer = Utils.findRequiredViewAsType(source, R.id.tv_speek_top_left, "field 'tvSpeekTopLeftTimer'", TextView.class);
    target.tvSpeekTopRightTimer = Utils.findRequiredViewAsType(source, R.id.tv_speek_top_right, "field 'tvSpeekTopRightTimer'", TextView.class);
    target.tvSpeekBottomLeftTimer = Utils.findRequiredViewAsType(source, R.id.tv_speek_bottom_left, "field 'tvSpeekBottomLeftTimer'", TextView.class);
    target.tvSpeekBottomRightTimer = Utils.findRequiredViewAsType(source, R.id.tv_speek_bottom_right, "field 'tvSpeekBottomRightTimer'", TextView.class);
    // Offline labels are numbered 1 to 4, while the content groups above run from unsuffixed to 3.
    target.tvOffline1 = Utils.findRequiredViewAsType(source, R.id.tv_offline_1, "field 'tvOffline1'", TextView.class);
    target.tvOffline2 = Utils.findRequiredViewAsType(source, R.id.tv_offline_2, "field 'tvOffline2'", TextView.class);
    target.tvOffline3 = Utils.findRequiredViewAsType(source, R.id.tv_offline_3, "field 'tvOffline3'", TextView.class);
    target.tvOffline4 = Utils.findRequiredViewAsType(source, R.id.tv_offline_4, "field 'tvOffline4'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiLayerView target = this.target;
    // A second unbind throws here, since the first one set this.target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound, including the swapped viewContent3 and
    // rlView3 pair, so MultiLayerView no longer references any of the looked-up views.
    target.rlContent = null;
    target.rlView = null;
    target.viewContent = null;
    target.prgressBar = null;
    target.rlContent1 = null;
    target.rlView1 = null;
    target.viewContent1 = null;
    target.prgressBar1 = null;
    target.rlContent2 = null;
    target.rlView2 = null;
    target.viewContent2 = null;
    target.prgressBar2 = null;
    target.rlContent3 = null;
    target.viewContent3 = null;
    target.rlView3 = null;
    target.prgressBar3 = null;
    target.viewTopLeft = null;
    target.viewTopRight = null;
    target.viewBottomLeft = null;
    target.viewBottomRight = null;
    target.tvTopLeftTimer = null;
    target.tvTopRightTimer = null;
    target.tvBottomLeftTimer = null;
    target.tvBottomRightTimer = null;
    target.viewSpeekTopLeft = null;
    target.viewSpeekTopRight = null;
    target.viewSpeekBottomLeft = null;
    target.viewSpeekBottomRight = null;
    target.tvSpeekTopLeftTimer = null;
    target.tvSpeekTopRightTimer = null;
    target.tvSpeekBottomLeftTimer = null;
    target.tvSpeekBottomRightTimer = null;
    target.tvOffline1 = null;
    target.tvOffline2 = null;
    target.tvOffline3 = null;
    target.tvOffline4 = null;
  }
}

/*
 * Binds a RelativeLayout-rooted view to five child views, including a CustomImageView, a
 * LinearLayout container and a tip TextView. The class has no inflate method. In this document,
 * PlayVideoBinding.bind finds the view with id view_speek, passes it here and stores the result in
 * its viewSpeek field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;
import com.lanviza.ishome.view.CustomImageView;

public final class SpeekHorizontalBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CustomImageView ivSpeakSingleHorizontal;

  public final ImageView ivSpeekClose;

  public final ImageView ivSpeekStatu;

  public final LinearLayout llSpeekContent;

  public final TextView tvSpeekTip;

  private SpeekHorizontalBinding(RelativeLayout rootView, CustomImageView ivSpeakSingleHorizontal, ImageView ivSpeekClose, ImageView ivSpeekStatu, LinearLayout llSpeekContent, TextView tvSpeekTip) {
    this.rootView = rootView;
    this.ivSpeakSingleHorizontal = ivSpeakSingleHorizontal;
    this.ivSpeekClose = ivSpeekClose;
    this.ivSpeekStatu = ivSpeekStatu;
    this.llSpeekContent = llSpeekContent;
    this.tvSpeekTip = tvSpeekTip;
  }

  /**
   * Looks up iv_speak_single_horizontal first and tv_speek_tip last. Because PlayVideoBinding
   * calls this in the middle of its own lookups, a NullPointerException thrown here surfaces from
   * PlayVideoBinding.bind, and its message names this layout's missing id.
   */
  public static SpeekHorizontalBinding bind(View view) {
    int id = ViewIds.iv_speak_single_horizontal;
    CustomImageView ivSpeakSingleHorizontal = (CustomImageView)ViewBindings.findChildViewById(view, id);
    if (ivSpeakSingleHorizontal != null) {
      id = ViewIds.iv_speek_close;
      ImageView ivSpeekClose = (ImageView)ViewBindings.findChildViewById(view, id);
      if (ivSpeekClose != null) {
        id = ViewIds.iv_speek_statu;
        ImageView ivSpeekStatu = (ImageView)ViewBindings.findChildViewById(view, id);
        if (ivSpeekStatu != null) {
          id = ViewIds.ll_speek_content;
          LinearLayout llSpeekContent = (LinearLayout)ViewBindings.findChildViewById(view, id);
          if (llSpeekContent != null) {
            id = ViewIds.tv_speek_tip;
            TextView tvSpeekTip = (TextView)ViewBindings.findChildViewById(view, id);
            // The cast of view to RelativeLayout happens only after all five children are found,
            // so a container of another class passes every lookup and then fails with
            // ClassCastException.
            if (tvSpeekTip != null)
              return new SpeekHorizontalBinding((RelativeLayout)view, ivSpeakSingleHorizontal, ivSpeekClose, ivSpeekStatu, llSpeekContent, tvSpeekTip); 
          } 
        } 
      } 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public RelativeLayout getRoot() {
    return this.rootView;
  }
}

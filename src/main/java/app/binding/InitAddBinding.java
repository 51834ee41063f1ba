/*
 * Binds the views of the activity_init_add layout, including a nested DeviceNameTipsBinding for
 * the view_three_tip block. Both inflate overloads end in bind, which checks seven children by id
 * and then finds the view_three_tip container. It passes that container to
 * DeviceNameTipsBinding.bind and stores the nested binding rather than the raw view. A failure in
 * the outer lookups throws a NullPointerException naming the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import app.res.ViewIds;
import app.res.LayoutRes;
public final class InitAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivCb;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final TextView searchPrompt;

  @NonNull
  public final TextView tvUnheardVoice;

  /**
   * A binding, not a view: it wraps the view_three_tip subtree so its children are reached through
   * viewThreeTip's own fields.
   */
  @NonNull
  public final DeviceNameTipsBinding viewThreeTip;

  private InitAddBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView ivCb, @NonNull ImageView ivIcon, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llCb, @NonNull TextView searchPrompt,
      @NonNull TextView tvUnheardVoice, @NonNull DeviceNameTipsBinding viewThreeTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivCb = ivCb;
    this.ivIcon = ivIcon;
    this.ivVideo = ivVideo;
    this.llCb = llCb;
    this.searchPrompt = searchPrompt;
    this.tvUnheardVoice = tvUnheardVoice;
    this.viewThreeTip = viewThreeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root; addView attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutRes.activity_init_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitAddBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view.
    missingId: {
      id = ViewIds.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = ViewIds.iv_cb;
      ImageView ivCb = ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = ViewIds.ll_cb;
      LinearLayout llCb = ViewBindings.findChildViewById(rootView, id);
      if (llCb == null) {
        break missingId;
      }

      id = ViewIds.search_prompt;
      TextView searchPrompt = ViewBindings.findChildViewById(rootView, id);
      if (searchPrompt == null) {
        break missingId;
      }

      id = ViewIds.tv_unheared_voice;
      // The id tv_unheared_voice fills the field tvUnheardVoice; the spellings differ, so search
      // by the id when editing the layout.
      TextView tvUnheardVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnheardVoice == null) {
        break missingId;
      }

      // Only the presence of view_three_tip is checked here. Its own children are checked by
      // DeviceNameTipsBinding.bind.
      id = ViewIds.view_three_tip;
      View viewThreeTip = ViewBindings.findChildViewById(rootView, id);
      if (viewThreeTip == null) {
        break missingId;
      }
      // Built only after the container is known to exist, so bind never receives null here.
      DeviceNameTipsBinding binding_viewThreeTip = DeviceNameTipsBinding.bind(viewThreeTip);

      // The constructor receives the nested binding in place of the container view; the root must
      // be a LinearLayout.
      return new InitAddBinding((LinearLayout) rootView, btnNext, ivCb, ivIcon, ivVideo, llCb,
          searchPrompt, tvUnheardVoice, binding_viewThreeTip);
    }
    // Only outer lookups reach this path; a missing view_three_tip, for example, leaves id at
    // ViewIds.view_three_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

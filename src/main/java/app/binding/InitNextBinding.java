/*
 * Binds the activity_init_next layout to typed fields, including a nested DeviceNameTipsBinding
 * for the bind_fail_layout subtree. inflate produces the root and passes it to bind, which
 * resolves nine children in declaration order and builds the nested binding right after its
 * container is found. Any absent child makes bind throw a NullPointerException naming that id.
 * Fields are set only after every lookup has passed, so a returned instance has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class InitNextBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds a binding for the bind_fail_layout subtree rather than the View itself; views inside it
   * are reached through this object.
   */
  public final DeviceNameTipsBinding bindFailLayout;

  public final TextView btnNext;

  public final ImageView ivCb;

  public final ImageView ivIcon;

  public final ImageView ivVideo;

  public final LinearLayout llCb;

  public final TextView searchPrompt;

  public final TextView tvCheck;

  public final TextView tvUnhearedVoice;

  private InitNextBinding(LinearLayout rootView, DeviceNameTipsBinding bindFailLayout,
      TextView btnNext, ImageView ivCb, ImageView ivIcon, ImageView ivVideo, LinearLayout llCb,
      TextView searchPrompt, TextView tvCheck, TextView tvUnhearedVoice) {
    this.rootView = rootView;
    this.bindFailLayout = bindFailLayout;
    this.btnNext = btnNext;
    this.ivCb = ivCb;
    this.ivIcon = ivIcon;
    this.ivVideo = ivVideo;
    this.llCb = llCb;
    this.searchPrompt = searchPrompt;
    this.tvCheck = tvCheck;
    this.tvUnhearedVoice = tvUnhearedVoice;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so the root gets no parent layout params and is not attached.
   */
  public static InitNextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InitNextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root, which bind expects;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_init_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InitNextBinding bind(View rootView) {
    // id is overwritten before each lookup, so after a break it names the first view not found;
    // e.g. with btn_next present and iv_cb absent, the message names iv_cb.
    int id;
    missingId: {
      // bind_fail_layout is found as a plain View and then bound with DeviceNameTipsBinding, whose
      // own bind throws for its missing children before any later lookup here runs.
      id = R.id.bind_fail_layout;
      View bindFailLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindFailLayout == null) {
        break missingId;
      }
      DeviceNameTipsBinding bindFailLayoutBinding = DeviceNameTipsBinding.bind(bindFailLayout);

      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_cb;
      ImageView ivCb = ViewBindings.findChildViewById(rootView, id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // ll_cb must be a LinearLayout, because the generic lookup is cast to the declared type on
      // assignment and a mismatch throws ClassCastException.
      id = R.id.ll_cb;
      LinearLayout llCb = ViewBindings.findChildViewById(rootView, id);
      if (llCb == null) {
        break missingId;
      }

      id = R.id.search_prompt;
      TextView searchPrompt = ViewBindings.findChildViewById(rootView, id);
      if (searchPrompt == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_unheared_voice;
      TextView tvUnhearedVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnhearedVoice == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after all lookups, so a wrong root type surfaces as
      // a ClassCastException rather than as a missing id.
      return new InitNextBinding((LinearLayout) rootView, bindFailLayoutBinding, btnNext, ivCb,
          ivIcon, ivVideo, llCb, searchPrompt, tvCheck, tvUnhearedVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

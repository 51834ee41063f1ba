/*
 * Binds ProblemActivity's WebView to its wvContent field, throwing if the layout lacks wv_content
 * or that view is not a WebView.
 */
package com.lanviza.ishome.activity.me;

import android.view.View;
import android.webkit.WebView;

import com.lanviza.ishome.R;
import com.lanviza.ishome.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public final class ProblemActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ProblemActivity target;

  public ProblemActivity_ViewBinding(ProblemActivity target, View source) {
    super(target, source);

    this.target = target;

    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }
}

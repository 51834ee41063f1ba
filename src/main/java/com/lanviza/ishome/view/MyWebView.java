/*
 * Web view that keeps the page pinned to its left edge: after every scroll change it scrolls back
 * to x = 0 while keeping the new vertical offset t, so only vertical scrolling takes effect.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public final class MyWebView extends WebView {
   protected void onScrollChanged(int l, int t, int oldl, int oldt) {
      super.onScrollChanged(l, t, oldl, oldt);
      this.scrollTo(0, t);
   }

   public MyWebView(Context context) {
      super(context);
   }

   public MyWebView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}

/*
 * Shows the help and problem pages bundled in the app's assets inside a WebView. initViews sets
 * the WebView settings and view flags, and installs a client that asks the user what to do on SSL
 * errors. It then turns on WebView content debugging through reflection and loads the local index
 * page. Back presses move through the page history first, and close the activity only when there
 * is no earlier page.
 */
package com.lanviza.ishome.activity.me;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanviza.ishome.activity.BaseActivity;

import app.binding.ProblemBinding;
import app.res.StringResources;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class ProblemActivity extends BaseActivity<ProblemBinding> {
   
    @Override
    public ProblemBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater,"inflater");
        ProblemBinding inflate = ProblemBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate,"inflate(...)");
        return inflate;
    }
    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited inside the WebView, so a user deep in the
        // help pages returns one page at a time instead of leaving the screen.
        if (getBinding().webView.canGoBack()){
            getBinding().webView.goBack();

        }else {
            finish();
        }
    }
    @Override
    public void initViews() {
        setTitle2(getString(StringResources.me_help_problem));
        WebSettings settings = getBinding().webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings,"getSettings(...)");
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        
        getBinding().webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getBinding().webView.getSettings().setSupportZoom(false);
        getBinding().webView.getSettings().setBuiltInZoomControls(false);
        getBinding().webView.getSettings().setDefaultTextEncodingName("utf-8");
        getBinding().webView.getSettings().setDefaultFontSize(16); /**设置默认的字体，默认即为16*/
        getBinding().webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局
        getBinding().webView.getSettings().setGeolocationEnabled(true); /**打开地理位置权限*/
        getBinding().webView.getSettings().setUseWideViewPort(true);
        getBinding().webView.getSettings().setLoadWithOverviewMode(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);
        getBinding().webView.getSettings().setBlockNetworkImage(false);
        getBinding().webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getBinding().webView.getSettings().setLoadsImagesAutomatically(true);
        // MIXED_CONTENT_ALWAYS_ALLOW lets the page load http resources even when the page itself
        // is served over https.
        getBinding().webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // This replaces the whole user agent string with the given text rather than appending to
        // the default one.
        getBinding().webView.getSettings().setUserAgentString("User-Agent:Android");
    
        getBinding().webView.setVerticalScrollBarEnabled(false); //不显示滚动条
        getBinding().webView.setVerticalScrollbarOverlay(false);
        getBinding().webView.setHorizontalScrollBarEnabled(false);
        getBinding().webView.setHorizontalScrollbarOverlay(false);
        getBinding().webView.setOverScrollMode(View.OVER_SCROLL_NEVER);//滚动到边界时没有阴影出现
        getBinding().webView.setFocusable(true);//支持获取手势焦点
    
        getBinding().webView.setHorizontalScrollBarEnabled(false);
        getBinding().webView.setDrawingCacheEnabled(true);
    
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        getBinding().webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The dialog decides the SSL error. Continue calls handler.proceed to load the
                // page despite the error, while Cancel or the back key calls handler.cancel to
                // stop the load.
                AlertDialog.Builder builder = new AlertDialog.Builder(ProblemActivity.this);
                builder.setMessage("SSL validation failed");
                builder.setPositiveButton("Continue", (dialog,id) -> handler.proceed());
                builder.setNegativeButton("Cancel", (dialog,id) -> handler.cancel());
                builder.setOnKeyListener((dialog, keyCode, event) -> {
                    // Only the key-up of the back key is consumed, so one press cancels the
                    // handler and dismisses the dialog once. Other keys fall through to the
                    // dialog's normal handling.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        handler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                super.onReceivedSslError(view, handler, error);
            }
            
        });
        try {
            // setWebContentsDebuggingEnabled is a static WebView method, so after the reflective
            // lookup it is invoked with a null receiver. Any reflection failure is caught and only
            // printed, and the page still loads.
            Class<?> clazz = Class.forName("android.webkit.WebView");
            Method method = clazz.getMethod("setWebContentsDebuggingEnabled", boolean.class);
            // try to enable devtools debugging
            if (method != null) {
                method.setAccessible(true);
                method.invoke(null, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getBinding().webView.loadUrl("file:///android_asset/customer/index_b.html");
    
    }
    
    @Override
    public void initData2() {
    }
}

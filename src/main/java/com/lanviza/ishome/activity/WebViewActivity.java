/*
 * Shows a web page in a WebView that is built in code and placed inside the layout's container.
 * initViews reads the URL, title and device list extras, builds the view with its settings and
 * both clients, and sets a first title. onStart loads the URL only while the view has no page yet.
 * The clients keep the progress bar in step with loading and record each finished page's URL.
 * onReceivedTitle, onBackPressed and initViews all refresh the screen title through updateTitle.
 * Back walks the WebView history before leaving, and onDestroy clears and destroys the view.
 */
package com.lanviza.ishome.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanviza.ishome.bean.PayValidBean;
import com.lanviza.ishome.view.MyWebView;

import java.util.ArrayList;

import app.binding.WebviewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewActivity extends BaseActivity<WebviewBinding> {
    /**
     * Created in initWebView; every method here checks it is not null, so calling them before that
     * throws.
     */
    private MyWebView webView;

    /**
     * Title passed in by the caller, used only while the WebView has no back history.
     */
    private String webTitle;
    /**
     * Starts as the WEB_URL extra and is replaced by each finished page's URL in onPageFinished;
     * onStart loads it when the view is empty.
     */
    private String webUrl;
    private ArrayList deviceList;
    private PayValidBean payValidBean;

    private final void setupChromeClient() {
        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override // android.webkit.WebChromeClient
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.checkNotNullParameter(message, "message");
                Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
                Intrinsics.checkNotNullParameter(result, "result");
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override // android.webkit.WebChromeClient
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Intrinsics.checkNotNullParameter(consoleMessage, "consoleMessage");
                return super.onConsoleMessage(consoleMessage);
            }

            @Override // android.webkit.WebChromeClient
            public void onProgressChanged(WebView view, int newProgress) {
                Intrinsics.checkNotNullParameter(view, "view");
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100 as the page loads and is copied straight into the
                // bar.
                ProgressBar progressBar = getBinding().pbLoadweb;
                Intrinsics.checkNotNull(progressBar);
                progressBar.setProgress(newProgress);
            }

            @Override // android.webkit.WebChromeClient
            public void onReceivedTitle(WebView view, String title) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(title, "title");
                super.onReceivedTitle(view, title);
                // Each new page title triggers updateTitle, which picks between webTitle and the
                // page's own title.
                updateTitle();
            }
        });
    }

    private final void setupWebViewClient() {
        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        webView.setWebViewClient(new WebViewClient() {
            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView view, String direct_url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(direct_url, "direct_url");
                // Returning false makes this WebView load every link itself instead of passing it
                // to another app.
                return false;
            }

            @Override // android.webkit.WebViewClient
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ProgressBar progressBar = getBinding().pbLoadweb;
                Intrinsics.checkNotNull(progressBar);
                // Shown at each page start and hidden again in onPageFinished.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                super.onPageFinished(view, url);
                ProgressBar progressBar = getBinding().pbLoadweb;
                Intrinsics.checkNotNull(progressBar);
                progressBar.setVisibility(View.GONE);
                // Saving the last finished URL means onStart reloads that page, not the first one,
                // if the view is empty again.
                WebViewActivity.this.webUrl = url;
                Log.d("info", "===onPageFinished: errorCode " + url);
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(description, "description");
                Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.d("info", "===onReceivedError: errorCode :" + errorCode + " description:" + description);
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(handler, "handler");
                Intrinsics.checkNotNullParameter(error, "error");
                // The base handling cancels the load on a certificate error; this override only
                // adds a log line.
                super.onReceivedSslError(view, handler, error);
                Log.d("info", "===onReceivedSslError: errorCode " + error);
            }
        });
    }

    private final void configureSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAllowFileAccess(true);
        // Fixed at 100 so the system font size does not scale the page text.
        settings.setTextZoom(100);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(true);
        settings.setAllowContentAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSafeBrowsingEnabled(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // An HTTPS page may not load plain HTTP resources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    private final void initWebView() {
        // Built on the application context rather than the activity; the -1 arguments below are
        // MATCH_PARENT for width and height.
        this.webView = new MyWebView(getApplicationContext());
        ViewGroup container = getBinding().flWebviewContainer;
        if (container != null) {
            // Empties the container first so this WebView is its only child.
            container.removeAllViews();
        }
        ViewGroup container2 = getBinding().flWebviewContainer;
        if (container2 != null) {
            container2.addView(this.webView, -1, -1);
        }
        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        WebSettings settings = webView.getSettings();
        Intrinsics.checkNotNullExpressionValue(settings, "getSettings(...)");
        // Settings and both clients are attached here; no URL is loaded in this method, that
        // happens in onStart.
        configureSettings(settings);
        setupWebViewClient();
        setupChromeClient();
    }

    /**
     * Example: opened with WEB_TITLE "Help", the first page shows "Help". After a link is
     * followed, canGoBack is true, so the current history item's title is shown instead. With an
     * empty webTitle the page's own title is always used, and the title stays unchanged while
     * there is no current item.
     */
    private final void updateTitle() {
        if (!TextUtils.isEmpty(this.webTitle)) {
            WebView webView = this.webView;
            Intrinsics.checkNotNull(webView);
            if (!webView.canGoBack()) {
                setTitle2(webTitle);
                return;
            }
        }
        WebView webView2 = this.webView;
        Intrinsics.checkNotNull(webView2);
        WebBackForwardList copyBackForwardList = webView2.copyBackForwardList();
        Intrinsics.checkNotNullExpressionValue(copyBackForwardList, "copyBackForwardList(...)");
        WebHistoryItem currentItem = copyBackForwardList.getCurrentItem();
        if (currentItem != null) {
            setTitle2(currentItem.getTitle());
        }
    }

    @Override
    public WebviewBinding createBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the activity's own layout inflater.
        WebviewBinding inflate = WebviewBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        // Back steps through the page history first and closes the activity only from the first
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
            // Refreshes the title right after stepping back; onReceivedTitle refreshes it again
            // when the earlier page reports its title.
            updateTitle();
        } else
            super.onBackPressed();
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        // Clears the cache including disk files, then form data and history, and detaches the view
        // from the container so destroy runs on a view that is no longer attached.
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        ViewGroup container = getBinding().flWebviewContainer;
        if (container != null) {
            container.removeAllViews();
        }
        webView.destroy();
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        // Loads only a non-empty, valid URL and only while the WebView has no page, so returning
        // to a started activity does not reload it.
        if (!TextUtils.isEmpty(this.webUrl) && URLUtil.isValidUrl(this.webUrl)) {
            WebView webView = this.webView;
            Intrinsics.checkNotNull(webView);
            if (TextUtils.isEmpty(webView.getUrl())) {
                String url = this.webUrl;
                Intrinsics.checkNotNull(url);
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void initViews() {
        this.webUrl = getIntent().getStringExtra("WEB_URL");
        this.webTitle = getIntent().getStringExtra("WEB_TITLE");
        this.deviceList = getIntent().getParcelableArrayListExtra("DEVICE_LIST_DATA");
        this.payValidBean = new PayValidBean();
        initWebView();
        // Sets a title before any page loads, using webTitle when one was given.
        updateTitle();
    }

    @Override
    public void initData2() {
    }
}

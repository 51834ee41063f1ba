/*
 * Wraps the purchase_main layout, a RelativeLayout containing a WebView, its ProgressBar, a
 * load-failure layout and a title divider image, and exposes these four as final fields. inflate
 * inflates the layout and passes the root to bind, which checks the four ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.evlevio.smarthome.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlevio.smarthome.viewer.R;

public final class PurchaseMainBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LinearLayout loadFailLayout;

    public final ImageView titleLine;

    public final WebView webview;

    public final ProgressBar webviewPb;

    public static PurchaseMainBinding inflate(LayoutInflater inflater) {
        // No parent is supplied, so the root is not attached and gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PurchaseMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching happens in the next step
        // and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.purchase_main, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    private PurchaseMainBinding(RelativeLayout rootView, LinearLayout loadFailLayout, ImageView titleLine, WebView webview, ProgressBar webviewPb) {
        this.rootView = rootView;
        this.loadFailLayout = loadFailLayout;
        this.titleLine = titleLine;
        this.webview = webview;
        this.webviewPb = webviewPb;
    }

    public static PurchaseMainBinding bind(View rootView) {
        // Lookups run load_fail_layout, title_line, webview, webview_pb, with i updated before
        // each so a failure reports the view that was not found.
        int i = R.id.load_fail_layout;
        LinearLayout loadFailLayout = ViewBindings.findChildViewById(rootView, i);
        if (loadFailLayout != null) {
            i = R.id.title_line;
            ImageView titleLine = ViewBindings.findChildViewById(rootView, i);
            if (titleLine != null) {
                i = R.id.webview;
                // A view under this id that is not a WebView throws ClassCastException at this
                // assignment rather than the missing-view error.
                WebView webview = ViewBindings.findChildViewById(rootView, i);
                if (webview != null) {
                    i = R.id.webview_pb;
                    ProgressBar webviewPb = ViewBindings.findChildViewById(rootView, i);
                    if (webviewPb != null)
                        return new PurchaseMainBinding((RelativeLayout)rootView, loadFailLayout, titleLine, webview, webviewPb);
                }
            }
        }
        // For example, if webview_pb is missing, the three earlier lookups succeed and the message
        // carries the resource name of R.id.webview_pb.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

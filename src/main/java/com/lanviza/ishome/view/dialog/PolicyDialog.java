/*
 * Non-cancelable DialogFragment that shows the privacy notice with clickable ranges linking to
 * local HTML pages, and forwards the agree or disagree choice to a PolicyCallback. onCreate sets
 * the untitled style, and onCreateView builds the spanned text and wires the buttons. onStart
 * sizes the window to 80% of the screen width and dims what lies behind it. Both the link ranges
 * and the page shown depend on whether the default locale language is zh. The buttons only call
 * the callback and nothing here dismisses the dialog, so the callback has to.
 */
package com.lanviza.ishome.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanviza.ishome.util.ActivityStack;

import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.StyleRes;
import app.res.ViewIds;

import java.util.Locale;

public final class PolicyDialog extends DialogFragment {
    private PolicyCallback callback;
    private Button confirmButton;
    private Button disagreeButton;
    private String language;
    private TextView noticeText;

    /**
     * Static helper taking the dialog explicitly; with no callback set, the click is silently
     * ignored.
     */
    private static final void onConfirmClick(PolicyDialog policyDialog, View view) {
        PolicyCallback policyCallback;
        if (policyDialog.callback == null || (policyCallback = policyDialog.callback) == null) {
            return;
        }
        policyCallback.onAgree();
    }

    private static final void onDisagreeClick(PolicyDialog policyDialog, View view) {
        PolicyCallback policyCallback;
        if (policyDialog.callback == null || (policyCallback = policyDialog.callback) == null) {
            return;
        }
        policyCallback.onDisagree();
    }

    /**
     * The callback is kept only in this field, so a fragment recreated by the system starts with
     * no callback until this is called again.
     */
    public final void setCallback(PolicyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the Dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleRes.loading_Dialog);
        this.language = Locale.getDefault().getLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is added to the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(LayoutRes.policy_dialog, (ViewGroup) null);
        // Back press and outside taps are ignored, so the user has to pick one of the buttons.
        setCancelable(false);
        this.disagreeButton = (Button) rootView.findViewById(ViewIds.btn_disgree);
        this.noticeText = (TextView) rootView.findViewById(ViewIds.notify);
        this.confirmButton = (Button) rootView.findViewById(ViewIds.btn_confirm);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getString(StringResources.privace_content));
        // The four-space indent shifts every span offset below by 4.
        spannableStringBuilder.insert(0, "    ");
        String language = Locale.getDefault().getLanguage();
        // The link positions depend on the translated policy text
        if ("zh".equals(language)) {
            // Offsets count the four leading spaces and must match privace_content exactly.
            // Editing that string moves the links, and an offset past its end throws
            // IndexOutOfBoundsException. The zh text carries each
            // link twice.
            spannableStringBuilder.setSpan(new PolicySpan(1), 36, 42, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new PolicySpan(2), 43, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new PolicySpan(1), 231, 237, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new PolicySpan(2), 238, 244, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Every language other than zh uses these offsets, so each such translation of
            // privace_content must place its two links here. Spans are half-open, so 568 to 582
            // covers 14 characters.
            spannableStringBuilder.setSpan(new PolicySpan(1), 568, 582, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new PolicySpan(2), 586, 602, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        TextView textView = this.noticeText;
        if (textView != null) {
            // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TextView textView2 = this.noticeText;
        if (textView2 != null) {
            textView2.setText(spannableStringBuilder);
        }
        Button button = this.confirmButton;
        if (button != null) {
            button.setOnClickListener(v -> onConfirmClick(PolicyDialog.this, v));
        }
        Button button2 = this.disagreeButton;
        if (button2 != null) {
            button2.setOnClickListener(v -> onDisagreeClick(PolicyDialog.this, v));
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            Window window = dialog.getWindow();
            // Width is 80% of the screen width, so 1080px gives 864px; height follows the content.
            window.setLayout((int) (displayMetrics.widthPixels * 0.8d), ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // FLAG_DIM_BEHIND makes the 0.4 dim amount take effect.
            attributes.dimAmount = 0.4f;
            attributes.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(attributes);
        }
    }

    public interface PolicyCallback {
        void onDisagree();

        void onAgree();
    }

    /**
     * Clickable link that opens one of two bundled asset pages in a web view, choosing the zh or
     * English file by the locale.
     */
    private final class PolicySpan extends ClickableSpan {
        // 1 opens the privacy policy, 2 the user agreement
        private final int linkType;

        public PolicySpan(int linkType) {
            this.linkType = linkType;
        }

        @Override
        public void onClick(View widget) {
            // Any linkType other than 1 or 2 does nothing.
            if (this.linkType == 1) {
                ActivityStack activityStack = ActivityStack.getInstance();
                Activity activity = PolicyDialog.this.getActivity();
                String language = Locale.getDefault().getLanguage();
                // The locale is read at click time, so the page follows the current default
                // language. The title comes from string resources.
                activityStack.openWebView(activity, "zh".equals(language) ? "file:///android_asset/privace.html" : "file:///android_asset/privace_en.html", PolicyDialog.this.getResources().getString(StringResources.privacy_policy));
                return;
            }
            if (this.linkType == 2) {
                ActivityStack activityStack = ActivityStack.getInstance();
                Activity activity = PolicyDialog.this.getActivity();
                String language = Locale.getDefault().getLanguage();
                activityStack.openWebView(activity, "zh".equals(language) ? "file:///android_asset/user.html" : "file:///android_asset/user_en.html", PolicyDialog.this.getResources().getString(StringResources.user_agreement));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call sets the default link color and underline; this replaces them with
            // the main color and no underline.
            super.updateDrawState(ds);
            ds.setColor(PolicyDialog.this.getResources().getColor(ColorRes.main_color));
            ds.setUnderlineText(false);
        }
    }
}

/*
 * Shows a modal loading spinner in a borderless AlertDialog and dismisses it later. Each instance
 * keeps the inflated view and the current dialog, so createLoadingDialog and dismissDialog must be
 * called on the same DialogUtils. Opening a new dialog first dismisses one that is still showing.
 * A loadType of 1 picks one spinner drawable; any other value picks the other.
 */
package com.evlevio.smarthome.viewer.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.R;

public final class DialogUtils {

    private View view;

    private AlertDialog mMBuilder;

    /**
     * Returns this, so a caller can keep the instance and later call dismissDialog on it.
     */
    public final DialogUtils createLoadingDialog(Activity activity, int loadType) {
        LayoutInflater inflater = LayoutInflater.from(activity);

        this.view = inflater.inflate(R.layout.loading_dialog_layout, null, false);
        ProgressBar progressBar = null;
        if (this.view != null)
            progressBar = view.findViewById(R.id.progress_bar);


        if (loadType == 1 && progressBar != null) {
            progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(activity, R.drawable.progress_small));
        } else if (progressBar != null) {
            progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(activity, R.drawable.progress_small_alaga));
        }

        // Dismissing a dialog that is still showing stops repeated calls from stacking spinners on
        // screen.
        if (mMBuilder != null) {
            if (mMBuilder.isShowing()) {
                mMBuilder.dismiss();
            }
        }

            AlertDialog.Builder builder= new AlertDialog.Builder(activity,R.style.dialogNoBg);
            mMBuilder = builder.create();

        mMBuilder.setCanceledOnTouchOutside(false);
        mMBuilder.show();
        // The content view and size are set on the window after show(), so they replace what the
        // dialog put in place when it was shown.
        Window window = mMBuilder.getWindow();
        if (window != null) {
                window.setContentView(view);
            WindowManager.LayoutParams lay = window.getAttributes();
            // A fixed 96dp square, centred.
            lay.width = ScaleUtils.dip2px(activity, 96.0F);

            lay.height = ScaleUtils.dip2px(activity, 96.0F);

            window.setAttributes(lay);
                window.setGravity(Gravity.CENTER);

            }
        return this;
    }

    /**
     * Clears the reference only if the dialog was showing; any exception during dismissal is
     * ignored.
     */
    public final void dismissDialog() {
        try {
            if (mMBuilder != null) {
                if (mMBuilder.isShowing()) {
                    mMBuilder.dismiss();
                    mMBuilder = null;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Acts only on the current dialog; it has no effect before createLoadingDialog or after
     * dismissDialog.
     */
    public final void setCanceledOnTouchOutside(boolean cancel) {
        try {
            if (mMBuilder != null) {
                mMBuilder.setCanceledOnTouchOutside(cancel);
            }
        } catch (Exception e) {

        }
    }
}

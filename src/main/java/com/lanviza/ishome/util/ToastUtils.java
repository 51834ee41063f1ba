/*
 * Shows toasts in two ways: some helpers make a new system Toast on each call, and the others
 * reuse one static Toast with a custom TextView layout. The reused Toast is created on first use
 * from the application context, and its fields are shared by every caller.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.res.R.layout;

/**
 * Toast工具类
 */
public abstract class ToastUtils {

    private static Toast toast;
    private static TextView toastText;

    /**
     * toast and toastText are set together, only while toast is null. The application context
     * keeps the static fields from holding an Activity.
     */
    private static void initToast(Context context) {
        if (null == toast) {
            toastText = (TextView) View.inflate(context.getApplicationContext(), layout.toast_text, null);
            toast = new Toast(context.getApplicationContext());
            toast.setView(toastText);
        }
    }

    public static void showCenterToast(Context context, String info) {
        try {
            // Any exception while inflating, setting up or showing the toast is printed, not
            // thrown.
            initToast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toastText.setText(info);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShortToast(Context context, String msg) {
        // This makes a new system Toast on every call, separate from the shared one.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String msg) {
        showShortToast(context, msg);
    }

    public static void showToast(Context context, String msg) {
        showShortToast(context, msg);
    }

    /**
     * The same steps as showCenterToast, except that the text is set before gravity and duration.
     */
    public static void showCenterToastRefreshed(Context context, String info) {
        try {
            initToast(context);
            toastText.setText(info);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDefaultToast(Context context, String info) {
        showToastWithGravity(context, info, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    public static void showToastWithGravity(Context context, String info, int gravity, int displayTime){
        try {
            // The shared toast is cancelled and dropped, so initToast builds a new Toast and
            // TextView and the earlier message is hidden at once; displayTime takes a Toast
            // duration such as LENGTH_SHORT.
            if(null != toast) {
                toast.cancel();
                toast = null;
            }
            initToast(context);
            toast.setGravity(gravity, 0, 0);
            toast.setDuration(displayTime);
            toastText.setText(info);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Thin wrappers over TypedValue.applyDimension and DisplayMetrics. Several differently named
 * methods share one computation, such as dpToPx, dp2px, dpToPxInt and dipToPx, so a change belongs
 * in the shared method they call.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp/sp/px conversions and the screen size. The conversions without a Context use the system
 * display metrics. Pixel results are rounded to the nearest whole pixel.
 */
public abstract class DensityUtil {

    /**
     * A null context falls back to the system metrics, which do not carry the app's own resource
     * configuration.
     */
    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Always uses the system metrics and returns the unrounded float.
     */
    public static float dpToPxFloat(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float d(float dp) {
        return dpToPxFloat(dp);
    }

    public static int dpToPx(float dp) {
        return Math.round(dpToPxFloat(dp));
    }

    public static int dpToPx(Context context, float dp) {
        // Rounding example: 10 dp at density 2.75 gives 27.5, which Math.round turns into 28 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)));
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPxInt(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dipToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static float spToPx(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context));
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(spToPx(context, sp));
    }

    /**
     * Unlike sp2px, this uses the system metrics and returns the float without rounding.
     */
    public static float defaultSp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int px2sp(Context context, float px) {
        // Inverse of sp2px. Example: 42 px at scaledDensity 2.625 gives 16 sp.
        return Math.round(px / metrics(context).scaledDensity);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }
}

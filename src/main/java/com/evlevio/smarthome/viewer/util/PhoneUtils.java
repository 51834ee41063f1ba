/*
 * Screen-metric and phone-brand helpers, reached through one lazily created shared instance. A
 * synchronized Kotlin lazy builds the instance on the first getInstance call, so threads racing on
 * that call all get the same object. The size helpers read the current display metrics on every
 * call and keep no state. The brand helpers compare Build.BRAND, and the HarmonyOS check probes a
 * vendor class by reflection.
 */
package com.evlevio.smarthome.viewer.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.Locale;

public class PhoneUtils {
    public static final Companion Companion = new Companion(null);
    /**
     * SYNCHRONIZED mode runs the constructor at most once, even when several threads ask for the
     * instance at the same time.
     */
    private static final Lazy<PhoneUtils> instance$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new PhoneUtils());

    public static final class Companion {
        public static void getInstance$annotations() {
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PhoneUtils getInstance() {
            return PhoneUtils.instance$delegate.getValue();
        }
    }

    public static final PhoneUtils getInstance() {
        return Companion.getInstance();
    }

    /**
     * Divides the pixel width by the density and adds 0.5, so a caller that truncates to int gets
     * the rounded dp value. For example, 1080 px at density 2.75 gives 392.73 + 0.5 = 393.23,
     * which truncates to 393. A non-positive density is replaced by 1 to avoid dividing by zero or
     * flipping the sign.
     */
    public float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0.0f) {
            density = 1.0f;
        }
        return (((float) context.getResources().getDisplayMetrics().widthPixels) / density) + 0.5f;
    }

    /**
     * Same density guard and 0.5 rounding offset as getScreenWidthDp, applied to the height.
     */
    public float getScreenHeightDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0.0f) {
            density = 1.0f;
        }
        return (((float) context.getResources().getDisplayMetrics().heightPixels) / density) + 0.5f;
    }

    /**
     * Raw pixel width taken from the application context's metrics, with no dp conversion or
     * rounding.
     */
    public int getScreenWidthInPx(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeightInPx(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up the platform's status_bar_height dimension by name; if the device has no such
     * resource, the identifier is 0 and getDimensionPixelSize throws Resources.NotFoundException.
     */
    public int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * Exact match after lowering the case with Locale.ROOT, so locale rules such as Turkish dotted
     * and dotless i cannot change the result; a null brand returns false. The other single-brand
     * checks below follow the same pattern.
     */
    public boolean isSmartisan() {
        String brand = Build.BRAND;
        if (brand == null) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String lowerCase = brand.toLowerCase(locale);
        return lowerCase.equals("smartisan");
    }

    public boolean isMeizu() {
        String brand = Build.BRAND;
        if (brand == null) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String lowerCase = brand.toLowerCase(locale);
        return lowerCase.equals("meizu");
    }

    public boolean isOPPO() {
        String brand = Build.BRAND;
        if (brand == null) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String lowerCase = brand.toLowerCase(locale);
        return lowerCase.equals("oppo");
    }

    public boolean isVIVO() {
        String brand = Build.BRAND;
        if (brand == null) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String lowerCase = brand.toLowerCase(locale);
        return lowerCase.equals("vivo");
    }

    /**
     * Case-insensitive match that accepts either of two brand strings; a null or empty brand
     * returns false.
     */
    public boolean isXiaomi() {
        String brand = Build.BRAND;
        if (brand != null && brand.length() != 0 && (StringsKt.equals(brand, "xiaomi", true) || StringsKt.equals(brand, "redmi", true))) {
            return true;
        }
        return false;
    }

    public boolean isSamsung() {
        String brand = Build.BRAND;
        if (brand == null) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String lowerCase = brand.toLowerCase(locale);
        return lowerCase.equals("samsung");
    }

    public boolean isLeTV() {
        String brand = Build.BRAND;
        if (brand == null) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String lowerCase = brand.toLowerCase(locale);
        return lowerCase.equals("letv");
    }

    /**
     * Accepts either of two lowercased brand strings and returns early on the first match.
     */
    public boolean isHuawei() {
        String brand = Build.BRAND;
        boolean matched = false;
        if (brand == null) {
            return false;
        }
        Locale locale = Locale.ROOT;
        String lowerCase = brand.toLowerCase(locale);
        if (lowerCase.equals("huawei")) {
            matched = true;
        }
        if (matched) {
            return true;
        }
        String lowerCase2 = brand.toLowerCase(locale);
        return lowerCase2.equals("honor");
    }

    /**
     * Calls getOsBrand on a vendor class by reflection and compares the result ignoring case; any
     * failure, such as the class being absent on the device, is caught and returns false.
     */
    public boolean isHarmonyOs() {
        try {
            Class<?> cls = Class.forName("com.huawei.system.BuildEx");
            String osBrand = cls.getMethod("getOsBrand", new Class[0]).invoke(cls, new Object[0]).toString();
            return StringsKt.equals("harmony", osBrand, true);
        } catch (Throwable ignored) {
            return false;
        }
    }
}

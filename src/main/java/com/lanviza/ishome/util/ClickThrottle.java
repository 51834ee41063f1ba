/*
 * Process-wide click debounce. A call within 800 ms of the last accepted click reports rapid and
 * leaves the shared timestamp unchanged, so taps every 500 ms are accepted only every other time.
 */
package com.lanviza.ishome.util;

public abstract class ClickThrottle {
    private static long lastClickTime = 0;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 800) { // 假设在800ms内的连续点击为急促点击
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    public static boolean isFastClick() {
        return isRapidClick();
    }
}

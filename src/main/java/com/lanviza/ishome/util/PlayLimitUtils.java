package com.lanviza.ishome.util;

/**
 * Guards playback and refresh actions against repeated taps: both checks answer true while the
 * action is limited, that is within the tap window of ClickThrottle after the last accepted one.
 */
public abstract class PlayLimitUtils {

    public static boolean isLimited() {
        return ClickThrottle.isRapidClick();
    }

    public static boolean canPlay() {
        return isLimited();
    }
}

/*
 * Three tone sources with the codes 1 to 3 and a Companion that maps an int back to a constant.
 * @Keep tells Android's code shrinker to keep the enum, so it is not removed or renamed when the
 * app is minified.
 */
package com.evlevio.smarthome.viewer.constant;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public enum SoundType {
    CUSTOMIZE_PROMPT_TONE(1),
    LOCAL_TONE(2),
    WORD_TO_LANGUAGE(3),
    ;

    SoundType(int value) {
        this.value = value;
    }

    private int value;

    public int intValue() {
        return this.value;
    }

    /**
     * The int lookup exists only on this Companion, so Java callers write
     * SoundType.Companion.valueOfInt(v); unlike SubDeviceProtoEnum, the enum has no static
     * forwarder.
     */
    public static final Companion Companion = new Companion(null);
    public static EnumEntries<SoundType> getEntries() {
        return $ENTRIES;
    }

    private static final /* synthetic */ EnumEntries $ENTRIES =
            EnumEntriesKt.enumEntries(values());
    public static final class Companion {
        /**
         * Callers pass null for the marker; it only forwards to the private no-arg constructor.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /*
         * 根据传入值返回SoundType，默认CUSTOMIZE_PROMPT_TONE
         */
        public final  SoundType valueOfInt(int value) {
            // 0, negatives and anything above 3 all give CUSTOMIZE_PROMPT_TONE, so an unknown code
            // cannot be told apart from a real 1.
            switch (value) {
                case 1:
                    return CUSTOMIZE_PROMPT_TONE;
                case 2:
                    return LOCAL_TONE;
                case 3:
                    return WORD_TO_LANGUAGE;
                default:
                    return CUSTOMIZE_PROMPT_TONE;
            }
        }

        private Companion() {
        }
    }

}

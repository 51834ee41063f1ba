/*
 * Names five sound-file kinds by the int codes 0 to 4 and renders a code three ways: back as a
 * checked int, as its decimal string, and as a one-field JSON object under the key SoundType. All
 * three converters switch on the same five constants, so a new kind needs a case in each;
 * otherwise its code yields -1 from getSoundFileType and an empty string from the other two.
 */
package com.evlevio.smarthome.viewer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SoundFileType {
    /**
     * The only instance, since the constructor is private; the codes and converters are static and
     * never use it.
     */
    public static final SoundFileType INSTANCE = new SoundFileType();

    public static final int DEVICE_SOUND_FILE = 0;
    public static final int CUSTOM_SOUND_FILE = 1;
    public static final int LOCAL_SOUND_FILE = 2;
    public static final int TEXT_TO_SOUND_FILE = 3;
    public static final int DEFAULT_SOUND_FILE = 4;

    /**
     * @hide
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SOUND_FILE_TYPE {
    }

    private SoundFileType() {
    }

    /**
     * Works as a validity check: a known code comes back unchanged, so 3 returns 3, and anything
     * else, such as 5 or -2, returns -1.
     */
    public static final int getSoundFileType(int soundType) {
        switch (soundType) {
            case CUSTOM_SOUND_FILE:
                return CUSTOM_SOUND_FILE;
            case LOCAL_SOUND_FILE:
                return LOCAL_SOUND_FILE;
            case TEXT_TO_SOUND_FILE:
                return TEXT_TO_SOUND_FILE;
            case DEFAULT_SOUND_FILE:
                return DEFAULT_SOUND_FILE;
            case DEVICE_SOUND_FILE:
                return DEVICE_SOUND_FILE;
            default:
                return -1;
        }
    }


    /**
     * Returns the code as its decimal text, so TEXT_TO_SOUND_FILE gives "3"; an unknown code gives
     * an empty string rather than null.
     */
    public static final String getSoundFileTypeByString(int soundType) {
        String result = "";
        switch (soundType) {
            case DEVICE_SOUND_FILE:
                result = "0";
                break;
            case CUSTOM_SOUND_FILE:
                result = "1";
                break;
            case LOCAL_SOUND_FILE:
                result = "2";
                break;
            case TEXT_TO_SOUND_FILE:
                result = "3";
                break;
            case DEFAULT_SOUND_FILE:
                result = "4";
                break;
            default:
        }
        return result;
    }

    /**
     * Puts the same digit into a JSON string value, so 1 gives {"SoundType":"1"} with the number
     * quoted; an unknown code gives an empty string instead of an object.
     */
    public static final String getSoundFileTypeByJsonString(int soundType) {
        String result = "";
        switch (soundType) {
            case DEVICE_SOUND_FILE:
                result = "{\"SoundType\":\"0\"}";
                break;
            case CUSTOM_SOUND_FILE:
                result = "{\"SoundType\":\"1\"}";
                break;
            case LOCAL_SOUND_FILE:
                result = "{\"SoundType\":\"2\"}";
                break;
            case TEXT_TO_SOUND_FILE:
                result = "{\"SoundType\":\"3\"}";
                break;
            case DEFAULT_SOUND_FILE:
                result = "{\"SoundType\":\"4\"}";
                break;
            default:
        }
        return result;
    }


}

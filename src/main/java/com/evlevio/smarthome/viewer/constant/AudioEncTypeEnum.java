/*
 * Names audio codecs by single-bit codes, so that valueOfInt can reduce a device's mask of
 * supported codecs to one codec.
 */
package com.evlevio.smarthome.viewer.constant;

public enum AudioEncTypeEnum {
    UNKNOWN(-1),
    PCM16(1),
    G711A(2),
    G711U(4),
    AAC(8),
    MP3(16);

    private int value;

    AudioEncTypeEnum(int value) {
        this.value = value;
    }

    // Picks one codec from a bit mask of supported codecs; 0 means G711U.
    public static AudioEncTypeEnum valueOfInt(int value) {
        // Bit 2 wins over every other bit, and bit 4 is tested next. So mask 5 gives G711U, and
        // mask 24 gives AAC.
        if ((value & 2) == 2) {
            return G711A;
        }
        if ((value & 4) != 4 && value != 0) {
            if ((value & 1) == 1) {
                return PCM16;
            }
            if ((value & 8) == 8) {
                return AAC;
            }
            // MP3 needs the mask to be exactly 16, so 48 falls through to G711A. UNKNOWN is never
            // returned.
            if (16 == value) {
                return MP3;
            }
            return G711A;
        }
        return G711U;
    }

    public int intValue() {
        return this.value;
    }
}

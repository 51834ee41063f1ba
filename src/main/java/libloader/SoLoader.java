package libloader;

import android.content.Context;

/**
 * Loads the SDK's native libraries by their short names ("business" for libbusiness.so).
 */
public final class SoLoader {

    private SoLoader() {
    }

    /**
     * Hands the name on to System.loadLibrary.
     */
    public static void load(Context context, String libName) {
        System.loadLibrary(libName);
    }
}

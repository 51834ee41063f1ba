package libloader;

import android.content.Context;

/**
 * Loads the SDK's native libraries by their short names ("business" for libbusiness.so).
 */
public final class SoLoader {

    private SoLoader() {
    }

    /**
     * Hands the name on to System.loadLibrary. A library that cannot be found or linked is
     * reported as an IllegalStateException (the UnsatisfiedLinkError is its cause), so a caller
     * that catches Exception around its loads sees the failure and skips the loads after it.
     */
    public static void load(Context context, String libName) {
        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            throw new IllegalStateException("cannot load native library " + libName, e);
        }
    }
}

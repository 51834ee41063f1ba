package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Where the licence scope of this installation is kept: a "start&end" date pair, as
 * license.ValidityChecker reads it.
 */
public final class LicenseStore {

    private static final String PREFS_NAME = "license";
    private static final String KEY_SCOPE = "scope";

    private LicenseStore() {
    }

    /**
     * Returns the stored scope, or an empty string when none is stored. Nothing in the program
     * stores one.
     */
    public static String readScope(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_SCOPE, "");
    }
}

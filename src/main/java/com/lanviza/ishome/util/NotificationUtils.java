/*
 * Checks and opens the app's notification settings through one NotificationHelper instance; the
 * static methods only forward to it. areNotificationsEnabled asks NotificationManagerCompat, and
 * openNotificationSettings starts the system settings screen for this package.
 */
package com.lanviza.ishome.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public abstract class NotificationUtils {
    public static final NotificationHelper INSTANCE = new NotificationHelper(null);
    private static final String opCheckMethodName = "checkOpNoThrow";
    private static final String opNotificationName = "OP_POST_NOTIFICATION";

    public static boolean isNotificationEnabled(Context context) {
        return INSTANCE.areNotificationsEnabled(context);
    }

    public static void openNotificationSettings(Context context) {
        INSTANCE.openNotificationSettings(context);
    }

    public static final class NotificationHelper {
        /**
         * Takes Kotlin's DefaultConstructorMarker, which the static INSTANCE passes as null, and
         * only delegates to the private constructor.
         */
        public NotificationHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private NotificationHelper() {
        }

        public final void openNotificationSettings(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            // The intent sets no new-task flag, so context should be an Activity; started from
            // other contexts, startActivity may throw.
            context.startActivity(intent);
        }

        public final boolean areNotificationsEnabled(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            return androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
    }
}

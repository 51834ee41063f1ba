package com.lanviza.ishome.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public abstract class NotificationUtils {
    /**
     * Shared helper. The public constructor only forwards to the private one, so null is passed
     * for its argument.
     */
    public static final NotificationHelper INSTANCE = new NotificationHelper(null);
    private static final String opCheckMethodName = "checkOpNoThrow";
    private static final String opNotificationName = "OP_POST_NOTIFICATION";

    public static final class NotificationHelper {
        public NotificationHelper(t8.g_2 marker) {
            this();
        }

        private NotificationHelper() {
        }

        public final void openNotificationSettings(Context context) {
            t8.l_2.f(context, "context");
            Intent intent = new Intent();
            // Opens this app's notification settings page. No FLAG_ACTIVITY_NEW_TASK is added, so
            // the context must be able to start activities without it.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            context.startActivity(intent);
        }

        public final boolean areNotificationsEnabled(Context context) {
            t8.l_2.f(context, "context");
            return androidx.core.app.m_2.b(context).a();
        }
    }
}

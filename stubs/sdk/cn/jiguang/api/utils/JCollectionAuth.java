/*
 * Stand-in for JCore's (Jiguang) cn.jiguang.api.utils.JCollectionAuth, written from this app's call
 * sites only. The app calls setAuth(context, true) once the user has accepted the privacy policy;
 * the stand-in keeps the answer and collects nothing.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    private static volatile boolean auth;

    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }
}

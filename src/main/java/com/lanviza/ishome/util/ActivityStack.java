/*
 * Keeps one process-wide list of activities in push order, so code outside an activity can reach
 * the last one pushed, check its name, or finish several at once. Activities join through
 * pushActivity and leave through removeActivity or the finish methods. The last element counts as
 * the top. restartToLogin starts the login screen and then finishes everything. openWebView starts
 * the web screen with the URL and title as extras.
 */
package com.lanviza.ishome.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanviza.ishome.activity.WebViewActivity;
import com.lanviza.ishome.activity.login.LoginActiivty;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static ActivityStack instance = new ActivityStack();
    private List<Activity> activities;

    public static ActivityStack getInstance() {
        return instance;
    }

    private ActivityStack() {
        this.activities = new ArrayList();
    }

    public static void restartToLogin(Context context){
        // The login screen is started first, so it is launched from a context that has not been
        // finished yet.
        context.startActivity(new Intent(context, LoginActiivty.class));
        ActivityStack.getInstance().finishAll();
    }

    /**
     * A second push of the same activity is ignored, so it keeps its first position and does not
     * move to the top.
     */
    public void pushActivity(Activity activity) {
        if (activities != null) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        } else {
            activities = new ArrayList<>();
            activities.add(activity);
        }
    }

    public Activity getTopActivity() {
        if (activities != null && !activities.isEmpty()) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    public void finishAll() {
        if (activities != null) {
            final int count = activities.size();
            // The size is read once before the loop, and the list is then cleared, leaving it
            // empty whether or not removeActivity was called for those activities.
            for (int i = 0; i < count; i++) {
                if (activities.get(i) != null) {
                    activities.get(i).finish();
                }
            }
            activities.clear();
        }

    }

    /**
     * Matches on the fully qualified class name, so every instance of clazz is kept. Unlike
     * finishAll, this method neither clears nor shrinks the list.
     */
    public void finishOthers(Class clazz) {
        final String name = clazz.getName();
        Log.d("ActivityManager", "finishAllOtherActivity: current -->  " + name);

        final int count = activities.size();
        for (int i = 0; i < count; i++) {
            final Activity act = activities.get(i);
            if (act != null && !act.getClass().getName().equals(name)) {
                Log.d("ActivityManager", "finishAllOtherActivity: finish --> " + act.getClass().getName());
                act.finish();
            }
        }
    }

    public boolean isTopActivity(String name) {
        if (name == null) {
            return false;
        }
        if (this.activities == null) {
            return false;
        } else if (this.activities.isEmpty()) {
            return false;
        } else {
            // getLocalClassName drops the package prefix, so name must be in that short form, not
            // a fully qualified class name.
            return this.activities.get(this.activities.size() - 1).getLocalClassName().equals(name);
        }
    }

    public void removeActivity(Activity activity) {
        if (activities != null) {
            activities.remove(activity);
        }
    }

    public void openWebView(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra("WEB_URL", url)
                .putExtra("WEB_TITLE", title);
        context.startActivity(intent);
    }

    public static void gotoLogin(Context context) {
        restartToLogin(context);
    }
}

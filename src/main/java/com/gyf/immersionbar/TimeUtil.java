/*
 * Process-wide singleton that finds or attaches one headless fragment per activity and returns
 * that fragment's ImmersionRequest. get picks the support or platform fragment manager, looks the
 * fragment up by a per-activity tag, and otherwise adds a new one. An added fragment is not found
 * by tag until its commit runs, so each new fragment is also kept in a map keyed by its manager. A
 * message sent to the main-looper handler then removes that entry.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

class TimeUtil implements Handler.Callback {

    /**
     * Prefix only; get appends the activity's identity hash so each activity instance gets its own
     * tag.
     */
    private String tagPrefix = ImmersionRequest.class.getName();
    private final Map requestFragments = new HashMap<>();
    private final Map supportFragments = new HashMap<>();
    private Handler handler;

    private TimeUtil() {
        handler = new Handler(Looper.getMainLooper(), this);
    }

    private static <T> void checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    private RequestManagerFragment getFragment(FragmentManager fm, String tag) {
        return obtainFragment(fm, tag, false);
    }

    /**
     * With isDestroy false this returns the tagged fragment, else the pending one, else a newly
     * added one; with isDestroy true it removes any existing fragment, returns null and creates
     * nothing.
     */
    private RequestManagerFragment obtainFragment(FragmentManager fm, String tag, boolean isDestroy) {
        RequestManagerFragment current = (RequestManagerFragment) fm.findFragmentByTag(tag);
        if (current == null) {
            current = (RequestManagerFragment) requestFragments.get(fm);
            if (current == null) {
                if (isDestroy) {
                    return null;
                }
                current = new RequestManagerFragment();
                requestFragments.put(fm, current);
                // State loss is allowed so attaching still works after the activity has saved its
                // state.
                fm.beginTransaction().add(current, tag).commitAllowingStateLoss();
                handler.obtainMessage(1, fm).sendToTarget();
            }
        }
        if (isDestroy) {
            fm.beginTransaction().remove(current).commitAllowingStateLoss();
            return null;
        }
        return current;
    }

    static TimeUtil getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private DensityUtil getSupportFragment(androidx.fragment.app.g_2 fm, String tag) {
        return obtainSupportFragment(fm, tag, false);
    }

    /**
     * Same lookup, pending-map and destroy logic as obtainFragment, applied to the support manager
     * type with the support map and message code 2.
     */
    private DensityUtil obtainSupportFragment(androidx.fragment.app.g_2 fm, String tag, boolean isDestroy) {
        DensityUtil current = (DensityUtil) fm.d(tag);
        if (current == null) {
            current = (DensityUtil) supportFragments.get(fm);
            if (current == null) {
                if (isDestroy) {
                    return null;
                }
                current = new DensityUtil();
                supportFragments.put(fm, current);
                fm.a().d(current, tag).h();
                handler.obtainMessage(2, fm).sendToTarget();
            }
        }

        if (isDestroy) {
            fm.a().p(current).h();
            return null;
        }
        return current;
    }

    public ImmersionRequest get(Activity activity) {
        checkNotNull(activity, "activity is null");
        String tag = tagPrefix + System.identityHashCode(activity);
        // Support activities go through the support map; any other activity uses the platform
        // fragment manager.
        if (activity instanceof FragmentActivity) {
            return getSupportFragment(((FragmentActivity) activity).J(), tag).request(activity);
        } else {
            return getFragment(activity.getFragmentManager(), tag).request(activity);
        }
    }

    // Drops the pending fragment entry once the posted transaction has been handled.
    @Override
    public boolean handleMessage(Message msg) {
        // Codes other than 1 and 2 return false, so the message is not treated as consumed.
        boolean handled = true;
        switch (msg.what) {
            case 1:
                FragmentManager fm = (FragmentManager) msg.obj;
                requestFragments.remove(fm);
                break;
            case 2:
                androidx.fragment.app.g_2 supportFm = (androidx.fragment.app.g_2) msg.obj;
                supportFragments.remove(supportFm);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    private static abstract class SingletonHolder {
        private static final TimeUtil INSTANCE = new TimeUtil();
    }
}

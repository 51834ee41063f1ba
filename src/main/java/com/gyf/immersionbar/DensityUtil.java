/*
 * Headless fragment that owns one ImmersionDelegate and passes its own lifecycle events to it:
 * request creates the delegate lazily, the activity-created, configuration, resume and destroy
 * callbacks forward to it only when it exists, and destroy drops it.
 */
package com.gyf.immersionbar;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class DensityUtil extends Fragment {

    private ImmersionDelegate delegate;

    /**
     * Only the first object passed creates the delegate; later calls return the same request even
     * for a different object, until onDestroy clears the delegate and the next call builds a new
     * one.
     */
    public ImmersionRequest request(Object object) {
        if (delegate == null) {
            delegate = new ImmersionDelegate(object);
        }
        return delegate.getImmersionRequest();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (delegate != null) {
            delegate.onActivityCreated(getResources().getConfiguration());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
            delegate = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onResume();
        }
    }

}

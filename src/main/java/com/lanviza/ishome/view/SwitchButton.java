/*
 * Implements a toggle button that drops clicks arriving too soon after the last accepted one, 800
 * ms by default and changeable with setInterval. It also keeps the last non-null checked-change
 * listener, so setCheckedSilently can detach it, change the state and put it back without a
 * callback.
 */
package com.lanviza.ishome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;

public class SwitchButton extends AppCompatToggleButton {
    public SwitchButton(Context context) {
        super(context);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The timer starts at construction, so clicks within the first interval after creation are
        // also dropped.
        lastClickTime = System.currentTimeMillis();
        clickInterval = 800;
    }

    public void setCheckedSilently(boolean isChecked, boolean notifyListener) {
        if (notifyListener) {
            setChecked(isChecked);
        } else {
            setOnCheckedChangeListener(null);
            setChecked(isChecked);
            setOnCheckedChangeListener(checkedListener);
        }
    }

    private long clickInterval;
    private long lastClickTime;

    @Override
    public boolean performClick() {
        long curTime = System.currentTimeMillis();
        Log.d("SwitchButton", "performClick " + curTime);
        // Strictly greater, so with 800 ms a click exactly 800 ms later is dropped; a dropped
        // click returns false and doesn't reset the timer.
        if (curTime - lastClickTime > clickInterval) {
            lastClickTime = curTime;
            return super.performClick();
        } else {
            return false;
        }
    }

    public void setInterval(long time) {
        clickInterval = time;
    }

    private CompoundButton.OnCheckedChangeListener checkedListener;

    @Override
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        // A null still detaches the listener but isn't stored, so a later silent set reattaches
        // the last non-null listener.
        if (listener != null) {
            checkedListener = listener;
        }
        super.setOnCheckedChangeListener(listener);
    }
}

package app.adapter;

import com.lanviza.ishome.bean.WireDeviceBean;

/**
 * Receives the wired device whose row was tapped.
 */
public interface WireDeviceListener {
    void onWireItemClick(WireDeviceBean device);
}

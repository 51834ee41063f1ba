/*
 * Keeps the log screen's send button in step with the device checklist. On each selection it reads
 * the list it shares with ZasdLogActivity through the ObjectRef, and enables the button only when
 * at least one entry is selected.
 */
package com.lanviza.ishome.activity.me;

import com.lanviza.ishome.bean.Device;

import app.adapter.DeviceSelectListener;
import app.res.ColorRes;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class LogDeviceSelectListener implements DeviceSelectListener {
    
    final ObjectRef objectRef;
    final ZasdLogActivity activity;
    
    LogDeviceSelectListener(ObjectRef objectRef, ZasdLogActivity zasdLogActivity){
        this.objectRef = objectRef;
        this.activity = zasdLogActivity;
    }
    
    @Override
    public void onDeviceSelected(Device device) {
        Intrinsics.checkNotNullParameter(device,"device");
        // The list is read from the shared reference at call time, so the listener sees the same
        // entries and flags as the activity and the adapter.
        List<Device> list = (List<Device>) objectRef.element;

        // An empty or missing list greys the button out with color_999 and disables it. One
        // selected entry is enough to switch it to color_26 and enable it.
        if (list== null || list.size() == 0) {
            activity.setRightTextColorAndEnabled(activity.getResources().getColor(ColorRes.color_999), false);
        } else {
            boolean hasSelected = false;
            for (Device devicId : (List<Device>) objectRef.element) {
                if (devicId.isSelect()) {
                    hasSelected = true;
                    break;
                }
            }
            if (hasSelected) {
                activity.setRightTextColorAndEnabled(activity.getResources().getColor(ColorRes.color_26), true);
            } else activity.setRightTextColorAndEnabled(activity.getResources().getColor(ColorRes.color_999), false);
        }
    }
    
}

/*
 * Shows the current device's battery level on a progress image and colors the bar by level band.
 * The power icon is visible only while DeviceManager reports external power. Each value is looked
 * up by device id, and a null id is passed when no device is set.
 */
package com.lanviza.ishome.activity.setting;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanviza.ishome.activity.BaseActivity;
import com.lanviza.ishome.util.DeviceManager;

import app.res.ColorRes;
import app.res.StringResources;

import app.binding.BatteryBinding;

public final class BatterActivity extends BaseActivity<BatteryBinding> {

    @NonNull
    @Override
    public BatteryBinding createBinding(@NonNull LayoutInflater inflater) {
        return BatteryBinding.inflate(inflater);
    }

    @Override
    public void initViews() {
        setTitle2(getString(StringResources.setting_batter));
        if (getBinding().progressImage!=null){
            getBinding().progressImage.setProgress(DeviceManager.getInstance().getBatteryLevel(getDevice2()!=null ? getDevice2().getDeviceId() : null));
        }
        if (getBinding().powerIcon!=null){
            getBinding().powerIcon.setVisibility(DeviceManager.getInstance().isPowerSupplied(getDevice2()!=null ? getDevice2().getDeviceId() : null) ? View.VISIBLE : View.GONE);
        }
        // Bands: level 20 or below uses bg_ff28, 21 to 80 uses bg_fa, and 81 or above uses
        // color_6a; e.g. a level of 50 gets bg_fa.
        if (DeviceManager.getInstance().getBatteryLevel(getDevice2()!=null ? getDevice2().getDeviceId() : null)<=20){
            if (getBinding().progressImage!=null){
                getBinding().progressImage.setContentColor(getResources().getColor(ColorRes.bg_ff28));
            }
        } else {
            int level = DeviceManager.getInstance().getBatteryLevel(getDevice2()!=null ? getDevice2().getDeviceId() : null);
            if (20<level && level <81){
                if (getBinding().progressImage!=null){
                    getBinding().progressImage.setContentColor(getResources().getColor(ColorRes.bg_fa));
                }
            } else {
                if (getBinding().progressImage!=null){
                    getBinding().progressImage.setContentColor(getResources().getColor(ColorRes.color_6a));
                }
            }
        }
    }

    @Override
    public void initData2() {

    }
}

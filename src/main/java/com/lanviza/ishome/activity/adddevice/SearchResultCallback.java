/*
 * Takes each Bluetooth scan result for AddDeviceTypeActivity and refreshes its device list through
 * the activity's static accessors. The shared list is cleared, refilled with the name-filtered
 * results, and the adapter is notified. The scan is then stopped and a new one scheduled, so
 * scanning repeats until onPause or onDestroy removes the handler posts.
 */
package com.lanviza.ishome.activity.adddevice;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.res.StringResources;

import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.saas.activator.bluetooth.IHMBluetoothAddDev;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultCallback implements ISearchBluetoothDeviceCallback {

    final AddDeviceTypeActivity activity;

    SearchResultCallback(AddDeviceTypeActivity addDeviceTypeActivity) {
        this.activity = addDeviceTypeActivity;
    }

    @Override
    public void onSearchResult(ErrorEnum errorEnum, List list) {
        List deviceList = AddDeviceTypeActivity.getDeviceList(activity);
        if (deviceList != null) {
            // The list is cleared first so it shows only the latest scan, and an empty result
            // leaves it empty.
            deviceList.clear();
        }
        Log.e("info", "========================startBindDevice " + list.size());
        if (list.size() != 0) {
            // Only names starting with "iH" survive, so a non-empty scan can still leave the list
            // empty while the list view is shown.
            ArrayList filtered = AddDeviceTypeActivity.filterDevices(activity, list);
            AddDeviceTypeActivity.getViewBinding(activity).topTitle.setText(activity.getString(StringResources.add_search_tip));
            AddDeviceTypeActivity.getViewBinding(activity).topSubtitle.setVisibility(View.GONE);
            AddDeviceTypeActivity.getViewBinding(activity).openText.setVisibility(View.GONE);
            AddDeviceTypeActivity.getViewBinding(activity).bluedeviceList.setVisibility(View.VISIBLE);
            List deviceList2 = AddDeviceTypeActivity.getDeviceList(activity);
            deviceList2.addAll(filtered);
        }
        RecyclerView.Adapter bleDeviceAdapter = AddDeviceTypeActivity.getBleDeviceAdapter(activity);
        if (bleDeviceAdapter != null) {
            bleDeviceAdapter.notifyDataSetChanged();
        }
        IHMBluetoothAddDev bleManager = AddDeviceTypeActivity.getBleManager(activity);
        if (bleManager != null) {
            bleManager.stopSearchDevice();
        }
        // Schedules the next scan 2000 ms later through restartSearch, which also resets the
        // header texts to the searching state.
        AddDeviceTypeActivity.resumeSearch(activity);
    }
}

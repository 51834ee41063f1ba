package com.lanviza.ishome.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.UUID;

/**
 * Stands in for the air around the phone during a classic LE scan (BluetoothAdapter.startLeScan):
 * every camera of the {@link CameraPlatform} that is switched on and waiting to be paired answers
 * with its advertisement (see {@link BluetoothPairing}). Otherwise Robolectric's adapter shadow as
 * is.
 */
@Implements(BluetoothAdapter.class)
public class ShadowCameraBluetoothAdapter extends ShadowBluetoothAdapter {

    @Implementation
    @Override
    protected boolean startLeScan(BluetoothAdapter.LeScanCallback callback) {
        return startLeScan(null, callback);
    }

    @Implementation
    @Override
    protected boolean startLeScan(UUID[] serviceUuids, BluetoothAdapter.LeScanCallback callback) {
        boolean started = super.startLeScan(serviceUuids, callback);
        if (started && callback != null) {
            for (PlatformDevice camera : CameraPlatform.get().pairingCameras()) {
                ScanResult result = BluetoothPairing.scanResult(camera);
                if (result != null) {
                    callback.onLeScan(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes());
                }
            }
        }
        return started;
    }
}

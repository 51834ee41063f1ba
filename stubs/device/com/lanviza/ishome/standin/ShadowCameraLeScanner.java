package com.lanviza.ishome.standin;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.List;

/**
 * Stands in for the air around the phone during a Bluetooth LE scan: every camera of the
 * {@link CameraPlatform} that is switched on and waiting to be paired answers with its
 * advertisement (see {@link BluetoothPairing}). Otherwise Robolectric's scanner shadow as is.
 */
@Implements(BluetoothLeScanner.class)
public class ShadowCameraLeScanner extends ShadowBluetoothLeScanner {

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        for (PlatformDevice camera : CameraPlatform.get().pairingCameras()) {
            ScanResult result = BluetoothPairing.scanResult(camera);
            if (result != null) {
                addScanResult(result);
            }
        }
        super.startScan(filters, settings, callback);
    }
}

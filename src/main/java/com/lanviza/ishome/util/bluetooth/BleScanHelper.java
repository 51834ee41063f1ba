/*
 * Sets up a Bluetooth LE scan: one service-UUID filter, balanced scan settings and a ScanCallback.
 * It also sets up two Handlers, one on a background thread shared by all instances and one on the
 * main looper. Each single scan result is turned into a BleDevice on the main thread and passed to
 * bleScanCallback.onLeScan. The constructor fixes the setup order, and the adapter must be
 * obtained before the settings are built.
 */
package com.lanviza.ishome.util.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.ParcelUuid;

import com.lanviza.ishome.bean.BleDevice;
import com.lanviza.ishome.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BleScanHelper {

    private BluetoothAdapter bluetoothAdapter;

    /**
     * 扫描过滤器
     */
    private ArrayList scanFilters;

    /**
     * 扫描设置
     */
    private ScanSettings scanSettings;

    /**
     * 扫描回调Handler
     */
    private Handler callbackHandler;

    /**
     * 扫描Handler
     */
    private Handler scanHandler;

    /**
     * 扫描线程（所有实例共享）
     */
    private static HandlerThread scanThread;

    /**
     * 扫描回调
     */
    private ScanCallback scanCallback;

    /**
     * 扫描结果监听（从未赋值）
     */
    private BleScanCallback bleScanCallback;

    /**
     * 上下文
     */
    private Context context;

    /**
     * The context supplies the adapter and the main looper, and it is kept in a field.
     */
    public BleScanHelper(Context context) {
        this.context = context;
        bluetoothAdapter = AppUtils.getBluetoothAdapter(context);
        initHandlers(context);
        initScanCallback();
        // This must follow the adapter lookup because it queries the adapter. A null adapter would
        // throw NullPointerException at this step.
        initScanSettings();
        initScanFilters();
    }

    private void initScanCallback() {
         scanCallback = new ScanCallback() {
            @Override
            public void onBatchScanResults(List results) {
                // Batched results and scan failures are only passed to the base class, so neither
                // reaches bleScanCallback.
                super.onBatchScanResults(results);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                // Posting to callbackHandler moves device creation and the listener call onto the
                // main thread, whatever thread delivered the result.
                callbackHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The raw advertisement bytes and the parsed scan record are both stored,
                        // together with the device, the RSSI and the connectable flag.
                        BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(), result.getScanRecord().getBytes(),
                                result.isConnectable(), result.getScanRecord());
                        bleScanCallback.onLeScan(bleDevice);
                    }
                });
            }
        };
    }

    private void initHandlers(Context context) {
        // All helpers share one background thread for scanHandler.
        synchronized (BleScanHelper.class) {
            if (scanThread == null) {
                scanThread = new HandlerThread("ScanThread");
                scanThread.start();
            }
        }
        scanHandler = new Handler(scanThread.getLooper());
        callbackHandler = new Handler(context.getMainLooper());
    }

    private void initScanFilters() {
        scanFilters = new ArrayList();
        ScanFilter.Builder builder = new ScanFilter.Builder();
        // Only adverts that carry this service UUID match the filter.
        builder.setServiceUuid(ParcelUuid.fromString("00002c10-0000-1000-8000-00805f9b34fb"));
        scanFilters.add(builder.build());
    }

    private void initScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
        // Every matching advert is reported, not just the first and lost events, and
        // MATCH_MODE_STICKY asks for a stronger signal before a match is reported.
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
        if (bluetoothAdapter.isOffloadedScanBatchingSupported()) {
            // A zero delay asks for results one by one through onScanResult instead of in batches.
            // It is set only when the adapter reports support for offloaded batching.
            builder.setReportDelay(0L);
        }
        scanSettings = builder.build();
    }

    public interface BleScanCallback {

        void onLeScan(BleDevice device);
    }

}

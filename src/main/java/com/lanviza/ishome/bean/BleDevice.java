/*
 * Serializable record of a Bluetooth LE scan result: the device, its signal strength, the raw
 * advertisement bytes, an optional parsed ScanRecord and a connectable flag. The platform device
 * and ScanRecord are transient, so the custom writeObject and readObject persist only the device
 * address and rebuild the device from it when reading.
 */
package com.lanviza.ishome.bean;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class BleDevice implements Serializable {
    private transient BluetoothDevice device;
    private int rssi;
    private byte[] scanRecordBytes;
    private transient ScanRecord scanRecord;
    /**
     * Defaults to true, so the two constructors that do not take the flag mark every device
     * connectable.
     */
    private boolean isConnectable = true;

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecordBytes) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecordBytes = scanRecordBytes;
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecordBytes, ScanRecord scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecordBytes = scanRecordBytes;
        this.scanRecord = scanRecord;
    }

    public BleDevice(BluetoothDevice device, int rssi, byte[] scanRecordBytes, boolean isConnectable, ScanRecord scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecordBytes = scanRecordBytes;
        this.isConnectable = isConnectable;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public ScanRecord getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(ScanRecord scanRecord) {
        this.scanRecord = scanRecord;
    }

    public byte[] getScanRecordBytes() {
        return scanRecordBytes;
    }

    public void setScanRecordBytes(byte[] scanRecordBytes) {
        this.scanRecordBytes = scanRecordBytes;
    }

    public boolean isConnectable() {
        return isConnectable;
    }

    public void setConnectable(boolean connectable) {
        isConnectable = connectable;
    }

    /**
     * Writes the default fields (rssi, raw bytes, flag) first and then the address string or null;
     * readObject must read them back in exactly this order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(device != null ? device.getAddress() : null);
    }

    /**
     * After deserialization scanRecord is always null, since it is transient and not rebuilt here;
     * only scanRecordBytes survives as advertisement data.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String address = (String) in.readObject();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The device comes back null when no address was written or the default adapter is null,
        // so a deserialized copy can return null from getDevice even when the original had a
        // device.
        device = address != null && adapter != null ? adapter.getRemoteDevice(address) : null;
    }
}

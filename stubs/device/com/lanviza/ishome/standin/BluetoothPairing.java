/*
 * Stands in for the Bluetooth LE side of a camera waiting to be paired: its advertisement (what a
 * scan finds) and its GATT pairing service, on top of Robolectric's Bluetooth shadows. The phone
 * writes the Wi-Fi data and bind code to the write characteristic; the camera
 * (PlatformDevice.receiveBluetoothProvisioning) joins that Wi-Fi, binds, and acknowledges
 * on its notify characteristic.
 */
package com.lanviza.ishome.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.SystemClock;

import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy;
import com.evlevio.smarthome.viewer.util.BleUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

final class BluetoothPairing {

    private static final String CCC_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

    private BluetoothPairing() {
    }

    /** The scan result a camera in pairing mode produces, or null without a Bluetooth adapter. */
    static ScanResult scanResult(PlatformDevice camera) {
        BluetoothAdapter adapter = adapter();
        byte[] advertisement = camera.getBluetoothAdvertisement();
        if (adapter == null || advertisement.length == 0) {
            return null;
        }
        BluetoothDevice device = adapter.getRemoteDevice(camera.bluetoothAddress());
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(camera.getDeviceId());
        shadowDevice.setGattConnectionInterceptor(gatt -> serve(camera, gatt));
        // ScanRecord.parseFromBytes is hidden from the public Android API, so it is reached by
        // reflection to build the record from the camera's raw advertisement bytes.
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, advertisement));
        // The signal strength is fixed at -50 and the timestamp is taken from the local
        // elapsed-realtime clock, whereas a real scan reports the strength measured for each
        // advertisement.
        return new ScanResult(device, record, -50, SystemClock.elapsedRealtimeNanos());
    }

    private static BluetoothAdapter adapter() {
        Context context = ApplicationProxy.application != null ? ApplicationProxy.application : RuntimeEnvironment.getApplication();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /** The camera's pairing service on a new GATT connection from the phone. */
    private static void serve(PlatformDevice camera, BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BleUtils.INSTANCE.getServiceUuid(false)),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(BleUtils.INSTANCE.getWriteUuid(false)),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(BleUtils.INSTANCE.getNotifyUuid(false)),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(CCC_DESCRIPTOR),
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notify);
        // CameraSide wraps the app's own callback, read from the shadow before it is replaced, so
        // every event still reaches the app after the camera has seen it.
        shadowGatt.setGattCallback(new CameraSide(shadowGatt.getGattCallback(), camera, write, notify));
    }

    /** Hands the phone's writes to the camera first, then passes every event on to the app. */
    private static final class CameraSide extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final PlatformDevice camera;
        private final BluetoothGattCharacteristic write;
        private final BluetoothGattCharacteristic notify;

        CameraSide(BluetoothGattCallback app, PlatformDevice camera, BluetoothGattCharacteristic write,
                BluetoothGattCharacteristic notify) {
            this.app = app;
            this.camera = camera;
            this.write = write;
            this.notify = notify;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            boolean accepted = true;
            if (characteristic.getUuid().equals(write.getUuid())) {
                accepted = camera.receiveBluetoothProvisioning(characteristic.getValue());
            }
            app.onCharacteristicWrite(gatt, characteristic, status);
            // the camera's answer: second byte 0 = accepted, 2 = Wi-Fi data unusable
            byte[] answer = {0x01, (byte) (accepted ? 0 : 2)};
            // The acknowledgement is handed straight to the app's callback, on the same thread and
            // right after the write callback, instead of arriving later as a notification from a
            // remote device.
            notify.setValue(answer);
            app.onCharacteristicChanged(gatt, notify, answer);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            app.onCharacteristicRead(gatt, characteristic, value, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(gatt, characteristic, value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(gatt, characteristic);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
            app.onDescriptorRead(gatt, descriptor, status, value);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            app.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            app.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            app.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            app.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onServiceChanged(BluetoothGatt gatt) {
            app.onServiceChanged(gatt);
        }
    }
}

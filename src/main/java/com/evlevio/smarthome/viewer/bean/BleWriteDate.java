/*
 * Wraps one outgoing BLE message in a ByteBuffer and hands it out in pieces through getMsg, which
 * the caller keeps calling until it returns null. In isLangtong mode, a 20-byte header from
 * getMsgSize goes before the message and the data is served in fixed 20-byte chunks. Otherwise the
 * whole message comes back in one call. clear rewinds the buffer for a resend; the listener and
 * success flag are only stored for the caller.
 */
package com.evlevio.smarthome.viewer.bean;

import com.evlevio.smarthome.viewer.api.addDevice.bluetooth.OnBleWriteListener;
import com.hm.utils.HmLogUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class BleWriteDate {
    private ByteBuffer buffer = null;
    private OnBleWriteListener listener = null;
    private boolean isWriteSuccess = false;
    private boolean mIsLangtong;

    public BleWriteDate(byte[] message, OnBleWriteListener listener, boolean isLangtong) {
        mIsLangtong = isLangtong;
        HmLogUtils.INSTANCE.d("BleWriteDate", "isLangtong:" + isLangtong + ",message:" + Arrays.toString(message));
        if (mIsLangtong) {
            // A zero-length message yields a null header, which leaves an empty buffer, so getMsg
            // returns null at once.
            byte[] sendWifiMsgSize = getMsgSize(message.length);
            HmLogUtils.INSTANCE.d("BleWriteDate", "sendWifiMsgSize:" + sendWifiMsgSize);
            if (sendWifiMsgSize != null) {
                this.buffer = ByteBuffer.allocate(message.length + sendWifiMsgSize.length);
                buffer.put(sendWifiMsgSize);
                buffer.put(message);
                ((Buffer) buffer).flip();
            } else {
                this.buffer = ByteBuffer.allocate(0);
            }
        } else {
            this.buffer = ByteBuffer.allocate(message.length);
            buffer.put(message);
            ((Buffer) buffer).flip();
        }
        HmLogUtils.INSTANCE.d("BleWriteDate", "buffer:" + buffer);
        HmLogUtils.INSTANCE.d("BleWriteDate", "limit:" + buffer.limit() + "//capacity:" + buffer.capacity());
        this.listener = listener;
    }


    public boolean isWriteSuccess() {
        return isWriteSuccess;
    }

    public void setWriteSuccess(boolean writeSuccess) {
        isWriteSuccess = writeSuccess;
    }

    public OnBleWriteListener getListener() {
        return listener;
    }

    public void clear() {
        // Capacity equals the data size here, so clear rewinds to the start and getMsg serves the
        // whole message again.
        if (buffer != null)
            ((Buffer) buffer).clear();
    }

    public byte[] getMsg() {
        if (buffer != null && buffer.remaining() > 0) {
            int size = buffer.remaining();
            if (mIsLangtong) {
                HmLogUtils.INSTANCE.d("BleWriteDate", "buffer.remaining():" + buffer.remaining());
                // Every chunk is a full 20-byte array: a 30-byte message gives a 50-byte buffer,
                // served as 20, 20, then 10 data bytes plus 10 zero bytes, then null.
                size = Math.min(buffer.remaining(), 20);
                HmLogUtils.INSTANCE.d("BleWriteDate", "size:" + size);
                byte[] data = new byte[20];
                buffer.get(data, 0, size);
                return data;
            }
            byte[] data = new byte[size];
            buffer.get(data, 0, size);
            return data;
        }
        int bufferSize = buffer.remaining();
        HmLogUtils.INSTANCE.d("BleWriteDate", "bufferSize:" + bufferSize);
        return null;
    }

    // 20-byte header put before the message: 0x99 marker followed by the big-endian length
    private byte[] getMsgSize(int length) {

            if (length <= 0) {
                return null;
            }
            byte[] header = new byte[20];
            header[0] = (byte) 0x99;
            // For example, length 300 gives bytes 0, 0, 1, 0x2C in positions 1 to 4, and bytes 5
            // to 19 stay zero.
            header[1] = (byte) ((length & 0xff000000) >> 24 & 0xff);
            header[2] = (byte) ((length & 0x00ff0000) >> 16 & 0xff);
            header[3] = (byte) ((length & 0x0000ff00) >> 8 & 0xff);
            header[4] = (byte) (length & 0x000000ff);
            return header;
    }

}

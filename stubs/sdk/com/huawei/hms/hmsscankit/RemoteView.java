/*
 * Stand-in for Huawei Scan Kit's com.huawei.hms.hmsscankit.RemoteView (the live camera scanner view),
 * written from this app's call sites only (activity/adddevice/CaptureActivity). There is no camera
 * here: a test shows the view a frame with scanFrame(bitmap); while the view scans (from onStart or
 * onResume until onPause or onStop), a code ZXing finds in it (of the formats set on the Builder)
 * goes to the result callback, as the kit does for a camera frame. The light calls only keep the
 * torch state.
 */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

import java.util.ArrayList;
import java.util.List;

public class RemoteView extends FrameLayout {

    private final List<BarcodeFormat> formats;
    private OnResultCallback resultCallback;
    private boolean scanning;
    private boolean lightOn;

    private RemoteView(Activity context, List<BarcodeFormat> formats) {
        super(context);
        this.formats = formats;
    }

    public static class Builder {

        private Activity context;
        private final List<BarcodeFormat> formats = new ArrayList<>();

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            addFormat(format);
            for (int f : formats) {
                addFormat(f);
            }
            return this;
        }

        private void addFormat(int format) {
            if ((format & HmsScanBase.QRCODE_SCAN_TYPE) != 0) {
                formats.add(BarcodeFormat.QR_CODE);
            }
            if ((format & HmsScanBase.DATAMATRIX_SCAN_TYPE) != 0) {
                formats.add(BarcodeFormat.DATA_MATRIX);
            }
        }

        public RemoteView build() {
            return new RemoteView(context, formats.isEmpty() ? null : formats);
        }
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
    }

    /** Stand-in for a camera frame: decodes it and, while scanning, reports what it found. */
    public void scanFrame(Bitmap frame) {
        HmsScan[] result = ScanUtil.decode(frame, formats, false);
        if (scanning && result.length > 0 && resultCallback != null) {
            resultCallback.onResult(result);
        }
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    public boolean switchLight() {
        lightOn = !lightOn;
        return lightOn;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
        scanning = true;
    }

    public void onResume() {
        scanning = true;
    }

    public void onPause() {
        scanning = false;
    }

    public void onStop() {
        scanning = false;
    }

    public void onDestroy() {
        resultCallback = null;
    }
}

/*
 * Retrofit callback for requestShareQr that turns the server's link list into a QR bitmap for
 * GetShareQRBitmapListener. On body code "1000" it takes the first data entry whose rel is "self",
 * prefers its https link over href, appends flag=30, and encodes the result. A transport failure,
 * a non-2xx response or a null bitmap gives ERR. Other codes are parsed to int for onError.
 */
package transfer;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.net.bean.HumanOwnerResp;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.saas.callback.GetShareQRBitmapListener;
import com.hm.utils.GenerateQRUtils;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ShareQrCallback implements Callback {

    final GetShareQRBitmapListener listener;

    ShareQrCallback(GetShareQRBitmapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        listener.onError(ErrorEnum.ERR.intValue());
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) {
            listener.onError(ErrorEnum.ERR.intValue());
            return;
        }
        HumanOwnerResp resp = (HumanOwnerResp) response.body();
        // The code is compared as a String here, unlike the int code of DeviceTransferResp.
        if (resp != null && "1000".equals(resp.getCode())) {
            Iterator<HumanOwnerResp.DataBean> iterator = resp.getData().iterator();
            // The loop exits only through a return, so the first "self" entry wins and later
            // entries are ignored.
            while (true) {
                if (iterator.hasNext()) {
                    HumanOwnerResp.DataBean it = iterator.next();
                    if ("self".equals(it.getRel())) {
                        String urlString = TextUtils.isEmpty(it.getHttps()) ? it.getHref() : it.getHttps();
                        String url = urlString + (urlString.contains("?") ? "&flag=30" : "?flag=30");
                        // Level M error correction keeps the code readable when part of it is
                        // damaged.
                        Bitmap bitmap = GenerateQRUtils.INSTANCE.generateQRCode(url, ErrorCorrectionLevel.M);
                        if (bitmap == null) {
                            listener.onError(ErrorEnum.ERR.intValue());
                            return;
                        } else {
                            listener.getShareQRBitmap(bitmap);
                            return;
                        }
                    }
                } else {
                    // If no entry has rel "self", the listener gets ERR.
                    listener.onError(ErrorEnum.ERR.intValue());
                    return;
                }
            }
        }
        String code;
        // A null body or null code falls back to ERR.
        int errorCode = resp != null && (code = resp.getCode()) != null ? Integer.parseInt(code) : ErrorEnum.ERR.intValue();
        listener.onError(errorCode);
        return;
    }

}

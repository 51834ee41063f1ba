/*
 * Handles the Retrofit reply to the share-link request. Network failures, non-2xx replies and
 * server codes other than 1000 go to listener.onError. Otherwise it picks the link to encode,
 * appends a flag parameter and renders the link as a QR bitmap for listener.getShareQRBitmap. Each
 * path ends in one listener call.
 */
package app.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.net.bean.DeviceShareQRResp;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.hm.saas.callback.GetShareQRBitmapListener;
import com.hm.utils.GenerateQRUtils;

import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public final class ShareQrCallback implements Callback<DeviceShareQRResp> {
    final GetShareQRBitmapListener listener;

    ShareQrCallback(GetShareQRBitmapListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call<DeviceShareQRResp> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        listener.onError(ErrorEnum.ERR.intValue());
    }

    @Override
    public void onResponse(Call<DeviceShareQRResp> call, Response<DeviceShareQRResp> response) {
        String href;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        if (!response.isSuccessful()) {
            listener.onError(ErrorEnum.ERR.intValue());
            return;
        }

        Iterator<DeviceShareQRResp.DataBean.BringBean> iterator;
        DeviceShareQRResp resp = response.body();

        if (resp == null || resp.getCode() != 1000) {
            // A missing body reports the generic ERR code; a body with any other code passes that
            // server code through unchanged.
            int code = resp != null ? resp.getCode() : ErrorEnum.ERR.intValue();
            listener.onError(code);
            return;
        }

        // Only the first entry whose rel is "self" is turned into a QR code
        Iterator<DeviceShareQRResp.DataBean.BringBean> iterator2 = resp.getData().getBring().iterator();
        while (true) {
            iterator = iterator2;
            if (!iterator.hasNext()) {
                // If no entry has rel "self", the generic ERR code is reported.
                listener.onError(ErrorEnum.ERR.intValue());
                return;
            }
            DeviceShareQRResp.DataBean.BringBean bean = iterator.next();
            if (Intrinsics.areEqual(bean.getRel(), "self")) {
                // The https field is used unless it is null or empty, in which case href is used.
                if (TextUtils.isEmpty(bean.getHttps())) {
                    href = bean.getHref();
                } else {
                    href = bean.getHttps();
                }
                // The flag is joined with "&" when the link already has a query and with "?"
                // otherwise, so "a/b" becomes "a/b?flag=20" and "a/b?x=1" becomes
                // "a/b?x=1&flag=20". DeviceShareManager.shareToGroup2 removes this flag again.
                String url = href + (StringsKt.contains(href, "?", false) ? "&flag=20" : "?flag=20");
                // Rendered with medium error correction; a null bitmap is reported as ERR.
                Bitmap bitmap = GenerateQRUtils.INSTANCE.generateQRCode(url, ErrorCorrectionLevel.M);
                if (bitmap == null) {
                    listener.onError(ErrorEnum.ERR.intValue());
                } else {
                    listener.getShareQRBitmap(bitmap);
                }
                return;
            } else {
                iterator2 = iterator;
            }
        }
    }
}

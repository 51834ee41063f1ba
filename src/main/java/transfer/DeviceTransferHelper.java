/*
 * Singleton for moving device ownership by QR code. requestShareQr asks the service for a transfer
 * link for a group and device, and ShareQrCallback renders the reply as a QR bitmap.
 * transferDevice takes a scanned link, removes the flag=30 marker ShareQrCallback added, checks
 * its host against the base web URL, and posts the transfer through DeviceTransferCallback. Both
 * requests carry the current user token and run asynchronously via enqueue.
 */
package transfer;

import com.evlevio.smarthome.viewer.api.impl.HMViewerSdkImpl;
import com.evlevio.smarthome.viewer.api.net.bean.HumanOwnerChangeReq;
import com.evlevio.smarthome.viewer.api.net.bean.HumanOwnerReq;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.HmSdk;
import com.hm.base.net.HmRetrofit;
import com.hm.saas.callback.GetShareQRBitmapListener;
import com.lanviza.ishome.http.hm.SaasService;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Locale;

public final class DeviceTransferHelper {

    public static final DeviceTransferHelper INSTANCE = new DeviceTransferHelper();

    private DeviceTransferHelper() {

    }

    /**
     * True only when both URLs parse and the host of url equals the base web URL's host, ignoring
     * case. A malformed URL or one without a host gives false.
     */
    private static boolean isServiceHost(String url) {
        try {
            String host = new URI(url).getHost();
            String baseHost = new URI(HMViewerSdkImpl.getBaseWebUrl()).getHost();
            return host != null && host.equalsIgnoreCase(baseHost);
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public final void requestShareQr(String groupId, String deviceId, GetShareQRBitmapListener listener) {
        HumanOwnerReq req = new HumanOwnerReq();
        req.setGid(groupId);
        req.setDid(deviceId);
        req.setUtoken(HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserToken());
        req.setLeafnodeflag(1);
        String url = HMViewerSdkImpl.getBaseWebUrl();
        // Locale.CHINA only governs %d formatting, which stays ASCII digits; e.g. language 2 gives
        // "temp/group?language=2". This path is concatenated directly onto the base web URL.
        String format = String.format(Locale.CHINA, "temp/group?language=%d", Arrays.copyOf(new Object[]{Integer.valueOf(ZJUtil.getCurLanguage())}, 1));
        String result = url + format;
        HmRetrofit.Companion.getInstance().saasRetrofit().create(SaasService.class).createTransferQR(result, req).enqueue(new ShareQrCallback(listener));
    }

    public final void transferDevice(String qrUrl, String groupId, IResultCallback callback) {
        // Strip the marker that was appended when the QR code was generated
        String url = qrUrl;
        if (url.contains("?flag=30")) {
            url = url.replace("?flag=30", "");
        } else if (url.contains("&flag=30")) {
            url = url.replace("&flag=30", "");
        }
        // Checked before the request is built, so a link pointing at another host never receives
        // the user token.
        if (!isServiceHost(url)) {
            callback.onError(ErrorEnum.ERR.intValue());
            return;
        }
        HumanOwnerChangeReq req = new HumanOwnerChangeReq();
        req.setGid(groupId);
        req.setUtoken(HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserToken());
        HmRetrofit.Companion.getInstance().saasRetrofit().create(SaasService.class).deviceTransfer(url, req).enqueue(new DeviceTransferCallback(callback));
    }

}

/*
 * Starts the two network steps of group sharing. generateShareQr asks the server for share links
 * for a group and passes the reply to ShareQrCallback, which renders one link as a QR bitmap.
 * shareToGroup2 takes the scanned QR text, strips the flag that callback added, and asks the
 * server to add the current user; ShareToGroupCallback handles the result. Both requests are
 * enqueued through Retrofit, so their results arrive only through the listener or callback.
 */
package app.share;

import com.evlevio.smarthome.viewer.api.impl.HMViewerSdkImpl;
import com.evlevio.smarthome.viewer.api.net.bean.DeviceShareQRReq;
import com.evlevio.smarthome.viewer.api.net.bean.DeviceShareQRReqBringBean;
import com.evlevio.smarthome.viewer.api.net.bean.DeviceShareQRResp;
import com.evlevio.smarthome.viewer.api.net.bean.ShareToGroupReq;
import com.evlevio.smarthome.viewer.api.net.bean.ShareToGroupResp;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.hm.HmSdk;
import com.hm.base.net.HmRetrofit;
import com.hm.saas.bean.GroupBean;
import com.hm.saas.callback.GetShareQRBitmapListener;
import com.lanviza.ishome.http.hm.SaasService;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.text.StringsKt;

import retrofit2.Call;

public final class DeviceShareManager {

    /**
     * Single shared instance; the private constructor prevents any other.
     */
    public static final DeviceShareManager INSTANCE = new DeviceShareManager();

    private DeviceShareManager() {
    }

    public final void generateShareQr(String groupId, final GetShareQRBitmapListener listener) {
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        Intrinsics.checkNotNullParameter(listener, "listener");
        final DeviceShareQRReq data = new DeviceShareQRReq();

        DeviceShareQRReqBringBean bring = new DeviceShareQRReqBringBean();
        HmSdk.Companion companion = HmSdk.Companion;
        String token;
        GroupBean group = companion.getSdkInstance().newGroupManager().queryGroup(groupId);
        bring.setGid(groupId);
        // A group the local group manager does not know, or one without a token, is sent with an
        // empty token instead of failing here.
        if (group == null || (token = group.getGroupToken()) == null) {
            token = "";
        }
        bring.setGtoken(token);

        data.setBring(bring);
        data.setCompany_id(companion.getSdkInstance().getCompanyId());
        // The request always uses type "bring" and mode "term"; the reply's bring list is what
        // ShareQrCallback searches.
        data.setType("bring");
        data.setMode("term");

        String baseWebUrl = HMViewerSdkImpl.getBaseWebUrl();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The current language code goes into the path as an integer query parameter. For example,
        // language 2 gives "temp/links?language=2", which is appended directly to the base web
        // URL.
        String linksPath = String.format(Locale.CHINA, "temp/links?language=%d", Arrays.copyOf(new Object[]{Integer.valueOf(ZJUtil.getCurLanguage())}, 1));
        Intrinsics.checkNotNullExpressionValue(linksPath, "format(...)");
        String url = baseWebUrl + linksPath;

        SaasService saasService = HmRetrofit.Companion.getInstance().saasRetrofit().create(SaasService.class);
        Call<DeviceShareQRResp> call = saasService.createShareQR(url, data);
        // The call is enqueued, so this method returns before the server answers.
        call.enqueue(new ShareQrCallback(listener));
    }

    public final void shareToGroup2(String shareQR, IResultCallback callback) {
        Intrinsics.checkNotNullParameter(shareQR, "shareQR");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Remove the flag that is appended to the link when the QR code is generated
        String newQR = shareQR;
        // Only one form is removed: if "?flag=20" is present, the "&flag=20" check is skipped.
        // replace removes every occurrence of the matched form, so "s?id=5&flag=20" becomes
        // "s?id=5".
        if (StringsKt.contains(newQR, "?flag=20", false)) {
            newQR = StringsKt.replace(newQR, "?flag=20", "", false);
        } else if (StringsKt.contains(newQR, "&flag=20", false)) {
            newQR = StringsKt.replace(newQR, "&flag=20", "", false);
        }

        SaasService saasService = HmRetrofit.Companion.getInstance().saasRetrofit().create(SaasService.class);
        // The stripped QR text is passed as the request target, and the body carries the current
        // user's id.
        Call<ShareToGroupResp> call = saasService.shareToGroup(newQR, new ShareToGroupReq(HmSdk.Companion.getSdkInstance().newUserInfoManager().getUserId()));
        call.enqueue(new ShareToGroupCallback(callback));
    }

}

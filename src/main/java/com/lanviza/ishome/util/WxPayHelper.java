package com.lanviza.ishome.util;

import android.app.Activity;

import com.lanviza.ishome.bean.WxPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands a server-signed order to the WeChat app through the WeChat OpenSDK. It only sends the
 * request: whether the order was paid is answered by WeChat to the app's WXPayEntryActivity, and
 * nothing here reports an order as paid.
 */
public final class WxPayHelper {

    private final Activity activity;

    public WxPayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns false when the order carries no pay data or WeChat did not take the request (for
     * example when the WeChat app is not installed).
     */
    public boolean pay(WxPayBean wxPayBean) {
        if (wxPayBean == null || wxPayBean.getData() == null) {
            return false;
        }
        WxPayBean.DataBean data = wxPayBean.getData();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, data.getAppid(), true);
        api.registerApp(data.getAppid());
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        return api.sendReq(req);
    }
}

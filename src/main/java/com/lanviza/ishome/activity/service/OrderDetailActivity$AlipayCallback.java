/*
 * Turns the reply to an Alipay order query into a payment launch for the owning order screen. The
 * reply's string form is parsed as a ZfbBean, and only a parsed bean whose code is "1000" passes
 * its data's package value to OrderDetailActivity.launchPayment; errors are ignored.
 */
package com.lanviza.ishome.activity.service;

import app.network.ResponseCallback;

import com.lanviza.ishome.bean.ZfbBean;
import com.lanviza.ishome.util.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import app.network.CmdMessage2;
public final class OrderDetailActivity$AlipayCallback implements ResponseCallback {
    final OrderDetailActivity activity;

    OrderDetailActivity$AlipayCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onResult(String tag, CmdMessage2 msg) {
        ZfbBean zfbBean = (ZfbBean) JsonUtils.fromJson(String.valueOf(msg), ZfbBean.class);
        if (zfbBean == null || !Intrinsics.areEqual(zfbBean.getCode(), "1000")) {
            return;
        }
        OrderDetailActivity.launchPayment(this.activity, zfbBean.getData().getPackageValue());
    }
}

/*
 * Turns the reply to a WeChat order query into a payment. The reply's string form is parsed as a
 * WxPayBean, and only when it parses and its code equals "1000" is the whole bean handed to a new
 * WxPayHelper for the owning activity; errors are ignored.
 */
package com.lanviza.ishome.activity.service;

import app.network.ResponseCallback;

import com.lanviza.ishome.bean.WxPayBean;
import com.lanviza.ishome.util.JsonUtils;
import com.lanviza.ishome.util.WxPayHelper;

import kotlin.jvm.internal.Intrinsics;

import app.network.CmdMessage2;
public final class OrderDetailActivity$WxPayCallback implements ResponseCallback {
    final OrderDetailActivity activity;

    OrderDetailActivity$WxPayCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onResult(String tag, CmdMessage2 message) {
        WxPayBean wxPayBean = (WxPayBean) JsonUtils.fromJson(String.valueOf(message), WxPayBean.class);
        if (wxPayBean == null || !Intrinsics.areEqual(wxPayBean.getCode(), "1000")) {
            return;
        }
        new WxPayHelper(this.activity).pay(wxPayBean);
    }
}

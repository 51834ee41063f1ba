/*
 * Stand-in for Alipay's com.alipay.sdk.app.PayTask (Alipay's Android payment SDK), written from this
 * app's call sites only. The real PayTask pays through the Alipay app or Alipay's servers, which
 * nothing here reaches, and no payment completes here: payV2 answers every order with
 * resultStatus "6001" (the payer left without paying).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        return result;
    }
}

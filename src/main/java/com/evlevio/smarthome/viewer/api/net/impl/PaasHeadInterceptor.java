package com.evlevio.smarthome.viewer.api.net.impl;

import android.util.Log;

import com.hm.saas.api.IHMUserInfoManager;

import g9.Interceptor;
import g9.Request;
import g9.Response;

/**
 * Attaches the PaaS token and a version value to each outgoing request.
 */
public final class PaasHeadInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) {
        Request original = chain.request();
        // The token is read on every request, so a refreshed token is used without rebuilding the
        // client.
        Request request = original.newBuilder()
                .c("Authorization", IHMUserInfoManager.Companion.getPaasToken())
                .c("Ver", "3.0")
                .build();
        Log.i("HeadInter", "addHeader " + request);

        return  chain.proceed(request);
    }
}

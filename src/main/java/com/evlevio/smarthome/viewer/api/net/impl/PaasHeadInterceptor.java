/*
 * Adds an Authorization header carrying the current PaaS token and a Ver header of 3.0 to each
 * request, then logs it and passes it on.
 */
package com.evlevio.smarthome.viewer.api.net.impl;

import android.util.Log;

import com.hm.saas.api.IHMUserInfoManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class PaasHeadInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        // The token is read on every request, so a new token takes effect without rebuilding the
        // client; addHeader appends rather than replaces.
        Request request = original.newBuilder()
                .addHeader("Authorization", IHMUserInfoManager.Companion.getPaasToken())
                .addHeader("Ver", "3.0")
                .build();
        Log.i("HeadInter", "addHeader " + request);

        return  chain.proceed(request);
    }
}

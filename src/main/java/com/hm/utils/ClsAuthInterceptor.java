/*
 * Adds a bearer token to every outgoing OkHttp request when one is cached.
 */
package com.hm.utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ClsAuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String token = ClsNetManager.Companion.getInstance().getCachedToken();
        Request.Builder builder = chain.request().newBuilder();
        // A null or empty token leaves the request unchanged. header replaces any existing
        // Authorization value.
        if (token != null && token.length() != 0) {
            builder.header("Authorization", "Bearer " + token);
        }
        return chain.proceed(builder.build());
    }
}

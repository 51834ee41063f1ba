package com.hm.utils;

import g9.Interceptor;
import g9.Request;
import g9.Response;

public final class ClsAuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) {
        String token = ClsNetManager.Companion.getInstance().getCachedToken();
        Request.Builder builder = chain.request().newBuilder();
        // A null or empty cached token skips the Authorization step, so the request proceeds with
        // no Bearer value.
        if (token != null && token.length() != 0) {
            builder.c("Authorization", "Bearer " + token);
        }
        return chain.proceed(builder.build());
    }
}

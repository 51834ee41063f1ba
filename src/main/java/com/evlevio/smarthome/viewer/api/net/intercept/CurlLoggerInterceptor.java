/*
 * Builds one curl command line from the outgoing request's method, headers, body and URL, logs it
 * at debug level through HmLogUtils, and then hands the same request to the next link of the
 * chain, so the call itself is not altered.
 */
package com.evlevio.smarthome.viewer.api.net.intercept;

import com.hm.utils.HmLogUtils;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request as the curl command that repeats it, then passes the request on unchanged.
 */
public final class CurlLoggerInterceptor implements Interceptor {
    private static final String TAG = "CurlLogger";

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The method comes first, e.g. a POST starts the line as "curl -X POST".
        StringBuilder curl = new StringBuilder("curl -X ").append(request.method());
        Headers headers = request.headers();
        // One -H option for each header, in the request's order; a header that occurs twice gives
        // two options.
        for (int i = 0; i < headers.size(); i++) {
            curl.append(" -H '").append(headers.name(i)).append(": ").append(headers.value(i)).append("'");
        }
        RequestBody body = request.body();
        if (body != null) {
            // The body is written into a separate okio Buffer and read back as UTF-8 text for the
            // --data option.
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            curl.append(" --data '").append(buffer.readUtf8()).append("'");
        }
        // The URL goes last, in single quotes like the other values.
        curl.append(" '").append(request.url()).append("'");
        HmLogUtils.INSTANCE.d(TAG, curl.toString());
        return chain.proceed(request);
    }
}

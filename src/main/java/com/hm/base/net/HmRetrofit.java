/*
 * Lazily created singleton that builds Retrofit instances for the SaaS web API, with Gson
 * conversion, RxJava2 call adaptation and an OkHttp client that logs each call through the app's
 * log utility and a cURL-style interceptor.
 */
package com.hm.base.net;

import com.evlevio.smarthome.viewer.api.impl.HMViewerSdkImpl;
import com.evlevio.smarthome.viewer.api.net.intercept.CurlLoggerInterceptor;

import com.hm.utils.HmLogUtils;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HmRetrofit {
    public static final Companion Companion = new Companion();
    /**
     * Kotlin lazy runs the constructor on the first getValue call, so the logging interceptor is
     * built once and shared by every client.
     */
    private static final Lazy<HmRetrofit> instanceDelegate = LazyKt.lazy(() -> new HmRetrofit());

    private final HttpLoggingInterceptor loggingInterceptor;

    public static final class Companion {
        private Companion() {
        }

        public final HmRetrofit getInstance() {
            return HmRetrofit.instanceDelegate.getValue();
        }

        public static void getInstance$annotations() {
        }
    }

    private HmRetrofit() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                HmLogUtils.INSTANCE.i("RetrofitLog", "retrofitBack = " + message);
            }
        });
        // BASIC logs only the request and response lines with sizes, not headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        this.loggingInterceptor = httpLoggingInterceptor;
    }

    public final Retrofit saasRetrofit() {
        // Reads the base URL and builds a fresh client and Retrofit on every call, so a changed
        // base URL takes effect on the next call.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(HMViewerSdkImpl.getBaseWebUrl()).client(commonOkHttp()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return retrofit;
    }

    private final OkHttpClient commonOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect and read timeouts are 20 seconds each; the shared logging interceptor is added
        // before the cURL interceptor, so it runs first.
        OkHttpClient client = builder.connectTimeout(20L, timeUnit).readTimeout(20L, timeUnit).addInterceptor(this.loggingInterceptor).addInterceptor(new CurlLoggerInterceptor()).build();
        return client;
    }

    public static final HmRetrofit getInstance() {
        return Companion.getInstance();
    }
}

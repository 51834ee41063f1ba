/*
 * Builds Retrofit clients for the PaaS address held by IHMUserInfoManager and hands them out
 * through a lazily created singleton. Each paasRetrofit call reads the current address and
 * assembles a fresh OkHttpClient and Retrofit, sharing only the logging interceptor between them.
 * paasService turns that client into a PaasService, or returns null when the address is empty.
 */
package com.evlevio.smarthome.viewer.api.net.impl;

import com.evlevio.smarthome.viewer.api.net.intercept.CurlLoggerInterceptor;
import com.hm.pass.net.PaasService;
import com.hm.saas.api.IHMUserInfoManager;
import com.hm.utils.HmLogUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HmEnvRetrofit {

    private final HttpLoggingInterceptor loggingInterceptor;

    private HmEnvRetrofit() {
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                HmLogUtils.INSTANCE.i("RetrofitLog", "retrofitBack = " + message);
            }
        });
        // BASIC logs only the request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
    }

    public static final Companion Companion = new Companion(null);

    //懒加载单例
    private static final Lazy<HmEnvRetrofit> instance$delegate = LazyKt.lazy(() -> new HmEnvRetrofit());

    /**
     * The Companion's lazy delegate uses Kotlin's default synchronized mode, so concurrent first
     * calls still create a single instance.
     */
    public static final HmEnvRetrofit getInstance() {
        return Companion.getInstance();
    }

    public final Retrofit paasRetrofit() {
        IHMUserInfoManager.Companion companion = IHMUserInfoManager.Companion;
        String address = companion.getPaasAddress();
        // An empty address gives null instead of a client, so callers of paasRetrofit and
        // paasService must handle null.
        if (address.length() == 0) {
            return null;
        }
        // Interceptors run in the order added, so both loggers see the request after
        // PaasHeadInterceptor has added its headers; the 15-second limit covers the whole call.
        OkHttpClient  okHttpClient = (new OkHttpClient.Builder())
                .callTimeout(15L, TimeUnit.SECONDS)
                .addInterceptor(new PaasHeadInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new CurlLoggerInterceptor()).build();


        // Retrofit rejects a base URL whose path does not end in '/', so the stored address must
        // meet that.
        return (new Retrofit.Builder())
                .baseUrl(address)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public final PaasService paasService() {
        Retrofit retrofit = paasRetrofit();
        return retrofit != null ? retrofit.create(PaasService.class) : null;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final HmEnvRetrofit getInstance() {
            return HmEnvRetrofit.instance$delegate.getValue();
        }
    }
}

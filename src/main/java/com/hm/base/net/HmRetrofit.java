package com.hm.base.net;

import com.evlevio.smarthome.viewer.api.net.intercept.CurlLoggerInterceptor;

import com.hm.utils.HmLogUtils;

import g8.e_2;
import g8.f_2;

import g9.z_2;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import t9.a_2;

public final class HmRetrofit {
    public static final Companion Companion = new Companion();
    private static final e_2 instanceDelegate = f_2.b(() -> new HmRetrofit());

    private final a_2 loggingInterceptor;

    public static final class Companion {
        private Companion() {
        }

        public final HmRetrofit getInstance() {
            return (HmRetrofit) HmRetrofit.instanceDelegate.getValue();
        }

        public static void getInstance$annotations() {
        }
    }

    private HmRetrofit() {
        a_2 httpLoggingInterceptor = new a_2(new a_2.b_2() {
            @Override
            public void log(String message) {
                HmLogUtils.INSTANCE.i("RetrofitLog", "retrofitBack = " + message);
            }
        });
        httpLoggingInterceptor.d(a_2.a_3.BODY);
        this.loggingInterceptor = httpLoggingInterceptor;
    }

    /**
     * Each call builds a new Retrofit and a new client. Only the logging interceptor is shared.
     */
    public final Retrofit saasRetrofit() {
        // Responses are parsed with Gson and calls can be returned as RxJava2 types.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example").client(commonOkHttp()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        return retrofit;
    }

    /**
     * Both durations passed below are 20 seconds. The shared logging interceptor is added before
     * the curl logger.
     */
    private final z_2 commonOkHttp() {
        z_2.a_2 builder = new z_2.a_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        z_2 client = builder.d(20L, timeUnit).J(20L, timeUnit).a(this.loggingInterceptor).a(new CurlLoggerInterceptor()).b();
        return client;
    }

    public static final HmRetrofit getInstance() {
        return Companion.getInstance();
    }
}

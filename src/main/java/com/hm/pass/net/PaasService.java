package com.hm.pass.net;

import com.hm.pass.bean.PaasNetReq;

import g7.l_2;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit interface in which every call is a POST with a PaasNetReq body. Paths in the
 * annotations resolve against the client's base URL.
 */
public interface PaasService {

    String DEVICE_LAST_GEN_INFO = "/GMModule/V3/Device/GetDeviceLatestGeneralInfo";
    String FISH_EVENT = "FishEnv";
    String GPS_INFO = "GPSINFO";
    /**
     * The Companion repeats the three constants so they can also be read as Companion fields. Keep
     * both copies identical.
     */
    PaasService.Companion Companion = PaasService.Companion.$$INSTANCE;

    @POST
    l_2 getDeviceLatestGeneralInfo(@Url String url, @Body PaasNetReq param);

    @POST("/GMModule/V3/Device/GetDeviceCustomAbility")
    l_2 getDeviceCustomAbility(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/SetDeviceCustomAbility")
    l_2 setDeviceCustomAbility(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/GetProductCustomAbility")
    l_2 getProductCustomAbility(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/GetDeviceConnNetMode")
    l_2 getDeviceConnNetMode(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/SetDeviceGeneralModel")
    l_2 setDeviceGeneralModel(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/GetDeviceModel")
    l_2 getDeviceModel(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/GeneralCmdCtrlDevice")
    l_2 generalCmdCtrlDevice(@Body PaasNetReq param);

    final class Companion {

        static final PaasService.Companion $$INSTANCE;
        public static final String FISH_EVENT = "FishEnv";
        public static final String DEVICE_LAST_GEN_INFO = "/GMModule/V3/Device/GetDeviceLatestGeneralInfo";
        public static final String GPS_INFO = "GPSINFO";

        private Companion() {
        }

        static {
            $$INSTANCE = new PaasService.Companion();
        }
    }
}

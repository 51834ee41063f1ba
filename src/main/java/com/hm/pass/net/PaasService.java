/*
 * Declares Retrofit endpoints for device calls. Each one posts a PaasNetReq as the request body
 * and returns an RxJava Observable of PaasNetResp. Paths are fixed in the annotations, except for
 * getDeviceLatestGeneralInfo, whose URL is supplied on each call. The nested Companion class
 * repeats the interface's string constants and is reached through the Companion field.
 */
package com.hm.pass.net;

import com.hm.pass.bean.PaasNetReq;
import com.hm.pass.bean.PaasNetResp;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PaasService {

    /**
     * Path a caller can pass to getDeviceLatestGeneralInfo, since that method has no path in its
     * annotation.
     */
    String DEVICE_LAST_GEN_INFO = "/GMModule/V3/Device/GetDeviceLatestGeneralInfo";
    String FISH_EVENT = "FishEnv";
    String GPS_INFO = "GPSINFO";
    PaasService.Companion Companion = PaasService.Companion.$$INSTANCE;

    @POST
    Observable<PaasNetResp> getDeviceLatestGeneralInfo(@Url String url, @Body PaasNetReq param);

    @POST("/GMModule/V3/Device/GetDeviceCustomAbility")
    Observable<PaasNetResp> getDeviceCustomAbility(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/SetDeviceCustomAbility")
    Observable<PaasNetResp> setDeviceCustomAbility(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/GetProductCustomAbility")
    Observable<PaasNetResp> getProductCustomAbility(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/GetDeviceConnNetMode")
    Observable<PaasNetResp> getDeviceConnNetMode(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/SetDeviceGeneralModel")
    Observable<PaasNetResp> setDeviceGeneralModel(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/GetDeviceModel")
    Observable<PaasNetResp> getDeviceModel(@Body PaasNetReq param);

    @POST("/GMModule/V3/Device/GeneralCmdCtrlDevice")
    Observable<PaasNetResp> generalCmdCtrlDevice(@Body PaasNetReq param);

    final class Companion {

        static final PaasService.Companion $$INSTANCE;
        public static final String FISH_EVENT = "FishEnv";
        public static final String DEVICE_LAST_GEN_INFO = "/GMModule/V3/Device/GetDeviceLatestGeneralInfo";
        public static final String GPS_INFO = "GPSINFO";

        private Companion() {
        }

        static {
            // Set by the static initializer when the class loads.
            $$INSTANCE = new PaasService.Companion();
        }
    }
}

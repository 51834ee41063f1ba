/*
 * Declares the Retrofit endpoints for getting a token from a secret and for uploading a log
 * request body. Each call runs only once its Observable is subscribed.
 */
package com.hm.utils;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClsService {
    @GET("/v1/get_token")
    Observable<ClsTokenResponse> getToken(@Query("secret") String secret);

    @POST("/v1/upload_log")
    Observable<ResponseBody> uploadLog(@Body ClsUploadLogRequest request);
}

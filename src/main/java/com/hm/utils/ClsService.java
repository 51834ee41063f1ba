package com.hm.utils;

import g7.l_2;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClsService {
    /**
     * The secret is sent as a query parameter, so it appears in the URL.
     */
    @GET("/v1/get_token")
    l_2 getToken(@Query("secret") String secret);

    @POST("/v1/upload_log")
    l_2 uploadLog(@Body ClsUploadLogRequest request);
}

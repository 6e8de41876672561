/*
 * Retrofit endpoints for app-wide calls: reading the server time, checking for an update,
 * uploading a log file and posting statistic data. Each call returns an Rx Observable that emits
 * the parsed response body.
 */
package com.pelnerex.cash.data.api.service;

import com.pelnerex.cash.data.api.model.App;
import com.pelnerex.cash.data.api.model.ServerTime;
import com.pelnerex.cash.data.api.model.Status;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface AppService {

    @GET("/app/server_time")
    Observable<ServerTime> serverTime();

    /**
     * Both values go in the query string, e.g. /app/check_version?versionCode=12&channel=beta.
     */
    @GET("/app/check_version")
    Observable<App> checkUpdate(@Query("versionCode") int versionCode, @Query("channel") String channel);

    @Multipart
    @POST("/app/log")
    Observable<Status> uploadLog(@Part("log") TypedFile log);

    @FormUrlEncoded
    @POST("/data/statistic")
    Observable<Status> uploadbpLog(@Field("type") String type, @Field("returnData") String returnData);

}

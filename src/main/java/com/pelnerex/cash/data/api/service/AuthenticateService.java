/*
 * Retrofit endpoints for account sessions. Registration and login both POST form data to
 * /authenticate and differ in the fields sent, including the action value the caller supplies;
 * only registration sends a captcha. Logout issues DELETE on the same path.
 */
package com.pelnerex.cash.data.api.service;

import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.api.model.User;

import retrofit.http.DELETE;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

import rx.Observable;

public interface AuthenticateService {

    @FormUrlEncoded
    @POST("/authenticate")
    Observable<User> register(@Field("action") String action,
                       @Field("phoneNumber") String phoneNumber,
                       @Field("password") String password,
                       @Field("captcha") String captcha);

    @FormUrlEncoded
    @POST("/authenticate")
    Observable<User> login(@Field("action") String action,
                    @Field("phoneNumber") String phoneNumber,
                    @Field("password") String password);

    @DELETE("/authenticate")
    Observable<Status> logout();

}

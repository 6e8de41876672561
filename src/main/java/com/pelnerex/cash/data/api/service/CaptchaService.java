/*
 * Retrofit endpoints that request a captcha for a phone number, one per purpose: registration,
 * login or password reset. The number goes into the URL path, and each call returns a Status.
 */
package com.pelnerex.cash.data.api.service;

import com.pelnerex.cash.data.api.model.Status;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface CaptchaService {
    @GET("/captcha/{phoneNumber}/register")
    Observable<Status> registerCaptcha(@Path("phoneNumber") String phoneNumber);

    @GET("/captcha/{phoneNumber}/login")
    Observable<Status> loginCaptcha(@Path("phoneNumber") String phoneNumber);

    @GET("/captcha/{phoneNumber}/forget_password")
    Observable<Status> forgetPasswordCaptcha(@Path("phoneNumber") String phoneNumber);
}

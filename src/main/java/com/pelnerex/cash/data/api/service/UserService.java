/*
 * Retrofit endpoints for a user's account: profile, employee check, processing check, real-name
 * authentication with bank card details, and password change or reset. Most calls name the user
 * through the userId path segment; forgetPassword instead sends a phone number.
 */
package com.pelnerex.cash.data.api.service;

import com.pelnerex.cash.data.api.model.Employee;
import com.pelnerex.cash.data.api.model.Processing;
import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.api.model.User;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

public interface UserService {

    @GET("/users/{userId}/profile")
    Observable<User> profile(@Path("userId") String userId);

    @GET("/users/{userId}/check_employee")
    Observable<Employee> checkEmployee(@Path("userId") String userId);

    @GET("/users/{userId}/processing")
    Observable<Processing> checkProcessing(@Path("userId") String userId);

    @FormUrlEncoded
    @POST("/users/{userId}/real_name_auth")
    Observable<User> realNameAuth(@Path("userId") String userId,
                           @Field("username") String username,
                           @Field("id_card") String cardId,
                           @Field("expire") String expire,
                           @Field("valid_for_lifetime") String validForLifetime,
                           @Field("bank_card_number") String bankCardNo,
                           @Field("bankName") String bankName,
                           @Field("bankCode") String bankCode,
                           @Field("bankProvince") String bankProvince,
                           @Field("bankProvinceCode") String bankProvinceCode,
                           @Field("bankCity") String bankCity,
                           @Field("bankCityCode") String bankCityCode);

    /**
     * The old password is sent under the key password and the new one under new_password, as a
     * form body on PUT.
     */
    @FormUrlEncoded
    @PUT("/users/{userId}/update_password")
    Observable<Status> updatePassword(@Path("userId") String userId,
                               @Field("password") String oldPassword,
                               @Field("new_password") String newPassword);

    /**
     * No userId path segment is used: the body carries the phone number from the mobile parameter,
     * the new password and the captcha.
     */
    @FormUrlEncoded
    @PUT("/users/forget_password")
    Observable<Status> forgetPassword(@Field("phoneNumber") String mobile,
                               @Field("password") String password,
                               @Field("captcha") String captcha);
}

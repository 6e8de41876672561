/*
 * Wraps the user endpoints of UserService as RxJava observables for password reset and change,
 * profile lookup, processing and employee checks, and real-name verification with bank card
 * details. The constructor hands the REST adapter and service interface to the base class, which
 * supplies the service field every method calls. Each method forwards its arguments unchanged and
 * applies the same two schedulers, so callers only subscribe and handle results.
 */
package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.Employee;
import com.pelnerex.cash.data.api.model.Processing;
import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.api.service.UserService;

import retrofit.RestAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class UserProvider extends AbstractProvider<UserService> {

    public UserProvider(Application application, RestAdapter cashAdapter) {
        super(application, cashAdapter, UserService.class);
    }

    public Observable<Status> forgetPassword(String mobile, String password, String captcha) {
        // subscribeOn(Schedulers.io()) moves the network work off the caller's thread, and
        // observeOn(mainThread) delivers results on the Android main thread so subscribers can
        // update views directly; every method here repeats this pair.
        return service.forgetPassword(mobile, password, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Status> updatePassword(String userId, String oldPassword, String newPassword) {
        return service.updatePassword(userId, oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<User> profile(String userId) {
        return service.profile(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Processing> checkProcessing(String userId) {
        return service.checkProcessing(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<User> realNameAuth(String userId, String username, String cardId, String expire, String validForLifetime,
                                         String bankCardNo, String bankName, String bankCode, String bankProvince,
                                         String bankProvinceCode, String bankCity, String bankCityCode) {
        // The twelve strings are passed by position, so this order must match the service method;
        // swapping two would still compile but send values under the wrong parameters.
        return service.realNameAuth(userId, username, cardId, expire, validForLifetime, bankCardNo, bankName, bankCode,
                bankProvince, bankProvinceCode, bankCity, bankCityCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Employee> checkEmployee(String userId) {
        return service.checkEmployee(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

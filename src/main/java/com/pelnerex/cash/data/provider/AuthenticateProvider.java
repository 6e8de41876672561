/*
 * Wraps the AuthenticateService login, register and logout calls so each request runs on the io
 * scheduler and its result is delivered on the Android main thread.
 */
package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.api.service.AuthenticateService;

import retrofit.RestAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class AuthenticateProvider extends AbstractProvider<AuthenticateService> {

    public AuthenticateProvider(Application context, RestAdapter adapter) {
        super(context, adapter, AuthenticateService.class);
    }

    public Observable<User> login(String action, String phoneNumber, String password) {
        // Arguments reach the service unchanged; nothing here checks the phone number or password.
        return service.login(action, phoneNumber, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<User> register(String action, String phoneNumber, String password, String captcha) {
        return service.register(action, phoneNumber, password, captcha)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Status> logout() {
        return service.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}

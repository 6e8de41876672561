/*
 * Asks CaptchaService to send a captcha to a mobile number, one method per purpose: registration,
 * forgotten password and login. Each returns the service's Status Observable with the request on
 * the io scheduler and delivery on the main thread.
 */
package com.pelnerex.cash.data.provider;

import android.app.Application;

import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.api.service.CaptchaService;

import retrofit.RestAdapter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 验证码Provider
 */
public final class CaptchaProvider extends AbstractProvider<CaptchaService> {

    public CaptchaProvider(Application context, RestAdapter adapter) {
        super(context, adapter, CaptchaService.class);
    }

    /**
     * The three methods differ only in the service call; none checks the mobile string.
     */
    public Observable<Status> registerCaptcha(String mobile) {
        return service.registerCaptcha(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Status> forgetPasswordCaptcha(String mobile) {
        return service.forgetPasswordCaptcha(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Status> loginCaptcha(String mobile) {
        return service.loginCaptcha(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}

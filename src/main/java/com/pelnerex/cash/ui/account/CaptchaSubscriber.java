/*
 * Receives the result of a captcha request for RegisterFragment. A Status item hides the progress
 * and starts a 60-tick interval, whose subscription is kept on fragment.countdownSubscription.
 * Completion shows the sent toast and sets captchaEnabled. An error first goes through
 * ErrorHandlingSubscriber, then hides the progress. While the countdown runs, its ticks keep
 * captchaEnabled false until CaptchaCountdownSubscriber.onFinished.
 */
package com.pelnerex.cash.ui.account;

import android.app.Application;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles the captcha request; a Status item starts the countdown.
 */
class CaptchaSubscriber extends ErrorHandlingSubscriber<Status> {
    final RegisterFragment fragment;

    CaptchaSubscriber(RegisterFragment fragment, Application application) {
        super(application);
        this.fragment = fragment;
    }

    /**
     * Stored on the fragment so onDestroyView can stop it. The status value itself is never read.
     */
    public void startCountdown(Status status) {
        fragment.hideProgress();
        // ticks once per second for 60 seconds on the main thread
        fragment.countdownSubscription = Observable.interval(1L, TimeUnit.SECONDS).take(60)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CaptchaCountdownSubscriber(this, fragment.app));
    }

    @Override
    public void onNext(Status status) {
        this.startCountdown(status);
    }

    @Override
    public void onFinished() {
    }

    /**
     * Shows the sent notice and re-enables requests; each countdown tick clears captchaEnabled
     * again.
     */
    @Override
    public void onCompleted() {
        fragment.showToastRes(R.string.login_sms_code_sent);
        fragment.hideProgress();
        fragment.captchaEnabled = true;
    }

    /**
     * On failure no countdown starts and the button stays enabled, so the user can retry at once.
     */
    @Override
    public void onError(Throwable e) {
        // super.onError runs first, so the shared error handling reports the failure before the
        // fragment is reset.
        super.onError(e);
        fragment.hideProgress();
        fragment.captchaEnabled = true;
    }
}

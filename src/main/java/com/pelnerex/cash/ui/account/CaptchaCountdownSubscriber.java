/*
 * Drives the 60-second wait after a captcha is sent. Each tick clears the fragment's
 * captchaEnabled flag and shows the remaining seconds, and onFinished sets the flag back. It
 * reaches the fragment through its parent CaptchaSubscriber, which stores this subscription on the
 * fragment.
 */
package com.pelnerex.cash.ui.account;

import android.app.Application;

import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;

/**
 * Per-second subscriber for the captcha countdown; it updates the fragment's button on each tick.
 */
class CaptchaCountdownSubscriber extends ErrorHandlingSubscriber<Long> {
    final CaptchaSubscriber captchaSubscriber;

    CaptchaCountdownSubscriber(CaptchaSubscriber captchaSubscriber, Application application) {
        super(application);
        this.captchaSubscriber = captchaSubscriber;
    }

    @Override
    public void onNext(Long seconds) {
        onTick(seconds);
    }

    public void onTick(Long seconds) {
        // The flag is cleared on every tick, not just once, so the button stays locked for the
        // whole minute whatever else sets it in between.
        this.captchaSubscriber.fragment.captchaEnabled = false;
        // interval emits 0 to 59, so the display counts 59 down to 0. Tick 0 shows 59 and tick 59
        // shows 0.
        int second = 60 - seconds.intValue() - 1;
        this.captchaSubscriber.fragment.showCountdown(second);
    }

    /**
     * After the last tick, requests are allowed again and the button is restored.
     */
    @Override
    public void onFinished() {
        this.captchaSubscriber.fragment.captchaEnabled = true;
        this.captchaSubscriber.fragment.resetCaptchaButton();
    }
}

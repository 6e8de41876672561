/*
 * Turns a successful register call into local state and navigation. onNext hands the User to
 * onRegisterSuccess, which stores it in the fragment's user account store, shows a toast, saves
 * the fragment's phone value in Prefs and then calls goHome on the activity.
 */
package com.pelnerex.cash.ui.account;

import android.app.Application;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;

/**
 * Register result: saves the user and phone, then leaves for home.
 */
class RegisterSubscriber extends ErrorHandlingSubscriber<User> {
    final RegisterFragment fragment;

    RegisterSubscriber(RegisterFragment fragment, Application application) {
        super(application);
        this.fragment = fragment;
    }

    /**
     * Stores the user before navigating home; the progress dialog is hidden in onFinished, not
     * here.
     */
    public void onRegisterSuccess(User user) {
        // setUser runs before goHome, so the user store is already filled when navigation starts.
        fragment.dataManager.getUserAccountStore().setUser(user);
        fragment.showToastRes(R.string.login_register_success_hint);
        // The key is the literal string phone_number, so any code that reads this preference must
        // use the same string.
        Prefs.putString("phone_number", fragment.phone);
        fragment.activity.goHome();
    }

    @Override
    public void onNext(User user) {
        this.onRegisterSuccess(user);
    }

    @Override
    public void onFinished() {
        fragment.hideProgress();
    }
}

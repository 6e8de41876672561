/*
 * Receives the login result for LoginFragment. A User item goes into the account store, which
 * HeaderInterceptor reads to add the user id to later requests. Then the success toast, the saved
 * phone number and the move home follow. Errors are handled by ErrorHandlingSubscriber.
 */
package com.pelnerex.cash.ui.account;

import android.app.Application;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;

/**
 * Handles the login response; the dialog shown before the request is dismissed in onFinished.
 */
class LoginSubscriber extends ErrorHandlingSubscriber {
	final LoginFragment fragment;

	LoginSubscriber(LoginFragment fragment, Application application) {
		super(application);
		this.fragment = fragment;
	}

	@Override
	public void onNext(Object object) {
		// The subscriber has a raw type, so the item must be cast, and any item that is not a User
		// throws ClassCastException.
		handleLogin((User) object);
	}

	@Override
	public void onFinished() {
		this.fragment.progressDialog.dismiss();
	}

	/**
	 * Stores the user before leaving, and saves the phone number so the next login screen is
	 * prefilled with it.
	 */
	public void handleLogin(User user) {
		fragment.dataManager.getUserAccountStore().setUser(user);
		fragment.showToastRes(R.string.login_success);
		Prefs.putString("phone_number", fragment.phoneNumber);
		fragment.activity.goHome();
	}
}

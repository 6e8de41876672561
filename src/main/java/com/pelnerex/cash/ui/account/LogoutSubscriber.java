/*
 * Receives the logout result for ProfileActivity. On a Status item the stored user is cleared, so
 * HeaderInterceptor stops sending a user id, and the app returns to AccountActivity. The content
 * of the Status is never inspected; any item counts as a successful logout.
 */
package com.pelnerex.cash.ui.account;

import android.app.Application;
import android.content.Intent;

import com.pelnerex.cash.data.api.model.Status;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;

/**
 * Handles the logout response; the progress dialog is dismissed in onFinished.
 */
class LogoutSubscriber extends ErrorHandlingSubscriber {
	final ProfileActivity activity;

	LogoutSubscriber(ProfileActivity activity, Application application) {
		super(application);
		this.activity = activity;
	}

	@Override
	public void onNext(Object object) {
		// The subscriber has a raw type, so the item must be cast, and a non-Status item throws
		// ClassCastException.
		handleLogout((Status) object);
	}

	@Override
	public void onFinished() {
		this.activity.progressDialog.dismiss();
	}

	/**
	 * Clears the account before returning to login. CLEAR_TOP drops any activities above an
	 * existing AccountActivity, and finish closes this screen.
	 */
	public void handleLogout(Status status) {
		activity.dataManager.getUserAccountStore().clear();
		Intent intent = new Intent(activity, AccountActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}

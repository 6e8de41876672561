/*
 * Shows the signed-in user's name, ID card number and phone, or a CompleteProfileView in their
 * place when the session user's info is not valid. onResume makes this choice each time the screen
 * returns to the foreground. The logout click shows a loading dialog and subscribes a
 * LogoutSubscriber, whose subscription onDestroy cancels, and both back paths set result code 1
 * before finishing.
 */
package com.pelnerex.cash.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.ui.ToolbarActivity;
import com.pelnerex.cash.ui.misc.CompleteProfileView;
import com.pelnerex.cash.ui.misc.LoadingDialog;
import com.pelnerex.cash.util.KeyboardUtils;
import com.pelnerex.cash.util.StringUtils;

import rx.Subscription;

/**
 * 个人资料
 */
public final class ProfileActivity extends ToolbarActivity {

	@Bind(R.id.layout_container)
	public LinearLayout containerLayout;

	@Bind(R.id.layout_profile_child)
	public LinearLayout profileChildLayout;

	@Bind(R.id.text_name)
	public TextView nameView;

	@Bind(R.id.text_identity)
	public TextView identityView;

	@Bind(R.id.text_contact)
	public TextView contactView;

	CompleteProfileView completeProfileView;

	private Subscription logoutSubscription;

	LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		ButterKnife.bind(this);
		progressDialog = new LoadingDialog(this);
		setupAgreementLink();
		setTitle(R.string.title_profile);
	}

	@Override
	public String pageName() {
		return "profile";
	}

	@Override
	protected void onResume() {
		super.onResume();
		User user = session.getUser();
		// A null user also takes this branch; showUserInfo then changes nothing and the layout's
		// own text stays.
		if (user == null || user.infoValid()) {
			showUserInfo();
		} else {
			//显示补充信息输入框
			if (completeProfileView == null) {
				completeProfileView = new CompleteProfileView(this, new ProfileHandler(this));
				// Only a status of exactly "0" hides the tips, and a null status does not match
				// because equals is called on the literal.
				if ("0".equals(user.status)) {
					completeProfileView.hideTips();
				}
			} else {
				// Later resumes reuse the same view, so it must leave the container first, since
				// adding a view that already has a parent throws IllegalStateException.
				containerLayout.removeView(completeProfileView);
			}

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Index 0 puts the form above every other child, and the info layout is then set to
			// GONE.
			containerLayout.addView(completeProfileView, 0, lp);
			profileChildLayout.setVisibility(View.GONE);
		}
	}

	//修改密码
	@OnClick(R.id.layout_change_pwd)
	public void toResetPassword() {
		startActivity(new Intent(this, UpdatePasswordActivity.class));
	}

	private void showUserInfo() {
		User user = session.getUser();
		// A blank userId leaves all three text views as they are.
		if (user != null && !StringUtils.isBlank(user.userId)) {
			nameView.setText(user.realname);
			identityView.setText(user.idCardNumber);
			contactView.setText(user.phoneNumber);
		}
	}

	private void setupAgreementLink() {
		String agreement = getResources().getString(R.string.ask_loan_agreement);
		SpannableString content = new SpannableString(agreement);
		URLSpan span = new URLSpan("");
		content.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	//退出登录
	@OnClick(R.id.btn_logout)
	public void toQuit() {
		progressDialog.show();
		logoutSubscription = dataManager.getAuthenticateProvider().logout().subscribe(new LogoutSubscriber(this, app));
	}

	@Override
	public void onBackPressed() {
		// Both back paths report result code 1 to the caller; the result must be set before the
		// first finish, which hands it over.
		finishWithResult();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the LogoutSubscriber from receiving a result after the activity is
		// destroyed.
		if (logoutSubscription != null && !logoutSubscription.isUnsubscribed()) {
			logoutSubscription.unsubscribe();
		}
	}

	@Override
	public void goBack() {
		KeyboardUtils.hideKeyboard(nameView);
		finishWithResult();
		super.goBack();
	}

	private void finishWithResult() {
		setResult(1);
		finish();
	}
}

/*
 * Shows the login form, prefilling the phone number saved in Prefs, and keeps the typed phone
 * number and password in fields through after-text-changed callbacks. On the login click, toLogin
 * checks the phone and a password of 6 to 20 characters. attemptLogin then sends the SHA-256 hash
 * of the password, with the phone number, to the authenticate provider and hands the result to a
 * LoginSubscriber. onAttach must run before onViewCreated, which builds the loading dialog from
 * the stored activity, and onDestroyView cancels a pending login.
 */
package com.pelnerex.cash.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.ui.BaseFragment;
import com.pelnerex.cash.ui.misc.LoadingDialog;
import com.pelnerex.cash.util.Digests;
import com.pelnerex.cash.util.StringUtils;
import com.pelnerex.cash.util.StringValidator;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import rx.Subscription;

/**
 * 登录
 */
public final class LoginFragment extends BaseFragment {

	@Bind(R.id.phone_view)
	EditText phoneView;

	String phoneNumber;

	private String password;

	LoadingDialog progressDialog;

	AccountActivity activity;

	private Subscription subscription;

	@Override
	public String pageName() {
		return "login";
	}

	public static LoginFragment newInstance() {
		return new LoginFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the fragment is attached to any activity other
		// than AccountActivity.
		this.activity = (AccountActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		progressDialog = new LoadingDialog(activity);
		// Binding on the line above attaches the text watcher first, so the setText below also
		// fires phoneAfterTextChanged and fills the phoneNumber field, which this local variable
		// shadows.
		String phoneNumber = Prefs.getString("phone_number", null);
		if (!StringUtils.isBlank(phoneNumber)) {
			phoneView.setText(phoneNumber);
			// Places the cursor after the last character of the prefilled number.
			phoneView.setSelection(phoneNumber.length());
		}
	}

	private void attemptLogin() {
		String encryptPassword = null;
		try {
			encryptPassword = Digests.sha256(password);
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A digest failure leaves the hash null, and then no dialog is shown and no request is
		// sent.
		if (!StringUtils.isBlank(encryptPassword)) {
			progressDialog.show();
			subscription = dataManager.getAuthenticateProvider().login("login", phoneNumber, encryptPassword).subscribe(new LoginSubscriber(this, app));
		}
	}

	@OnClick(R.id.login_view)
	public void toLogin() {
		if (StringValidator.isValidPhone(phoneNumber)) {
			if (TextUtils.isEmpty(password)) {
				showToast("密码错误");
				return;
			}
			int passwordLength = password.length();
			// Length is counted in chars: a 5-char password is rejected, while 6 through 20 chars
			// go on to attemptLogin.
			if (passwordLength < 6 || passwordLength > 20) {
				showToast("密码错误");
			} else {
				attemptLogin();
			}
		} else {
			showToastRes(R.string.error_invalid_phone);
		}
	}

	@OnClick(R.id.forget_password_view)
	public void forgetPassword(View view) {
		startActivity(new Intent(activity, ForgetPasswordActivity.class));
	}

	@OnTextChanged(value = R.id.phone_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void phoneAfterTextChanged(Editable editable) {
		phoneNumber = editable.toString();
	}

	@OnTextChanged(value = R.id.pwd_view, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	public void passwordAfterTextChanged(Editable editable) {
		password = editable.toString();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(subscription != null && !subscription.isUnsubscribed()){
			subscription.unsubscribe();
		}
		ButterKnife.unbind(this);
	}
}

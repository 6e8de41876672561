/*
 * Relays each finished edit of the community field to LoanBaseFragment.communityInput. The
 * fragment holds any state; this watcher holds only the fragment reference.
 */
package com.pelnerex.cash.ui.apply;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher for the community field. Only afterTextChanged forwards; the other two callbacks do
 * nothing here.
 */
class CommunityWatcher implements TextWatcher {
	final LoanBaseFragment fragment;

	CommunityWatcher(LoanBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable editable) {
		fragment.communityInput(editable);
	}
}

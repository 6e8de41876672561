/*
 * Fills the shared picker with districts. Each Cursor is turned into level-3 rows with
 * readCityList and closed. Completion reuses the same dialog and list view with the district title
 * and shows it again.
 */
package com.pelnerex.cash.ui.apply;

import android.database.Cursor;

import com.pelnerex.cash.R;

import rx.Subscriber;

/**
 * Loads districts into the picker. The dialog shows only after the query completes.
 */
class DistrictListSubscriber extends Subscriber {
	final LoanBaseFragment fragment;

	DistrictListSubscriber(LoanBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onCompleted() {
		fragment.areaDialog.setContentView(fragment.areaListView);
		fragment.areaDialog.setTitle(fragment.getResources().getString(R.string.repayment_area_district));
		fragment.areaDialog.show();
	}

	/**
	 * On error the dialog is never shown.
	 */
	public void onError(Throwable e) {
	}

	public void onNext(Object o) {
		handleCursor((Cursor) o);
	}

	public void handleCursor(Cursor cursor) {
		// Level 3 tells the item listener that a tap picks a district.
		fragment.areaAdapter.listType = 3;
		fragment.areaAdapter.setCities(ApplyLoanValidator.readCityList(cursor));
		// The cursor is closed after its rows are copied into the adapter, so the adapter keeps no
		// link to the open cursor.
		cursor.close();
	}
}

/*
 * Fills the shared picker with provinces and marks them as level 1. Rows come from
 * readCityListWithChongqing, not from readCityList, which the city and district levels use.
 * Completion sets the content and province title and shows the dialog.
 */
package com.pelnerex.cash.ui.apply;

import android.database.Cursor;

import com.pelnerex.cash.R;

import rx.Subscriber;

/**
 * Loads provinces into the picker. The dialog shows only after the query completes.
 */
class ProvinceListSubscriber extends Subscriber {
	final LoanBaseFragment fragment;

	ProvinceListSubscriber(LoanBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onCompleted() {
		fragment.areaDialog.setContentView(fragment.areaListView);
		fragment.areaDialog.setTitle(fragment.getResources().getString(R.string.repayment_area_province));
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
		// Level 1 tells the item listener that a tap picks a province.
		fragment.areaAdapter.listType = 1;
		fragment.areaAdapter.setCities(ApplyLoanValidator.readCityListWithChongqing(cursor));
		// The cursor is closed as soon as its rows have been read into the adapter.
		cursor.close();
	}
}

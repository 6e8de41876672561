/*
 * Rebuilds the province part of the area text from a lookup cursor. It stores the name in
 * curProvinceText, shows it in the edit view and closes the cursor when done.
 */
package com.pelnerex.cash.ui.apply;

import android.database.Cursor;

import rx.Subscriber;

/**
 * Province name lookup used by fillViews to rebuild the area text.
 */
class ProvinceNameSubscriber extends Subscriber {
	final LoanBaseFragment fragment;

	ProvinceNameSubscriber(LoanBaseFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onCompleted() {
	}

	public void onError(Throwable e) {
	}

	public void onNext(Object o) {
		handleCursor((Cursor) o);
	}

	public void handleCursor(Cursor cursor) {
		// With several rows each one resets areaText, so only the last name remains. With no rows,
		// areaText keeps its old content.
		while (cursor.moveToNext()) {
			String provinceName = cursor.getString(cursor.getColumnIndex("area_name"));
			// This resets the text, so it must be handled before the city and
			// district appends.
			fragment.areaText.delete(0, fragment.areaText.length());
			fragment.areaText.append(provinceName);
			fragment.loan.curProvinceText = provinceName;
			fragment.provinceCityAreaEditView.setText(fragment.areaText.toString());
		}

		cursor.close();
	}
}

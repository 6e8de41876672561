/*
 * Restores the city part of the area text when saved values are shown. Each row's area_name is
 * appended to areaText, stored as curCityText and pushed to the edit view, and then the cursor is
 * closed.
 */
package com.pelnerex.cash.ui.apply;

import android.database.Cursor;

import rx.Subscriber;

/**
 * City name lookup used by fillViews. It appends to the text the province lookup started.
 */
class CityNameSubscriber extends Subscriber {
	final LoanBaseFragment fragment;

	CityNameSubscriber(LoanBaseFragment fragment) {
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
		// With several rows every name is appended and the last one wins in curCityText. With
		// none, nothing changes.
		while (cursor.moveToNext()) {
			String cityName = cursor.getString(cursor.getColumnIndex("area_name"));
			// A single space separates the parts here, while the picker uses two.
			fragment.areaText.append(" ").append(cityName);
			fragment.loan.curCityText = cityName;
			fragment.provinceCityAreaEditView.setText(fragment.areaText.toString());
		}

		cursor.close();
	}
}

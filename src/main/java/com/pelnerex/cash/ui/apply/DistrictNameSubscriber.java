/*
 * Rebuilds the district part of the saved area text. For each row it appends area_name, records it
 * in curDistrictText and refreshes the edit view, and then it closes the cursor.
 */
package com.pelnerex.cash.ui.apply;

import android.database.Cursor;

import rx.Subscriber;

/**
 * District name lookup used by fillViews. It appends after the city name.
 */
class DistrictNameSubscriber extends Subscriber {
	final LoanBaseFragment fragment;

	DistrictNameSubscriber(LoanBaseFragment fragment) {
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
		while (cursor.moveToNext()) {
			String districtName = cursor.getString(cursor.getColumnIndex("area_name"));
			// A single space joins the parts, as in CityNameSubscriber. The text reads in order
			// only if the province, city and district lookups emit in that order.
			fragment.areaText.append(" ").append(districtName);
			// No result leaves curDistrictText and the area text unchanged.
			fragment.loan.curDistrictText = districtName;
			fragment.provinceCityAreaEditView.setText(fragment.areaText.toString());
		}

		cursor.close();
	}
}

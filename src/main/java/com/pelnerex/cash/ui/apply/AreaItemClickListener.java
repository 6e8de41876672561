/*
 * Drives the three-level area picker. Each tap reads the name and code of a CityAdapter row,
 * writes them into the fragment's loan fields and areaText, and then either asks for the next
 * level or dismisses the dialog. The level comes only from the adapter's listType, so this
 * listener holds no state of its own and reads each tap against whatever list was loaded last.
 */
package com.pelnerex.cash.ui.apply;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles taps for all three area levels, using the adapter's listType set by
 * ProvinceListSubscriber, CityListSubscriber and DistrictListSubscriber.
 */
class AreaItemClickListener implements AdapterView.OnItemClickListener {
	final LoanBaseFragment fragment;

	AreaItemClickListener(LoanBaseFragment fragment) {
		this.fragment = fragment;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast holds only while the area list view's adapter is a CityAdapter.
		CityAdapter adapter = (CityAdapter) parent.getAdapter();
		String areaName = adapter.getCity(position).areaName;
		String areaCode = adapter.getCity(position).areaCode;

		switch (adapter.listType) {
			case 1:
				// A province pick restarts the area text and clears the city and district, so no
				// lower level from an earlier pick remains.
				fragment.areaText.delete(0, fragment.areaText.length());
				fragment.areaText.append(areaName);
				fragment.provinceCityAreaEditView.setText(fragment.areaText.toString());

				fragment.loan.curProvince = areaCode;
				fragment.loan.curProvinceText = areaName;
				fragment.loan.curCity = "";
				fragment.loan.curCityText = "";
				fragment.loan.curDistrict = "";
				fragment.loan.curDistrictText = "";
				if ("810000".equals(areaCode) || "710000".equals(areaCode) || "820000".equals(areaCode)) { // no city list is loaded for these province codes
					// The pick ends here with city and district left empty, because they were
					// cleared above.
					fragment.areaDialog.dismiss();
				} else {
					// The dialog is not dismissed, so it stays up while the city level loads.
					fragment.loadCities(areaCode);
				}
				break;
			case 2:
				// City and district are appended with two spaces, for example "A  B  C".
				fragment.areaText.append("  ").append(areaName);
				fragment.provinceCityAreaEditView.setText(fragment.areaText.toString());

				// The city code and name replace any earlier city. curDistrict is cleared only on
				// a province pick, not here.
				fragment.loan.curCity = areaCode;
				fragment.loan.curCityText = areaName;
				fragment.loadDistricts(areaCode);
				break;
			case 3:
				fragment.areaText.append("  ").append(areaName);
				fragment.provinceCityAreaEditView.setText(fragment.areaText.toString());

				fragment.loan.curDistrict = areaCode;
				fragment.loan.curDistrictText = areaName;
				// A district pick finishes the selection and closes the dialog.
				fragment.areaDialog.dismiss();
				break;
			// Any other listType, such as 0 on an adapter that no list subscriber has filled,
			// leaves the text, loan fields and dialog untouched.
			default:
				break;
		}
	}
}

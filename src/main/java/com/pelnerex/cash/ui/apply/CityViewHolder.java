/*
 * Caches the text view of one city row, so CityAdapter does not look it up again each time the row
 * is reused.
 */
package com.pelnerex.cash.ui.apply;

import android.widget.TextView;

class CityViewHolder {
    final CityAdapter adapter;
    TextView text;

    CityViewHolder(CityAdapter adapter) {
        this.adapter = adapter;
    }

}

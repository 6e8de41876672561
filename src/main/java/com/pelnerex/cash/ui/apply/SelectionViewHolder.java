/*
 * Caches one selection row's text view, for SelectionAdapter to reuse when the row is recycled.
 */
package com.pelnerex.cash.ui.apply;

import android.widget.TextView;

class SelectionViewHolder {
    final SelectionAdapter adapter;
    TextView text;

    SelectionViewHolder(SelectionAdapter adapter) {
        this.adapter = adapter;
    }

}

/*
 * Callback for a tap on an adapter row; receives the row's view and its position.
 */
package com.pelnerex.cash.ui.apply;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}

/*
 * Binds transaction rows from a cursor into list items. Each item is inflated from the transaction
 * row layout into an InstallmentViewHolder. Each bind reads the date, description and amount of
 * the cursor's current row as strings and puts them into the holder's three text views. The
 * adapter starts with no cursor; the fragment supplies one through changeCursor when its loader
 * finishes.
 */
package com.pelnerex.cash.ui.transaction;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.db.column.TransactionColumn;
import com.pelnerex.cash.ui.widget.recycler.CursorRecyclerAdapter;

final class TransactionAdapter extends CursorRecyclerAdapter<TransactionFragment.InstallmentViewHolder> {
    final TransactionFragment fragment;

    @Override public TransactionFragment.InstallmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(TransactionFragment.InstallmentViewHolder viewHolder, Cursor cursor) {
        bindRow(viewHolder, cursor);
    }

    public TransactionAdapter(TransactionFragment fragment) {
        // No cursor yet, so the list stays empty until the fragment's loader delivers one.
        super(null);
        this.fragment = fragment;
    }

    /**
     * Reads by the fixed indexes TransactionColumn gives, so those indexes must agree with the
     * column order of the query's projection; values are shown as stored, with no formatting.
     */
    public void bindRow(TransactionFragment.InstallmentViewHolder viewHolder, Cursor cursor) {
        String time = cursor.getString(TransactionColumn.date.getIndex());
        String description = cursor.getString(TransactionColumn.description.getIndex());
        String amount = cursor.getString(TransactionColumn.amount.getIndex());
        viewHolder.time.setText(time);
        viewHolder.description.setText(description);
        viewHolder.totalAmount.setText(amount);
    }

    public TransactionFragment.InstallmentViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycler_item_transaction, parent, false);
        return new TransactionFragment.InstallmentViewHolder(fragment, view);
    }
}

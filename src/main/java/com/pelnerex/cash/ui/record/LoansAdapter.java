/*
 * Binds each row of a loans cursor into a LoansViewHolder for RecordFragment's list.
 * onCreateViewHolder inflates a row layout and hands the fragment to the holder. onBindViewHolder
 * copies the amount, apply time and installment count as text. It then maps the numeric status
 * through LoanState to pick the label, the text color, whether the arrow shows and whether a click
 * opens the contract page through the fragment's shared itemClickListener.
 */
package com.pelnerex.cash.ui.record;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.LoanState;
import com.pelnerex.cash.data.db.column.LoanColumn;
import com.pelnerex.cash.ui.widget.recycler.CursorRecyclerAdapter;

final class LoansAdapter extends CursorRecyclerAdapter<LoansViewHolder> {
    final RecordFragment fragment;

    /**
     * Passing null to the base class leaves the list empty until the fragment swaps in a loader
     * cursor.
     */
    public LoansAdapter(RecordFragment fragment) {
        super(null);
        this.fragment = fragment;
    }


    @Override
    public LoansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_loan, parent, false);
        return new LoansViewHolder(fragment, view);
    }

    @Override
    public void onBindViewHolder(final LoansViewHolder holder, Cursor cursor) {
        final String totalAmountValue = cursor.getString(LoanColumn.total_amount.getIndex());
        // Amount and apply time are shown exactly as the stored strings, with no formatting.
        holder.amountView.setText(totalAmountValue);
        final String applyTimeValue = cursor.getString(LoanColumn.apply_time.getIndex());
        final String loanId = cursor.getString(LoanColumn.loan_id.getIndex());
        holder.applyTimeView.setText(applyTimeValue);
        final String installmentsValue = cursor.getString(LoanColumn.total_installments.getIndex());
        // The installment count gets the suffix 期, so a stored 12 shows as 12期.
        holder.installmentView.setText(installmentsValue + "期");
        int statusValue = cursor.getInt(LoanColumn.status.getIndex());
        LoanState state = LoanState.from(statusValue);
        // A status code that LoanState.from does not map is bound as UNDEFINED, so a recycled
        // holder keeps no listener, tag or text of its last row.
        if (state == null) state = LoanState.UNDEFINED;
        if (state != null) {
            final int statusCodeValue = state.getId();
            // Only loans in states 4, 6 and 7 open their contract page on click
            final boolean isClickable = statusCodeValue == 4 || statusCodeValue == 6 || statusCodeValue == 7;
            if (isClickable) {
                // The loan id tag is what itemClickListener reads back as applyId when it builds
                // the contract URL.
                holder.layoutCompatView.setOnClickListener(fragment.itemClickListener);
                holder.layoutCompatView.setTag(loanId);
                holder.applyStatusView.setTextColor(fragment.getResources().getColor(R.color.main_record_color));
                holder.arrowView.setVisibility(View.VISIBLE);
            } else {
                // Each property set in the clickable branch is reset here, because holders are
                // reused across rows in different states.
                holder.layoutCompatView.setOnClickListener(null);
                holder.layoutCompatView.setTag(null);
                holder.applyStatusView.setTextColor(fragment.getResources().getColor(R.color.record_text_state));
                holder.arrowView.setVisibility(View.INVISIBLE);
            }
            // Both branches take the label from the state's string resource, including for
            // UNDEFINED.
            holder.applyStatusView.setText(state.getStringRes());
        }
    }

}

/*
 * Binds installment rows from a database cursor into InstallmentFragment's view holders, inflating
 * one recycler_item_plan_detail row per holder. Columns are read at the fixed positions that
 * InstallmentColumn reports, so the cursor's projection must keep those positions.
 */
package com.pelnerex.cash.ui.plans;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.db.column.InstallmentColumn;
import com.pelnerex.cash.ui.widget.recycler.CursorRecyclerAdapter;
import com.pelnerex.cash.util.StringUtils;

final class InstallmentAdapter extends CursorRecyclerAdapter<InstallmentFragment.InstallmentViewHolder> {

    final InstallmentFragment fragment;

    public InstallmentAdapter(InstallmentFragment fragment) {
        // Starts without a cursor; rows appear only after one is handed to the base adapter.
        super(null);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(InstallmentFragment.InstallmentViewHolder holder, Cursor cursor) {
        bindInstallment(holder, cursor);
    }


    /**
     * Reads four columns as strings and sets them on the holder's text views; only the amount is
     * reformatted, through StringUtils.formatPrice.
     */
    public void bindInstallment(InstallmentFragment.InstallmentViewHolder holder, Cursor cursor) {
        final String overTime = cursor.getString(InstallmentColumn.repayment_time.getIndex());
        final String repaymentAmount = cursor.getString(InstallmentColumn.repayment_amount.getIndex());
        final String amountType = cursor.getString(InstallmentColumn.amount_type.getIndex());
        final String status = cursor.getString(InstallmentColumn.contract_status.getIndex());

        holder.overTime.setText(overTime);
        holder.repaymentAmount.setText(StringUtils.formatPrice(repaymentAmount));
        holder.planInstallment.setText(amountType);
        holder.planStatus.setText(status);
    }

    @Override
    public InstallmentFragment.InstallmentViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_plan_detail, parent, false);
        return new InstallmentFragment.InstallmentViewHolder(fragment, view);
    }

}

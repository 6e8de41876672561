/*
 * Fills plan list rows from a repayment cursor: each row's contract number, status, due time and
 * total amount are read at RepaymentColumn positions, formatted, and set on the holder's views.
 * Tapping a row opens the installment screen for that row's contract number through
 * PlanClickListener.
 */
package com.pelnerex.cash.ui.plans;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.adapter.DateTimeAdapter;
import com.pelnerex.cash.data.db.column.RepaymentColumn;
import com.pelnerex.cash.ui.widget.recycler.CursorRecyclerAdapter;
import com.pelnerex.cash.util.StringUtils;

final class PlanAdapter extends CursorRecyclerAdapter<PlansFragment.PlanViewHolder> {
    final PlansFragment fragment;

    public PlanAdapter(PlansFragment fragment) {
        // No cursor at first; the fragment's loader supplies one when its query finishes.
        super(null);
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(PlansFragment.PlanViewHolder holder, Cursor cursor) {
        bindPlan(holder, cursor);
    }

    public void bindPlan(final PlansFragment.PlanViewHolder holder, Cursor cursor) {
        final String repaymentTime = cursor.getString(RepaymentColumn.repayment_time.getIndex());
        final String repaymentTotalAmount = cursor
                .getString(RepaymentColumn.repayment_total_amount.getIndex());
        final String contractNum = cursor
                .getString(RepaymentColumn.contract_no.getIndex());
        final String contractStatus = cursor
                .getString(RepaymentColumn.contract_status.getIndex());

        holder.contractNum.setText(contractNum);
        holder.contractStatus.setText(contractStatus);
        holder.repaymentTime.setText(formatDate(repaymentTime));
        holder.repaymentTotalAmount.setText(StringUtils.formatPrice(repaymentTotalAmount));
        // A fresh listener is attached on every bind so that a recycled holder opens the contract
        // it shows now, not the one it showed before.
        holder.repaymentLayout.setOnClickListener(new PlanClickListener(fragment, contractNum));
    }


    @Override
    public PlansFragment.PlanViewHolder inflateHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_item_plan, parent, false);

        return new PlansFragment.PlanViewHolder(fragment, view);
    }

    /**
     * Parses the stored time with DateTimeAdapter.formatter and prints it as four-digit year,
     * two-digit month and two-digit day separated by slashes. Any exception while parsing or
     * printing leaves the empty string, so the row shows a blank date instead of failing to bind.
     */
    private String formatDate(String repaymentTime) {
        String finalDate = "";
        try {
            finalDate = DateTimeAdapter.formatter.parseDateTime(repaymentTime)
                    .toString("yyyy/MM/dd");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalDate;
    }

}

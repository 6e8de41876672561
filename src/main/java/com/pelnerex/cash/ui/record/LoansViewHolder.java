/*
 * Holds the views of one loan row, whose text, color, visibility, tag and click listener
 * LoansAdapter sets again on every bind.
 */
package com.pelnerex.cash.ui.record;

import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnerex.cash.R;

final class LoansViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.record_amount_tv) TextView amountView;
    @Bind(R.id.tv_apply_time) TextView applyTimeView;
    @Bind(R.id.tv_apply_periods) TextView installmentView;
    @Bind(R.id.tv_apply_state) TextView applyStatusView;
    @Bind(R.id.iv_arrow) ImageView arrowView;
    @Bind(R.id.record_layoutitem) LinearLayoutCompat layoutCompatView;
    final RecordFragment recordFragment;

    public LoansViewHolder(RecordFragment fragment, View itemView) {
        super(itemView);
        recordFragment = fragment;
        // Binding runs after super has stored itemView, and it fills the @Bind fields that
        // onBindViewHolder reads for every row.
        ButterKnife.bind(this, itemView);
    }
}

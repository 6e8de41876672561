package com.pelnerex.cash.ui.transaction;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnerex.cash.R;

/**
 * Holds the three text views of one transaction row. They are bound in the constructor, before any
 * row data is set.
 */
final class TransactionFragment$InstallmentViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.time) TextView time;
    @Bind(R.id.description) TextView description;
    @Bind(R.id.total_amount) TextView totalAmount;

    final TransactionFragment fragment;

    public TransactionFragment$InstallmentViewHolder(TransactionFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        ButterKnife.bind(this, itemView);
    }
}

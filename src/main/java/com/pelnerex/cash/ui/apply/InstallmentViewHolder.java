/*
 * Holds one installment row. InstallmentAdapter fills label from the row's installment_text view
 * right after creating the holder.
 */
package com.pelnerex.cash.ui.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class InstallmentViewHolder extends RecyclerView.ViewHolder {

    TextView label;

    public InstallmentViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Shows loan installment periods as tappable labels in a RecyclerView, each reading the period
 * followed by a unit suffix. The adapter keeps one selected position and a locked flag, and both
 * setters redraw every row. Binding picks one of three looks: disabled when locked, highlighted
 * for the selected row, normal otherwise. Taps go to an OnItemClickListener with the row's view
 * and bound position. The adapter itself never changes the selection on a tap; the listener's
 * owner must call setSelectedPosition.
 */
package com.pelnerex.cash.ui.apply;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.LoanInstallment;

import java.util.Collections;
import java.util.List;

public class InstallmentAdapter extends RecyclerView.Adapter<InstallmentViewHolder> {
    private Context context;

    public List<LoanInstallment> installments = Collections.emptyList();

    private LayoutInflater inflater;

    /**
     * -1 means nothing is selected. No row index matches it, so every row draws with the normal
     * look.
     */
    public int selectedPosition = -1;

    private String suffix;

    public int paddingStart, paddingEnd;

    OnItemClickListener itemClickListener;

    /**
     * While true, every row draws as disabled whatever selectedPosition is. Taps still reach the
     * listener.
     */
    private boolean locked = false;

    public InstallmentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Empty until setInstallments supplies a suffix, so labels show the bare period.
        this.suffix = "";
        this.paddingStart = context.getResources().getDimensionPixelOffset(R.dimen.installment_padding_start);
        this.paddingEnd = context.getResources().getDimensionPixelOffset(R.dimen.installment_padding_end);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setInstallments(List<LoanInstallment> installments, String suffix) {
        // The selection is reset only when the new list is empty. For a non-empty list the old
        // index carries over unchanged: if row 3 was selected and the new list has 2 rows, no row
        // is highlighted.
        if (installments.size() <= 0) {
            selectedPosition = -1;
        }
        this.installments = installments;
        this.suffix = suffix;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return installments.size();
    }

    @Override
    public InstallmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the view is not attached, because RecyclerView
        // attaches it itself.
        View view = inflater.inflate(R.layout.fragment_loan_purpose_installments, parent, false);
        InstallmentViewHolder holder = new InstallmentViewHolder(view);
        holder.label = (TextView) view.findViewById(R.id.installment_text);
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final InstallmentViewHolder holder, final int position) {
        LoanInstallment installment = installments.get(position);

        // Locked overrides selection. With locked true and selectedPosition 2, row 2 still gets
        // the disabled background and color.
        if (locked) {
            holder.label.setBackgroundResource(R.drawable.bg_installment_disabled);
            holder.label.setTextColor(context.getResources().getColor(R.color.primary_disabled));
        } else {
            if (position == selectedPosition) {
                holder.label.setBackgroundResource(R.drawable.bg_installment_selected);
                holder.label.setTextColor(context.getResources().getColor(R.color.primary));
            } else {
                holder.label.setBackgroundResource(R.drawable.bg_installment_normal);
                holder.label.setTextColor(context.getResources().getColor(R.color.primary_disabled));
            }
        }

        // This is string concatenation, so a period of 12 with an empty suffix shows just 12.
        holder.label.setText(installment.period + suffix);

        // The listener is read at bind time. Rows bound before setOnItemClickListener get no click
        // handler until they are bound again.
        if (itemClickListener != null) {
            holder.label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured when this row was bound. It is sent with the
                    // row's root view, not the tapped label.
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

}

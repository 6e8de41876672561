package com.pelnerex.cash.ui.plans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * One row of the plan list. The constructor fills the view fields from the inflated row view
 * through ButterKnife.
 */
final class PlansFragment$PlanViewHolder extends RecyclerView.ViewHolder {
    @Bind(2131689805)
    TextView contractNum;
    @Bind(2131689807)
    TextView contractStatus;
    @Bind(2131689809)
    TextView repaymentTime;
    @Bind(2131689808)
    TextView repaymentTotalAmount;
    @Bind(2131689803)
    RelativeLayout repaymentLayout;
    final PlansFragment fragment;

    public PlansFragment$PlanViewHolder(PlansFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        ButterKnife.bind(this, view);
    }
}

package com.pelnerex.cash.ui.plans;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelnerex.cash.R;

/**
 * One row of the plan list. The constructor fills the view fields from the inflated row view
 * through ButterKnife.
 */
final class PlansFragment$PlanViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.plan_contract_no)
    TextView contractNum;
    @Bind(R.id.plan_contract_status)
    TextView contractStatus;
    @Bind(R.id.plan_repayment_time)
    TextView repaymentTime;
    @Bind(R.id.plan_repayment_total_amount)
    TextView repaymentTotalAmount;
    @Bind(R.id.repayment_layout)
    RelativeLayout repaymentLayout;
    final PlansFragment fragment;

    public PlansFragment$PlanViewHolder(PlansFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        ButterKnife.bind(this, view);
    }
}

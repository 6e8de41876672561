/*
 * Click handler for one plan row: it starts InstallmentActivity and passes the row's contract
 * number under the extra key repayment_plan_time.
 */
package com.pelnerex.cash.ui.plans;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class PlanClickListener implements View.OnClickListener {
    final PlansFragment fragment;
    private String contractNo;

    public PlanClickListener(PlansFragment fragment, String contractNo) {
        this.fragment = fragment;
        this.contractNo = contractNo;
    }

    @Override
    public void onClick(View v) {
        // The host activity serves as the intent's context, so the fragment must still be attached
        // when the row is tapped.
        Context context = fragment.getActivity();
        Intent intent = new Intent(context, InstallmentActivity.class);
        intent.putExtra("repayment_plan_time", this.contractNo);
        fragment.startActivity(intent);
    }
}

/*
 * Binds the installment row's four text views from the item view by id and clears them again in
 * unbind. A missing id makes findRequiredView fail, and castView casts each view to its field's
 * type.
 */
package com.pelnerex.cash.ui.plans;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.pelnerex.cash.R;

public class InstallmentFragment$InstallmentViewHolder$$ViewBinder<T extends InstallmentFragment.InstallmentViewHolder> implements ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names and ids differ: overTime shows already_plans and planInstallment shows plan_top,
    // so match by id when editing the row layout.
    view = finder.findRequiredView(source, R.id.already_plans, "field 'overTime'");
    target.overTime = finder.castView(view, R.id.already_plans, "field 'overTime'");
    view = finder.findRequiredView(source, R.id.repayment_amount, "field 'repaymentAmount'");
    target.repaymentAmount = finder.castView(view, R.id.repayment_amount, "field 'repaymentAmount'");
    view = finder.findRequiredView(source, R.id.plan_top, "field 'planInstallment'");
    target.planInstallment = finder.castView(view, R.id.plan_top, "field 'planInstallment'");
    view = finder.findRequiredView(source, R.id.tv_plan_status, "field 'planStatus'");
    target.planStatus = finder.castView(view, R.id.tv_plan_status, "field 'planStatus'");
  }

  @Override public void unbind(T target) {
    target.overTime = null;
    target.repaymentAmount = null;
    target.planInstallment = null;
    target.planStatus = null;
  }
}

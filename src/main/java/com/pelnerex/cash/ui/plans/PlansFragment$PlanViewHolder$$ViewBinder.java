/*
 * Binds the five views of one plan row onto a PlanViewHolder by resource id and nulls them on
 * unbind. The holder's constructor triggers this through ButterKnife.bind, so every inflated row
 * must contain all five ids; otherwise binding fails and names the missing field.
 */
package com.pelnerex.cash.ui.plans;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PlansFragment$PlanViewHolder$$ViewBinder<T extends PlansFragment.PlanViewHolder> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // castView converts each found view to the field's declared type: TextView for the four labels
    // and RelativeLayout for the clickable row container.
    View view;
    view = finder.findRequiredView(source, 2131689805, "field 'contractNum'");
    target.contractNum = finder.castView(view, 2131689805, "field 'contractNum'");
    view = finder.findRequiredView(source, 2131689807, "field 'contractStatus'");
    target.contractStatus = finder.castView(view, 2131689807, "field 'contractStatus'");
    view = finder.findRequiredView(source, 2131689809, "field 'repaymentTime'");
    target.repaymentTime = finder.castView(view, 2131689809, "field 'repaymentTime'");
    view = finder.findRequiredView(source, 2131689808, "field 'repaymentTotalAmount'");
    target.repaymentTotalAmount = finder.castView(view, 2131689808, "field 'repaymentTotalAmount'");
    view = finder.findRequiredView(source, 2131689803, "field 'repaymentLayout'");
    target.repaymentLayout = finder.castView(view, 2131689803, "field 'repaymentLayout'");
  }

  @Override public void unbind(T target) {
    target.contractNum = null;
    target.contractStatus = null;
    target.repaymentTime = null;
    target.repaymentTotalAmount = null;
    target.repaymentLayout = null;
  }
}

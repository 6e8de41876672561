/*
 * Wires the views of a LoanBaseFragment's layout into its fields and connects its typing and click
 * handlers. bind looks up each view by its numeric id under source, casts it to the field's
 * declared type where needed, stores it on target, and attaches a TextWatcher or OnClickListener
 * built around target to that same view. Each listener object holds the fragment, so events from
 * these views reach it as long as the views exist. unbind runs after bind on the same target and
 * drops the stored view references again.
 */
package com.pelnerex.cash.ui.apply;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * T is bounded by LoanBaseFragment so that bind and unbind can assign its public and
 * package-visible view fields directly; the binder shares the fragment's package for that reason.
 */
public class LoanBaseFragment$$ViewBinder<T extends LoanBaseFragment> implements ViewBinder<T> {
	/**
	 * Every lookup goes through ButterKnife's findRequiredView, which throws when no view with
	 * that id exists under source, and the quoted description names the field or method in the
	 * error. A layout missing any one of these views therefore fails the whole bind instead of
	 * leaving a null field behind. Lookups run in the order written, so the first missing id is
	 * the one reported.
	 */
	public void bind(final Finder finder, final T target, Object source) {
		View view;
		// Each editable field follows three steps on one lookup: find the view, store it cast to
		// the field type, then attach a listener to that same instance, so the field and its
		// listener always refer to one view.
		view = finder.findRequiredView(source, 2131689620, "field 'monthlyIncomeEditView' and method 'monthlyIncomeInput'");
		target.monthlyIncomeEditView = finder.castView(view, 2131689620, "field 'monthlyIncomeEditView'");
		((TextView) view).addTextChangedListener(new MonthlyIncomeWatcher(target));
		view = finder.findRequiredView(source, 2131689621, "field 'monthlyOtherIncomeEditView' and method 'monthlyOtherIncomeInput'");
		target.monthlyOtherIncomeEditView = finder.castView(view, 2131689621, "field 'monthlyOtherIncomeEditView'");
		((TextView) view).addTextChangedListener(new MonthlyOtherIncomeWatcher(target));
		view = finder.findRequiredView(source, 2131689622, "field 'monthlyHouseholdExpenseEditView' and method 'monthlyHouseholdExpenseInput'");
		target.monthlyHouseholdExpenseEditView = finder.castView(view, 2131689622, "field 'monthlyHouseholdExpenseEditView'");
		((TextView) view).addTextChangedListener(new MonthlyHouseholdExpenseWatcher(target));
		view = finder.findRequiredView(source, 2131689623, "field 'homeAreaCodeEditView' and method 'homeAreaCodeInput'");
		target.homeAreaCodeEditView = finder.castView(view, 2131689623, "field 'homeAreaCodeEditView'");
		((TextView) view).addTextChangedListener(new HomeAreaCodeWatcher(target));
		view = finder.findRequiredView(source, 2131689624, "field 'homeLineEditView' and method 'homeLineInput'");
		target.homeLineEditView = finder.castView(view, 2131689624, "field 'homeLineEditView'");
		((TextView) view).addTextChangedListener(new HomeLineWatcher(target));
		view = finder.findRequiredView(source, 2131689625, "field 'emailEditView' and method 'emailInput'");
		target.emailEditView = finder.castView(view, 2131689625, "field 'emailEditView'");
		((TextView) view).addTextChangedListener(new EmailWatcher(target));
		view = finder.findRequiredView(source, 2131689626, "field 'provinceCityAreaEditView' and method 'provinceSelection'");
		target.provinceCityAreaEditView = finder.castView(view, 2131689626, "field 'provinceCityAreaEditView'");
		// This view gets a click listener instead of a text watcher, so taps on it, not typing,
		// are what reach the fragment.
		view.setOnClickListener(new AreaFieldClickListener(target));
		view = finder.findRequiredView(source, 2131689628, "field 'townEditView' and method 'townInput'");
		target.townEditView = finder.castView(view, 2131689628, "field 'townEditView'");
		((TextView) view).addTextChangedListener(new TownWatcher(target));
		view = finder.findRequiredView(source, 2131689629, "field 'streetEditView' and method 'streetInput'");
		target.streetEditView = finder.castView(view, 2131689629, "field 'streetEditView'");
		((TextView) view).addTextChangedListener(new StreetWatcher(target));
		view = finder.findRequiredView(source, 2131689630, "field 'communityEditView' and method 'communityInput'");
		target.communityEditView = finder.castView(view, 2131689630, "field 'communityEditView'");
		((TextView) view).addTextChangedListener(new CommunityWatcher(target));
		view = finder.findRequiredView(source, 2131689631, "field 'unitNumberEditView' and method 'unitNumberInput'");
		target.unitNumberEditView = finder.castView(view, 2131689631, "field 'unitNumberEditView'");
		((TextView) view).addTextChangedListener(new UnitNumberWatcher(target));
		view = finder.findRequiredView(source, 2131689639, "field 'accountEditView' and method 'accountInput'");
		target.accountEditView = finder.castView(view, 2131689639, "field 'accountEditView'");
		((TextView) view).addTextChangedListener(new AccountWatcher(target));
		view = finder.findRequiredView(source, 2131689572, "field 'passwordEditView' and method 'passwordInput'");
		target.passwordEditView = finder.castView(view, 2131689572, "field 'passwordEditView'");
		((TextView) view).addTextChangedListener(new PasswordWatcher(target));
		// The layout, indicators, tips text and step views are stored without any listener; the
		// fragment only changes their state.
		target.accountPasswordLayout = finder.castView(finder.findRequiredView(source, 2131689640, "field 'accountPasswordLayout'"), 2131689640, "field 'accountPasswordLayout'");
		view = finder.findRequiredView(source, 2131689632, "field 'accountTencentView' and method 'accountClick'");
		target.accountTencentView = finder.castView(view, 2131689632, "field 'accountTencentView'");
		// Each of the three account views gets its own listener class, all built around the same
		// target.
		view.setOnClickListener(new TencentClickListener(target));
		// Indicators are kept as plain View, so findRequiredView's result is stored as is and no
		// cast is needed.
		target.accountTencentIndicator = finder.findRequiredView(source, 2131689633, "field 'accountTencentIndicator'");
		view = finder.findRequiredView(source, 2131689634, "field 'accountTaobaoView' and method 'accountClick'");
		target.accountTaobaoView = finder.castView(view, 2131689634, "field 'accountTaobaoView'");
		view.setOnClickListener(new TaobaoClickListener(target));
		target.accountTaobaoIndicator = finder.findRequiredView(source, 2131689635, "field 'accountTaobaoIndicator'");
		view = finder.findRequiredView(source, 2131689636, "field 'accountJingdongView' and method 'accountClick'");
		target.accountJingdongView = finder.castView(view, 2131689636, "field 'accountJingdongView'");
		view.setOnClickListener(new JingdongClickListener(target));
		target.accountJingdongIndicator = finder.findRequiredView(source, 2131689637, "field 'accountJingdongIndicator'");
		target.accountTipsView = finder.castView(finder.findRequiredView(source, 2131689638, "field 'accountTipsView'"), 2131689638, "field 'accountTipsView'");
		target.stepBaseView = finder.castView(finder.findRequiredView(source, 2131689748, "field 'stepBaseView'"), 2131689748, "field 'stepBaseView'");
		target.baseLine = finder.findRequiredView(source, 2131689749, "field 'baseLine'");
		target.stepOccupationView = finder.castView(finder.findRequiredView(source, 2131689750, "field 'stepOccupationView'"), 2131689750, "field 'stepOccupationView'");
		target.occupationLine = finder.findRequiredView(source, 2131689751, "field 'occupationLine'");
		target.stepFamilyView = finder.castView(finder.findRequiredView(source, 2131689752, "field 'stepFamilyView'"), 2131689752, "field 'stepFamilyView'");
		target.stepBaseText = finder.castView(finder.findRequiredView(source, 2131689753, "field 'stepBaseText'"), 2131689753, "field 'stepBaseText'");
		target.stepOccupationText = finder.castView(finder.findRequiredView(source, 2131689754, "field 'stepOccupationText'"), 2131689754, "field 'stepOccupationText'");
		target.stepFamilyText = finder.castView(finder.findRequiredView(source, 2131689755, "field 'stepFamilyText'"), 2131689755, "field 'stepFamilyText'");
		// The last two lookups fill no field: the views are fetched only to attach a click
		// listener, and the local variable is then overwritten, so the binder keeps no reference
		// to either view.
		view = finder.findRequiredView(source, 2131689627, "method 'provinceSelection'");
		view.setOnClickListener(new AreaLabelClickListener(target));
		view = finder.findRequiredView(source, 2131689784, "method 'onNextButtonClick'");
		view.setOnClickListener(new NextButtonClickListener(target));
	}

	/**
	 * Clears each of the 29 fields that bind assigned, in the same order. The listeners attached
	 * in bind stay on their views, and the two listener-only views have no field to clear. Any
	 * fragment code that touches these fields after unbind gets null.
	 */
	public void unbind(T target) {
		target.monthlyIncomeEditView = null;
		target.monthlyOtherIncomeEditView = null;
		target.monthlyHouseholdExpenseEditView = null;
		target.homeAreaCodeEditView = null;
		target.homeLineEditView = null;
		target.emailEditView = null;
		target.provinceCityAreaEditView = null;
		target.townEditView = null;
		target.streetEditView = null;
		target.communityEditView = null;
		target.unitNumberEditView = null;
		target.accountEditView = null;
		target.passwordEditView = null;
		target.accountPasswordLayout = null;
		target.accountTencentView = null;
		target.accountTencentIndicator = null;
		target.accountTaobaoView = null;
		target.accountTaobaoIndicator = null;
		target.accountJingdongView = null;
		target.accountJingdongIndicator = null;
		target.accountTipsView = null;
		target.stepBaseView = null;
		target.baseLine = null;
		target.stepOccupationView = null;
		target.occupationLine = null;
		target.stepFamilyView = null;
		target.stepBaseText = null;
		target.stepOccupationText = null;
		target.stepFamilyText = null;
	}
}

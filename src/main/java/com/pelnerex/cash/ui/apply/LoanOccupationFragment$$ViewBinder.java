/*
 * Connects LoanOccupationFragment to its inflated layout. bind looks up each view by resource ID
 * through the finder, stores it in the matching target field, and attaches listeners that forward
 * to the target's methods. Text inputs get a TextWatcher that forwards only afterTextChanged, and
 * picker inputs get a debouncing click listener. Several IDs lead to the same method, so an input
 * and its selector icon open the same picker. unbind sets the fields back to null and leaves the
 * listeners on the views; those listeners still hold the final target they captured.
 */
package com.pelnerex.cash.ui.apply;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelnerex.cash.R;

/**
 * The bound type may be the fragment or a subclass of it. Fields are assigned directly, so every
 * bound field must stay visible from this package. Several fields, such as stepBaseView, are
 * package-private, and this works only because both classes share com.pelnerex.cash.ui.apply.
 */
public class LoanOccupationFragment$$ViewBinder<T extends LoanOccupationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup so the listener calls that follow attach to the view just found;
        // find, cast and attach must stay together for each ID.
        View view;
        // findRequiredView throws when source holds no view with this ID. The description string
        // names the field and methods in that error, so keep it in step with them when renaming.
        view = finder.findRequiredView(source, R.id.et_school, "field 'schoolView' and method 'schoolInput'");
        // castView casts to the declared field type, here EditText, so a layout that puts another
        // view type at et_school fails at bind time rather than at first use.
        target.schoolView = finder.castView(view, R.id.et_school, "field 'schoolView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Runs after every change, including setText calls made by the fragment itself, so
            // schoolInput also fires when the fragment refills or clears the field.
            public void afterTextChanged(Editable s) {
                target.schoolInput(s);
            }

            // The other two TextWatcher callbacks are required by the interface and do nothing.
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Enroll year is filled by a list picker. It gets a click listener but no text watcher, so
        // only the picker's item handler writes its value into the loan.
        view = finder.findRequiredView(source, R.id.et_enroll_year, "field 'enrollYearView' and method 'enrollYearClicked'");
        target.enrollYearView = finder.castView(view, R.id.et_enroll_year, "field 'enrollYearView'");
        // ButterKnife's debouncing listener drops a click that arrives before its posted re-enable
        // has run, so one quick double tap gives a single enrollYearClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.enrollYearClicked();
            }
        });
        // Same pattern for school system: click only, with the value written to the loan by the
        // picker's item handler.
        view = finder.findRequiredView(source, R.id.et_school_system, "field 'schoolSystemView' and method 'schoolSystemSelection'");
        target.schoolSystemView = finder.castView(view, R.id.et_school_system, "field 'schoolSystemView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.schoolSystemSelection();
            }
        });
        // This view gets both a click listener and a text watcher. A click opens the month picker,
        // and the text that the picker then writes triggers workStartTimeInput.
        view = finder.findRequiredView(source, R.id.tv_work_start_time, "field 'workStartTimeView', method 'workStartTimeSelection', and method 'workStartTimeInput'");
        target.workStartTimeView = finder.castView(view, R.id.tv_work_start_time, "field 'workStartTimeView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.workStartTimeSelection();
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.workStartTimeInput(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Service year is also picked from a list. Its enclosing serviceYearLayout is bound
        // separately below and shown or hidden by the fragment.
        view = finder.findRequiredView(source, R.id.et_service_year, "field 'serviceYearView' and method 'serviceYearSelection'");
        target.serviceYearView = finder.castView(view, R.id.et_service_year, "field 'serviceYearView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.serviceYearSelection();
            }
        });
        view = finder.findRequiredView(source, R.id.et_company_name, "field 'companyNameView' and method 'companyNameInput'");
        target.companyNameView = finder.castView(view, R.id.et_company_name, "field 'companyNameView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.companyNameInput(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The view at et_home_address is stored as unitAddressView. Its click and the click bound
        // to text_unit_address near the end both start the province, city and district chain.
        view = finder.findRequiredView(source, R.id.et_home_address, "field 'unitAddressView' and method 'provinceSelection'");
        target.unitAddressView = finder.castView(view, R.id.et_home_address, "field 'unitAddressView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.provinceSelection();
            }
        });
        // areaCodeInput moves focus to unitTelephoneView, which is assigned a few lookups later in
        // this method. Typed text only arrives after bind returns, when both fields are set.
        view = finder.findRequiredView(source, R.id.et_area_code, "field 'areaCodeView' and method 'areaCodeInput'");
        target.areaCodeView = finder.castView(view, R.id.et_area_code, "field 'areaCodeView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.areaCodeInput(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The telephone and extension watchers copy the raw text into the loan; no format is
        // checked at this point.
        view = finder.findRequiredView(source, R.id.et_unit_telephone, "field 'unitTelephoneView' and method 'unitTelephoneInput'");
        target.unitTelephoneView = finder.castView(view, R.id.et_unit_telephone, "field 'unitTelephoneView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.unitTelephoneInput(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        view = finder.findRequiredView(source, R.id.et_unit_extension_number, "field 'unitExtensionTelephoneView' and method 'unitExtensionTelephoneInput'");
        target.unitExtensionTelephoneView = finder.castView(view, R.id.et_unit_extension_number, "field 'unitExtensionTelephoneView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.unitExtensionTelephoneInput(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // The resource ID and field name differ here: et_occupation_category is stored as
        // eduBackgroundView and opens the education list. Renaming either one needs the matching
        // change in the fragment's @Bind and @OnClick annotations.
        view = finder.findRequiredView(source, R.id.et_occupation_category, "field 'eduBackgroundView' and method 'eduSelection'");
        target.eduBackgroundView = finder.castView(view, R.id.et_occupation_category, "field 'eduBackgroundView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.eduSelection();
            }
        });
        // Likewise, et_marital_status feeds socialStatusView, and a selection there switches
        // between the student and worker sections.
        view = finder.findRequiredView(source, R.id.et_marital_status, "field 'socialStatusView' and method 'socialStatusSelection'");
        target.socialStatusView = finder.castView(view, R.id.et_marital_status, "field 'socialStatusView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.socialStatusSelection();
            }
        });
        view = finder.findRequiredView(source, R.id.et_industry, "field 'industryCategoryView' and method 'industryCategorySelection'");
        target.industryCategoryView = finder.castView(view, R.id.et_industry, "field 'industryCategoryView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.industryCategorySelection();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_work_title, "field 'workTitleView' and method 'workTitleSelection'");
        // This field is a TextView, while the other input fields are EditText.
        target.workTitleView = finder.castView(view, R.id.tv_work_title, "field 'workTitleView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.workTitleSelection();
            }
        });
        // et_town is stored as townView and forwards to unitDetailAddressInput, which writes
        // loan.unitTown.
        view = finder.findRequiredView(source, R.id.et_town, "field 'townView' and method 'unitDetailAddressInput'");
        target.townView = finder.castView(view, R.id.et_town, "field 'townView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.unitDetailAddressInput(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        view = finder.findRequiredView(source, R.id.et_department, "field 'departmentView' and method 'departmentInput'");
        target.departmentView = finder.castView(view, R.id.et_department, "field 'departmentView'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                target.departmentInput(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // unitNatureView gets a click listener here, and its selector icon gets another near the
        // end; both call unitNatureSelection.
        view = finder.findRequiredView(source, R.id.et_unit_attr, "field 'unitNatureView' and method 'unitNatureSelection'");
        target.unitNatureView = finder.castView(view, R.id.et_unit_attr, "field 'unitNatureView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.unitNatureSelection();
            }
        });
        // The layouts and step indicators below get fields only, with no listeners; the fragment
        // sets their visibility and backgrounds itself.
        target.studentLayout = finder.castView(finder.findRequiredView(source, R.id.ll_student_info, "field 'studentLayout'"), R.id.ll_student_info, "field 'studentLayout'");
        target.workerLayout = finder.castView(finder.findRequiredView(source, R.id.ll_worker_info, "field 'workerLayout'"), R.id.ll_worker_info, "field 'workerLayout'");
        target.serviceYearLayout = finder.castView(finder.findRequiredView(source, R.id.ll_service_year, "field 'serviceYearLayout'"), R.id.ll_service_year, "field 'serviceYearLayout'");
        target.stepBaseView = finder.castView(finder.findRequiredView(source, R.id.iv_base_info, "field 'stepBaseView'"), R.id.iv_base_info, "field 'stepBaseView'");
        // baseLine and occupationLine are declared as plain View, so the found view is assigned
        // without castView.
        target.baseLine = finder.findRequiredView(source, R.id.divider_base, "field 'baseLine'");
        target.stepOccupationView = finder.castView(finder.findRequiredView(source, R.id.iv_occupation_info, "field 'stepOccupationView'"), R.id.iv_occupation_info, "field 'stepOccupationView'");
        target.occupationLine = finder.findRequiredView(source, R.id.divider_occupation, "field 'occupationLine'");
        target.stepFamilyView = finder.castView(finder.findRequiredView(source, R.id.iv_family_info, "field 'stepFamilyView'"), R.id.iv_family_info, "field 'stepFamilyView'");
        target.stepBaseText = finder.castView(finder.findRequiredView(source, R.id.tv_base_info, "field 'stepBaseText'"), R.id.tv_base_info, "field 'stepBaseText'");
        target.stepOccupationText = finder.castView(finder.findRequiredView(source, R.id.tv_occupation_info, "field 'stepOccupationText'"), R.id.tv_occupation_info, "field 'stepOccupationText'");
        target.stepFamilyText = finder.castView(finder.findRequiredView(source, R.id.tv_family_info, "field 'stepFamilyText'"), R.id.tv_family_info, "field 'stepFamilyText'");
        ((View) finder.findRequiredView(source, R.id.text_unit_address, "method 'provinceSelection'")).setOnClickListener(new DebouncingOnClickListener() {
            // From here on, the selector icons, the address label and the next button are looked
            // up only to attach listeners. No field keeps them, so unbind has nothing to clear for
            // them, and each forwards to the same method as its input field.
            public void doClick(View v) {
                target.provinceSelection();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_work_start_time_selector, "method 'workStartTimeSelection'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.workStartTimeSelection();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_enroll_year_selector, "method 'enrollYearClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.enrollYearClicked();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_unit_attr_selector, "method 'unitNatureSelection'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.unitNatureSelection();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_school_selector, "method 'schoolSystemSelection'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.schoolSystemSelection();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_occupation_category_selector, "method 'eduSelection'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.eduSelection();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_marital_status_selector, "method 'socialStatusSelection'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.socialStatusSelection();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_industry_selector, "method 'industryCategorySelection'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.industryCategorySelection();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_work_title_selector, "method 'workTitleSelection'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.workTitleSelection();
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_service_year_selector, "method 'serviceYearSelection'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.serviceYearSelection();
            }
        });
        ((View) finder.findRequiredView(source, R.id.next_button, "method 'onNextButtonClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onNextButtonClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.schoolView = null;
        target.enrollYearView = null;
        target.schoolSystemView = null;
        target.workStartTimeView = null;
        target.serviceYearView = null;
        target.companyNameView = null;
        target.unitAddressView = null;
        target.areaCodeView = null;
        target.unitTelephoneView = null;
        target.unitExtensionTelephoneView = null;
        target.eduBackgroundView = null;
        target.socialStatusView = null;
        target.industryCategoryView = null;
        target.workTitleView = null;
        target.townView = null;
        target.departmentView = null;
        target.unitNatureView = null;
        target.studentLayout = null;
        target.workerLayout = null;
        target.serviceYearLayout = null;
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

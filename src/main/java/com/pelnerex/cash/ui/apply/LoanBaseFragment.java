/*
 * Runs the base-information step of a loan application: it keeps a working ApplyLoan in loan,
 * fills it from the hosting LoanActivity's loan, and writes it back only when the Next button
 * passes validation. onAttach must run first, since it stores the activity and area database that
 * onViewCreated, setupLoanData and the area queries use. Text callbacks copy each edit into loan
 * as it happens, and the three account radio buttons choose, through loan.tempAccountType, which
 * account slot those callbacks write to. The activity's page stream drives refills: an index of 0
 * calls fillViews, which recopies the activity's loan and pushes it into the views. Area picking
 * uses one dialog and list for three levels of areaDb.queryChildAreas.
 */
package com.pelnerex.cash.ui.apply;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.db.AreaDatabase;
import com.pelnerex.cash.ui.BaseFragment;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 贷款人基础信息页面
 */
public class LoanBaseFragment extends BaseFragment implements Action1 {

    /**
     * Each EditText below except provinceCityAreaEditView has an AFTER_TEXT_CHANGED callback that
     * stores its text into loan, so any setText on it, including those in fillViews and
     * accountClick, also writes into loan.
     */
    @Bind(R.id.monthly_income)
    public EditText monthlyIncomeEditView;

    @Bind(R.id.monthly_other_income)
    public EditText monthlyOtherIncomeEditView;

    @Bind(R.id.monthly_household_expense)
    public EditText monthlyHouseholdExpenseEditView;

    @Bind(R.id.home_area_code)
    public EditText homeAreaCodeEditView;

    @Bind(R.id.home_line)
    public EditText homeLineEditView;

    @Bind(R.id.email)
    public EditText emailEditView;

    /**
     * No text callback is bound to this view; it answers clicks through provinceSelection, so its
     * text is never copied into loan by the callbacks here.
     */
    @Bind(R.id.province_city_area)
    public EditText provinceCityAreaEditView;

    @Bind(R.id.town)
    public EditText townEditView;

    @Bind(R.id.street)
    public EditText streetEditView;

    @Bind(R.id.community)
    public EditText communityEditView;

    @Bind(R.id.unit_number)
    public EditText unitNumberEditView;

    /**
     * Shared by all three account types: accountInput routes its text into a slot chosen by
     * loan.tempAccountType.
     */
    @Bind(R.id.account)
    public EditText accountEditView;

    /**
     * Only the taobao and jingdong types store this text; it sits in accountPasswordLayout, which
     * is hidden for the tencent type.
     */
    @Bind(R.id.password)
    public EditText passwordEditView;

    @Bind(R.id.account_password)
    public LinearLayout accountPasswordLayout;
    /**
     * The three account RadioButtons are checked and unchecked by hand in accountClick and
     * fillViews, with exactly one checked after either runs.
     */
    @Bind(R.id.tencent)
    public RadioButton accountTencentView;
    @Bind(R.id.tencent_indicator)
    public View accountTencentIndicator;
    @Bind(R.id.taobao)
    public RadioButton accountTaobaoView;
    @Bind(R.id.taobao_indicator)
    public View accountTaobaoIndicator;
    @Bind(R.id.jingdong)
    public RadioButton accountJingdongView;
    @Bind(R.id.jingdong_indicator)
    public View accountJingdongIndicator;
    @Bind(R.id.account_tips)
    public TextView accountTipsView;

    /**
     * The step markers, lines and labels below are restyled in fillViews each time page 0 is
     * shown.
     */
    @Bind(R.id.step_base)
    ImageView stepBaseView;
    @Bind(R.id.step_base_line)
    View baseLine;
    @Bind(R.id.step_occupation)
    ImageView stepOccupationView;
    @Bind(R.id.step_occupation_line)
    View occupationLine;
    @Bind(R.id.step_family)
    ImageView stepFamilyView;
    @Bind(R.id.step_base_text)
    TextView stepBaseText;
    @Bind(R.id.step_occupation_text)
    TextView stepOccupationText;
    @Bind(R.id.step_family_text)
    TextView stepFamilyText;

    /**
     * Read in setupLoanData and fillViews as the source of the shared ApplyLoan, and written to in
     * onNextButtonClick.
     */
    private LoanActivity activity;

    /**
     * Held so onDestroyView can end the page-change stream for this view.
     */
    private Subscription subscription;

    private AreaDatabase areaDb;

    // 省市区地区选择Dialog
    ListView areaListView;
    /**
     * One list, adapter and dialog serve all three area levels. The adapter's listType tells
     * which level is showing.
     */
    CityAdapter areaAdapter;
    Dialog areaDialog;

    /**
     * Emptied at the start of each fillViews and again in onDestroyView.
     */
    StringBuilder areaText = new StringBuilder();

    /**
     * Working copy edited by the text callbacks; the activity's ApplyLoan only receives these
     * edits after a successful Next.
     */
    ApplyLoan loan;

    public static LoanBaseFragment newInstance() {
        return new LoanBaseFragment();
    }

    @Override
    public String pageName() {
        return "loans_page_2";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any host other than a
        // LoanActivity.
        this.activity = (LoanActivity) activity;
        this.areaDb = AreaDatabase.getInstance(CashApp.from(activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_loan_base, container, false);
        // Binding here fills the @Bind fields and registers the @OnTextChanged and @OnClick
        // handlers, so no handler can fire before this point.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Number input matches the tencent account type, which is also what fillViews' default
        // branch shows.
        accountEditView.setInputType(InputType.TYPE_CLASS_NUMBER);

        // setupLoanData must run before any view is edited, because every text callback writes
        // into loan.
        setupLoanData();
        setupAreaPicker();

        monthlyIncomeEditView.requestFocus();
    }

    private void setupLoanData() {
        if (activity != null) {
            // Page indexes arrive in call(). Errors go to a handler that ignores them.
            subscription = activity.pageChanges().subscribe(this, new PageChangeErrorAction(this));

            loan = new ApplyLoan();
            // A fresh ApplyLoan is filled field by field from the activity's loan, so later typing
            // changes only this copy. activity.getApplyLoan() must be non-null here, or copyLoan
            // throws.
            loan = copyLoan(activity.getApplyLoan(), loan);
        }
    }

    private void setupAreaPicker() {
        areaListView = new ListView(activity);
        areaAdapter = new CityAdapter(activity);
        areaListView.setAdapter(areaAdapter);
        areaListView.setOnItemClickListener(itemClickListener);

        // The dialog is created once per view and reused every time the picker opens.
        areaDialog = new Dialog(activity, R.style.AppInternalDialog);
        areaDialog.setOnShowListener(new DialogShowListener(activity));
    }

    @OnTextChanged(value = R.id.monthly_income, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void monthlyIncomeInput(Editable editable) {
        // Stored as raw text; no parsing or range check happens here.
        loan.monthlyIncome = editable.toString();
    }

    @OnTextChanged(value = R.id.monthly_other_income, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void monthlyOtherIncomeInput(Editable editable) {
        loan.monthlyOtherIncome = editable.toString();
    }

    @OnTextChanged(value = R.id.monthly_household_expense, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void monthlyHouseholdExpenseInput(Editable editable) {
        loan.monthlyHouseholdExpense = editable.toString();
    }

    @OnTextChanged(value = R.id.home_area_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void homeAreaCodeInput(Editable editable) {
        // The whole text is stored on every change, so loan always holds the current code,
        // including partial ones.
        loan.homeLineCode = editable.toString();

        // Example: typing 0, 1, 0 gives "010" of length 3, which is listed, so focus jumps to
        // homeLineEditView. "075" is not listed and focus stays; the fourth digit, "0755", jumps
        // through the length check below.
        if (editable.length() == 3 && (
                loan.homeLineCode.equals("010")
                        || loan.homeLineCode.equals("020")
                        || loan.homeLineCode.equals("021")
                        || loan.homeLineCode.equals("022")
                        || loan.homeLineCode.equals("023")
                        || loan.homeLineCode.equals("024")
                        || loan.homeLineCode.equals("025")
                        || loan.homeLineCode.equals("027")
                        || loan.homeLineCode.equals("028")
                        || loan.homeLineCode.equals("029"))) {
            homeLineEditView.requestFocus();
        }

        // Any text of 4 or more characters moves focus, so a setText of a long code during
        // fillViews also moves it to homeLineEditView.
        if (editable.length() >= 4) {
            homeLineEditView.requestFocus();
        }

    }

    @OnTextChanged(value = R.id.home_line, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void homeLineInput(Editable editable) {
        loan.homeFixLine = editable.toString();
    }

    @OnTextChanged(value = R.id.email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void emailInput(Editable editable) {
        loan.personalEmail = editable.toString();
    }

    @OnTextChanged(value = R.id.account, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void accountInput(Editable editable) {
        String input = editable.toString();
        // Routes the shared account field into the slot of the selected type; any other
        // tempAccountType value drops the input. Because accountClick sets tempAccountType before
        // its setText, that echo lands in the newly selected slot.
        switch (loan.tempAccountType) {
            case R.id.tencent:
                loan.qqAccount = input;
                break;
            case R.id.taobao:
                loan.taobaoAccount = input;
                break;
            case R.id.jingdong:
                loan.jdAccountAccount = input;
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void passwordInput(Editable editable) {
        String input = editable.toString();
        // There is no tencent case, so with that type selected the password text is not stored
        // anywhere.
        switch (loan.tempAccountType) {
            case R.id.taobao:
                loan.taobaoPwdAccount = input;
                break;
            case R.id.jingdong:
                loan.jdAccountPwdAccount = input;
                break;
            default:
                break;
        }
    }

    @OnTextChanged(value = R.id.town, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void townInput(Editable editable) {
        loan.curTown = editable.toString();
    }

    @OnTextChanged(value = R.id.street, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void streetInput(Editable editable) {
        loan.curStreet = editable.toString();
    }

    @OnTextChanged(value = R.id.community, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void communityInput(Editable editable) {
        loan.curCommunity = editable.toString();
    }

    @OnTextChanged(value = R.id.unit_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void unitNumberInput(Editable editable) {
        loan.curUnitNumber = editable.toString();
    }

    @OnClick({R.id.tencent, R.id.taobao, R.id.jingdong})
    public void accountClick(View view) {
        // Each case sets tempAccountType first because the setText calls that follow fire
        // accountInput and passwordInput, which route by it; set later, the previous type's slot
        // would be overwritten with the new type's value. Example: switching from taobao to
        // tencent with qqAccount "123" writes "123" back into qqAccount, leaving taobaoAccount
        // untouched.
        switch (view.getId()) {
            case R.id.tencent:
                loan.tempAccountType = R.id.tencent;

                accountTencentView.setChecked(true);
                accountTaobaoView.setChecked(false);
                accountJingdongView.setChecked(false);
                accountEditView.setHint("请输入QQ号");
                accountEditView.setText(loan.qqAccount);
                accountEditView.setInputType(InputType.TYPE_CLASS_NUMBER);

                // The password field keeps whatever it last showed; it is only hidden with its
                // layout, and for this type its text is not stored.
                accountPasswordLayout.setVisibility(View.GONE);
                accountTipsView.setText("QQ号");

                accountTencentIndicator.setVisibility(View.VISIBLE);
                accountJingdongIndicator.setVisibility(View.GONE);
                accountTaobaoIndicator.setVisibility(View.GONE);
                break;
            case R.id.taobao:
                loan.tempAccountType = R.id.taobao;

                accountTencentView.setChecked(false);
                accountTaobaoView.setChecked(true);
                accountJingdongView.setChecked(false);
                accountEditView.setInputType(InputType.TYPE_CLASS_TEXT);
                accountEditView.setHint("请输入淘宝账号");
                passwordEditView.setHint("请输入淘宝密码");
                accountEditView.setText(loan.taobaoAccount);
                passwordEditView.setText(loan.taobaoPwdAccount);

                accountPasswordLayout.setVisibility(View.VISIBLE);
                accountTipsView.setText("账户");

                accountTencentIndicator.setVisibility(View.GONE);
                accountTaobaoIndicator.setVisibility(View.VISIBLE);
                accountJingdongIndicator.setVisibility(View.GONE);
                break;
            case R.id.jingdong:
                loan.tempAccountType = R.id.jingdong;

                accountTencentView.setChecked(false);
                accountTaobaoView.setChecked(false);
                accountJingdongView.setChecked(true);
                accountEditView.setInputType(InputType.TYPE_CLASS_TEXT);
                accountEditView.setHint("请输入京东账号");
                passwordEditView.setHint("请输入京东密码");
                accountEditView.setText(loan.jdAccountAccount);
                passwordEditView.setText(loan.jdAccountPwdAccount);

                accountPasswordLayout.setVisibility(View.VISIBLE);
                accountTipsView.setText("账户");

                accountTencentIndicator.setVisibility(View.GONE);
                accountTaobaoIndicator.setVisibility(View.GONE);
                accountJingdongIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Bound to two view ids, province_city_area and province_city_area_ext, so both open the same
     * picker.
     */
    @OnClick({R.id.province_city_area, R.id.province_city_area_ext})
    public void provinceSelection() {
        // Lists the first level under this root code. ProvinceListSubscriber fills the adapter and
        // shows the dialog once the query completes.
        areaDb.queryChildAreas("000000")
                .subscribe(new ProvinceListSubscriber(this));
    }

    /**
     * Shared by all three levels. It reads the adapter's listType to decide what a tap means.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AreaItemClickListener(this);

    /**
     * TextUtils.isEmpty rejects both null and "" with a toast instead of a query.
     */
    public void loadCities(String provinceAreaCode) {
        if (!TextUtils.isEmpty(provinceAreaCode)) {
            areaDb.queryChildAreas(provinceAreaCode)
                    .subscribe(new CityListSubscriber(this));
        } else {
            showToast("请选择省份");
        }
    }

    public void loadDistricts(String cityAreaCode) {
        // Only the empty string is rejected here; a null code is passed on to queryChildAreas,
        // unlike in loadCities.
        if (!"".equals(cityAreaCode)) {
            areaDb.queryChildAreas(cityAreaCode)
                    .subscribe(new DistrictListSubscriber(this));
        } else {
            showToast("请选择城市");
        }
    }

    /**
     * Copies 22 fields by plain assignment and returns dst, so any ApplyLoan field not named here
     * keeps its old value in dst. Used in both directions: from the activity to the local copy on
     * setup and refill, and from the local copy to the activity on Next. Both arguments must be
     * non-null.
     */
    private ApplyLoan copyLoan(ApplyLoan src, ApplyLoan dst) {
        dst.qqAccount = src.qqAccount;
        dst.tempAccountType = src.tempAccountType;
        dst.taobaoAccount = src.taobaoAccount;
        dst.taobaoPwdAccount = src.taobaoPwdAccount;
        dst.jdAccountAccount = src.jdAccountAccount;
        dst.jdAccountPwdAccount = src.jdAccountPwdAccount;
        dst.curProvince = src.curProvince;
        dst.curProvinceText = src.curProvinceText;
        dst.curCity = src.curCity;
        dst.curCityText = src.curCityText;
        dst.curDistrict = src.curDistrict;
        dst.curDistrictText = src.curDistrictText;
        dst.monthlyIncome = src.monthlyIncome;
        dst.monthlyOtherIncome = src.monthlyOtherIncome;
        dst.monthlyHouseholdExpense = src.monthlyHouseholdExpense;
        dst.homeLineCode = src.homeLineCode;
        dst.homeFixLine = src.homeFixLine;
        dst.personalEmail = src.personalEmail;
        dst.curTown = src.curTown;
        dst.curStreet = src.curStreet;
        dst.curCommunity = src.curCommunity;
        dst.curUnitNumber = src.curUnitNumber;

        return dst;
    }

    /**
     * Any item that is not an Integer throws ClassCastException here.
     */
    @Override public void call(Object o) {
        // The page-change stream emits Integer page indexes.
        onPageChanged((Integer) o);
    }

    /**
     * Switching on an Integer unboxes it, so a null page throws NullPointerException.
     */
    public void onPageChanged(Integer page) {
        // page 0 refills the views from the loan data
        switch (page) {
            case 0:
                fillViews();
                break;
            // Every page other than 0 is ignored.
            default:
                break;
        }
    }

    /**
     * Rebuilds the screen from the activity's loan: recopies it, restyles the step markers, fills
     * the text views, starts three area-name lookups and restores the account section. Each
     * setText fires its text callback, which writes the same value straight back into loan.
     */
    private void fillViews() {
        if (loan == null) {
            loan = new ApplyLoan();
        }
        // Unlike setupLoanData, a null activity loan is tolerated here, and the local copy is kept
        // as it was.
        if (activity.getApplyLoan() != null) {
            loan = copyLoan(activity.getApplyLoan(), loan);
        }

        monthlyIncomeEditView.requestFocus();

        stepBaseView.setBackgroundResource(R.drawable.background_step_current_red);
        stepBaseText.setTextColor(getResources().getColor(R.color.red_dark));
        baseLine.setBackgroundResource(R.drawable.background_line_step_current);
        stepOccupationView.setBackgroundResource(R.drawable.background_step_current_white);
        stepOccupationText.setTextColor(getResources().getColor(R.color.grey_darker));
        occupationLine.setBackgroundResource(R.drawable.background_line_step_current);
        stepFamilyView.setBackgroundResource(R.drawable.background_step_current_grey);
        stepFamilyText.setTextColor(getResources().getColor(R.color.grey_darker));

        // Emptied before the lookups below so no area text from an earlier fill remains.
        areaText.delete(0, areaText.length());

        monthlyIncomeEditView.setText(loan.monthlyIncome);
        monthlyOtherIncomeEditView.setText(loan.monthlyOtherIncome);
        monthlyHouseholdExpenseEditView.setText(loan.monthlyHouseholdExpense);
        homeAreaCodeEditView.setText(loan.homeLineCode);
        homeLineEditView.setText(loan.homeFixLine);
        emailEditView.setText(loan.personalEmail);

        // Each lookup subscribes on its own on the IO scheduler and delivers on the main thread,
        // so the three results may arrive in any order and after fillViews has returned.
        areaDb.queryAreaName(loan.curProvince)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProvinceNameSubscriber(this));
        areaDb.queryAreaName(loan.curCity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CityNameSubscriber(this));
        areaDb.queryAreaName(loan.curDistrict)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DistrictNameSubscriber(this));

        // Passwords are never refilled: this setText fires passwordInput, which writes "" into the
        // current type's slot, and the next two lines clear both slots whatever the type.
        passwordEditView.setText("");
        loan.jdAccountPwdAccount = "";
        loan.taobaoPwdAccount = "";
        // Any tempAccountType other than taobao or jingdong lands in default and shows the tencent
        // account view; that branch leaves the account input type, hint and tips text as they
        // were.
        switch (loan.tempAccountType) {
            case R.id.taobao:
                accountTaobaoView.setChecked(true);
                accountJingdongView.setChecked(false);
                accountTencentView.setChecked(false);

                accountTaobaoIndicator.setVisibility(View.VISIBLE);
                accountJingdongIndicator.setVisibility(View.GONE);
                accountTencentIndicator.setVisibility(View.GONE);

                accountPasswordLayout.setVisibility(View.VISIBLE);
                accountEditView.setInputType(InputType.TYPE_CLASS_TEXT);
                accountEditView.setHint("请输入淘宝账号");
                accountTipsView.setText("账户");
                accountEditView.setText(loan.taobaoAccount);
                break;
            case R.id.jingdong:
                accountJingdongView.setChecked(true);
                accountTaobaoView.setChecked(false);
                accountTencentView.setChecked(false);

                accountTaobaoIndicator.setVisibility(View.GONE);
                accountJingdongIndicator.setVisibility(View.VISIBLE);
                accountTencentIndicator.setVisibility(View.GONE);

                accountPasswordLayout.setVisibility(View.VISIBLE);
                accountEditView.setInputType(InputType.TYPE_CLASS_TEXT);
                accountEditView.setHint("请输入京东账号");
                accountTipsView.setText("账户");
                accountEditView.setText(loan.jdAccountAccount);
                break;
            default:
                accountTencentView.setChecked(true);
                accountJingdongView.setChecked(false);
                accountTaobaoView.setChecked(false);

                accountTaobaoIndicator.setVisibility(View.GONE);
                accountJingdongIndicator.setVisibility(View.GONE);
                accountTencentIndicator.setVisibility(View.VISIBLE);

                accountPasswordLayout.setVisibility(View.GONE);
                accountEditView.setText(loan.qqAccount);
                break;
        }

        // Set last, after the account section, so any focus moves from the area-code callback have
        // already happened.
        townEditView.setText(loan.curTown);
        streetEditView.setText(loan.curStreet);
        communityEditView.setText(loan.curCommunity);
        unitNumberEditView.setText(loan.curUnitNumber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops page events after the views are unbound, so a later page 0 cannot reach null
        // views.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Cleared here too, so a recreated view starts with no area text.
        areaText.setLength(0);
        // Unbinding nulls the @Bind fields, so nothing may touch them after this line.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.next_button)
    public void onNextButtonClick() {
        // Validation reads only the local loan. When it returns false, the activity's loan keeps
        // its previous values and the page is not submitted.
        if (activity != null && ApplyLoanValidator.validateIncomeAndAddress(loan)) {
            // copyLoan writes into the activity's object in place, so its return value is not
            // needed. The copy comes before submitCurrentPage, so anything that call reads from
            // getApplyLoan already holds this page's values.
            copyLoan(loan, activity.getApplyLoan());
            activity.submitCurrentPage();
        }
    }
}

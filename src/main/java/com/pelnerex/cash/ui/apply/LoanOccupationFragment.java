/*
 * Collects the occupation part of a loan application: school details for one social status,
 * employer details for another, and the employer's province, city and district. Text watchers copy
 * typed values into the page's loan copy as they change, while pickers write the chosen code into
 * that copy and the display text into the field. Area picks run as a chain inside the shared
 * dialog, and each pick queries AreaDatabase for the next level. When the activity's page stream
 * emits 1, fillViews reloads the copy from the activity, redraws every field and resolves the
 * stored area codes back to names.
 */
package com.pelnerex.cash.ui.apply;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.Selection;
import com.pelnerex.cash.data.db.AreaDatabase;
import com.pelnerex.cash.ui.BaseFragment;
import com.pelnerex.cash.ui.misc.DayHiddenDatePickerDialog;
import com.pelnerex.cash.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Work information input page
 */
public class LoanOccupationFragment extends BaseFragment implements Action1 {

    /**
     * Work and school page of the loan application. It edits its own ApplyLoan copy, and the
     * activity's loan changes only when the next button passes validation. One dialog serves every
     * picker. Each opener sets the adapter's listType, and the item click handler uses that
     * number to pick the field to fill: 1–6, 10 and 11 for the selection list, 7–9 for province,
     * city and district.
     */
    @Bind(R.id.et_school)
    public EditText schoolView;

    @Bind(R.id.et_enroll_year)
    public EditText enrollYearView;

    @Bind(R.id.et_school_system)
    public EditText schoolSystemView;

    /**
     * Besides its text, this view's tag holds the chosen month as yyyy-MM. workStartTimeInput
     * copies the tag, not the shown text, into the loan.
     */
    @Bind(R.id.tv_work_start_time)
    public EditText workStartTimeView;

    @Bind(R.id.et_service_year)
    public EditText serviceYearView;

    @Bind(R.id.et_company_name)
    public EditText companyNameView;

    @Bind(R.id.et_home_address)
    public EditText unitAddressView;

    @Bind(R.id.et_area_code)
    public EditText areaCodeView;

    @Bind(R.id.et_unit_telephone)
    public EditText unitTelephoneView;

    @Bind(R.id.et_unit_extension_number)
    public EditText unitExtensionTelephoneView;

    @Bind(R.id.et_occupation_category)
    public EditText eduBackgroundView;

    @Bind(R.id.et_marital_status)
    public EditText socialStatusView;

    @Bind(R.id.et_industry)
    public EditText industryCategoryView;

    @Bind(R.id.tv_work_title)
    public TextView workTitleView;

    @Bind(R.id.et_town)
    public EditText townView;

    @Bind(R.id.et_department)
    public EditText departmentView;

    @Bind(R.id.et_unit_attr)
    public EditText unitNatureView;

    /**
     * Shown when the social status is SI01. workerLayout and serviceYearLayout are shown together
     * when it is SI02.
     */
    @Bind(R.id.ll_student_info)
    public LinearLayout studentLayout;

    @Bind(R.id.ll_worker_info)
    public LinearLayout workerLayout;

    @Bind(R.id.ll_service_year)
    public LinearLayout serviceYearLayout;

    @Bind(R.id.iv_base_info)
    ImageView stepBaseView;

    @Bind(R.id.iv_occupation_info)
    ImageView stepOccupationView;

    @Bind(R.id.iv_family_info)
    ImageView stepFamilyView;

    @Bind(R.id.tv_base_info)
    TextView stepBaseText;

    @Bind(R.id.tv_occupation_info)
    TextView stepOccupationText;

    @Bind(R.id.tv_family_info)
    TextView stepFamilyText;

    @Bind(R.id.divider_base)
    View baseLine;

    @Bind(R.id.divider_occupation)
    View occupationLine;

    /**
     * Its content is swapped between selectionListView and areaListView by each opener, so the
     * list on screen is whichever one setContentView received last.
     */
    Dialog dialog;
    private SelectionAdapter selectionAdapter;
    private ListView selectionListView;
    CityAdapter areaAdapter;
    ListView areaListView;
    AreaDatabase areaDatabase;
    /**
     * Running address label. A province pick resets it, and city and district picks each append a
     * space and a name, so the city and district parts build on the label a province pick started.
     */
    StringBuilder addressText = new StringBuilder();
    /**
     * Codes of the last picked province and city. They are used as parents for the next child
     * query, and fillViews seeds them from the loan.
     */
    String provinceCode;
    String cityCode;
    /**
     * Null until initLoan runs in onViewCreated, which is why each text watcher checks it first.
     */
    ApplyLoan loan;
    private LoanActivity activity;
    private Subscription subscription;
    /**
     * Enroll-year choices built by initDatePicker: the current year and the six before it.
     */
    private List<Selection> yearList;

    /**
     * Shared by the date listener and initDatePicker. onDateSet moves it to the picked month, so
     * after a pick it no longer holds today.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Produces the year and the zero-padded month joined by a hyphen. This is the form stored in
     * loan.currentWorkStartTime.
     */
    static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // month arrives zero-based, hence the +1. The shown text has no padding, so month
            // index 2 shows as 3.
            workStartTimeView.setText(year + " - " + (month + 1));
            // Day 0 of the following month rolls back, in the default lenient calendar, to the
            // last day of the picked month. Month index 2 becomes set(year, 3, 0), which resolves
            // to 31 March, so the format below yields the picked month as "-03".
            calendar.set(year, month + 1, 0, 0, 0, 0);
            Date d = calendar.getTime();
            // setText above has already fired workStartTimeInput while the tag still held the
            // previous month, so the tag and the loan field are written afterwards to carry the
            // new value.
            workStartTimeView.setTag(monthFormat.format(d));
            loan.currentWorkStartTime = monthFormat.format(d);
        }
    };
    private DayHiddenDatePickerDialog datePickerDialog;

    /**
     * pageChanges emits page indexes; the cast fails for any item that is not an Integer.
     */
    @Override
    public void call(Object o) {
        onStepSelected((Integer) o);
    }

    public static LoanOccupationFragment newInstance() {
        return new LoanOccupationFragment();
    }

    @Override
    public String pageName() {
        return "loans_page_3";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Set before the view exists; provinceSelection and fillViews both query it.
        areaDatabase = AreaDatabase.getInstance(CashApp.from(activity));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_loan_occupation, container, false);
        // Binding attaches the text watchers here, before onViewCreated creates loan.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initLoan must run first because it creates loan, the dialog and both list views that the
        // pickers and watchers use.
        initLoan();
        initDatePicker();
        // Asks for focus on the base step icon rather than on an input field; fillViews does the
        // same.
        stepBaseView.requestFocus();
    }

    private void initDatePicker() {
        // Starts at the calendar's date, which is today on first creation. setMaxDate stops a
        // future month from being picked.
        datePickerDialog = new DayHiddenDatePickerDialog(getActivity(), dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        // The loop builds seven entries from this year back by six: with year Y, the list is Y,
        // Y-1 and so on down to Y-6.
        int current = calendar.get(Calendar.YEAR);

        yearList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Selection s = new Selection();
            // Code and typeId stay empty, so the enroll-year pick stores the item's text instead
            // of its code.
            s.code = "";
            s.typeId = "";
            s.text = String.valueOf(current - i);
            yearList.add(s);
        }
    }

    private void initLoan() {
        // The cast needs a LoanActivity host. With no activity, the loan, the lists and the dialog
        // are never created.
        activity = (LoanActivity) getActivity();
        if (activity != null) {
            // Errors from the page stream are dropped by the empty handler. The subscription is
            // kept so onDestroyView can end it.
            subscription = activity.pageChanges().subscribe(this, (throwable) -> {
            });
            loan = new ApplyLoan();
            // copyLoanFields returns its target, so the fresh instance receives the activity's
            // work and school fields.
            loan = copyLoanFields(activity.getApplyLoan(), loan);
            initListViews();
        }
    }

    private void initListViews() {
        selectionListView = new ListView(activity);
        selectionAdapter = new SelectionAdapter(activity);
        selectionListView.setAdapter(selectionAdapter);
        selectionListView.setOnItemClickListener((parent, view, index, id) -> {
            SelectionAdapter adapter = (SelectionAdapter) parent.getAdapter();
            String selectedText = adapter.getSelection(index).text;
            String selectedCode = adapter.getSelection(index).code;
            // listType was set by whichever picker opened the dialog. A value without a case
            // still dismisses it.
            switch (adapter.listType) {
                case 1:
                    eduBackgroundView.setText(selectedText);
                    loan.eduBackground = selectedCode;
                    break;
                case 2:
                    socialStatusView.setText(selectedText);
                    loan.socialStatus = selectedCode;
                    // This switch goes by the displayed text. fillViews makes the same choice
                    // from the stored codes "SI01" and "SI02" instead.
                    switch (selectedText) {
                        case "学生":
                            studentLayout.setVisibility(View.VISIBLE);
                            workerLayout.setVisibility(View.GONE);
                            serviceYearLayout.setVisibility(View.GONE);
                            // Student branch: the work fields in the loan and their views are
                            // cleared, so old work values do not reach the activity's loan on the
                            // next click.
                            clearWorkInfo();
                            break;
                        case "在职人员":
                            studentLayout.setVisibility(View.GONE);
                            workerLayout.setVisibility(View.VISIBLE);
                            serviceYearLayout.setVisibility(View.VISIBLE);
                            // Worker branch: the school fields are cleared instead.
                            clearSchoolInfo();
                            break;
                        default:
                            studentLayout.setVisibility(View.GONE);
                            workerLayout.setVisibility(View.GONE);
                            serviceYearLayout.setVisibility(View.GONE);
                            // Any other status hides all three sections and clears both sets of
                            // fields.
                            clearWorkInfo();
                            clearSchoolInfo();
                            break;
                    }
                    break;
                case 3:
                    industryCategoryView.setText(selectedText);
                    loan.industryCategory = selectedCode;
                    break;
                case 4:
                    schoolSystemView.setText(selectedText);
                    loan.schoolSystem = selectedCode;
                    break;
                case 5:
                    unitNatureView.setText(selectedText);
                    loan.unitNature = selectedCode;
                    break;
                case 6:
                    workTitleView.setText(selectedText);
                    loan.title = selectedCode;
                    break;
                case 10:
                    serviceYearView.setText(selectedText);
                    loan.serviceYear = selectedCode;
                    break;
                case 11:
                    // Year items have an empty code, so the text itself is stored and the suffix
                    // is added only to the display; fillViews adds the suffix back the same way.
                    enrollYearView.setText(selectedText + "年");
                    loan.enrollYear = selectedText;
                    break;
            }
            dialog.dismiss();
        });

        areaListView = new ListView(activity);
        areaAdapter = new CityAdapter(activity);
        areaListView.setAdapter(areaAdapter);
        // Handles all three area levels in one listener, keyed by the listType that the last query
        // set.
        areaListView.setOnItemClickListener(((parent, view, index, id) -> {
            CityAdapter adapter = (CityAdapter) parent.getAdapter();
            String areaName = adapter.getCity(index).areaName;
            String areaCode = adapter.getCity(index).areaCode;
            switch (adapter.listType) {
                case 7: {
                    // A province pick starts the label over and drops the earlier city and
                    // district, both here and in the loan.
                    addressText.delete(0, addressText.length());
                    addressText.append(areaName);
                    // With cityCode empty, loadDistricts shows a toast instead of querying until a
                    // city is picked.
                    cityCode = "";
                    unitAddressView.setText(addressText.toString());
                    provinceCode = areaCode;
                    loan.unitProvince = areaCode;
                    loan.unitProvinceText = areaName;
                    loan.unitCity = "";
                    loan.unitCityText = "";
                    loan.unitDistrict = "";
                    loan.unitDistrictText = "";
                    // 这些地区不再加载城市列表
                    if ("810000".equals(areaCode) || "710000".equals(areaCode) || "820000".equals(areaCode)) {
                        dialog.dismiss();
                    } else {
                        // Keeps the dialog open and swaps in the city list once the query
                        // completes.
                        loadCities();
                    }
                    break;
                }
                case 8: {
                    // Appends to the label that the province pick started, since this city list is
                    // loaded from case 7.
                    addressText.append(" ");
                    addressText.append(areaName);
                    // The old district belonged to the previous city, so its code and name are
                    // dropped until a new one is picked.
                    loan.unitDistrict = "";
                    loan.unitDistrictText = "";
                    unitAddressView.setText(addressText.toString());
                    cityCode = areaCode;
                    loan.unitCity = areaCode;
                    loan.unitCityText = areaName;
                    // 加载区县
                    loadDistricts();
                    break;
                }
                // A district pick ends the chain and closes the dialog.
                case 9: {
                    addressText.append(" ");
                    addressText.append(areaName);
                    unitAddressView.setText(addressText.toString());
                    loan.unitDistrict = areaCode;
                    loan.unitDistrictText = areaName;
                    dialog.dismiss();
                    break;
                }
            }
        }));

        // Created once per view and reused by every picker.
        dialog = new Dialog(activity, R.style.dark_dialog);
        dialog.setOnShowListener(new DialogShowListener(activity));
    }

    @OnClick({R.id.et_home_address, R.id.text_unit_address})
    public void provinceSelection() {
        // queryChildAreas with the fixed code "000000" supplies the province list.
        areaDatabase.queryChildAreas("000000").subscribe(new Subscriber<Cursor>() {
            @Override
            public void onCompleted() {
                // The dialog opens in onCompleted, after onNext has loaded the adapter, so the
                // list is ready before it shows. If the query fails, onError does nothing and no
                // dialog appears.
                dialog.setContentView(areaListView);
                dialog.setTitle(getResources().getString(R.string.string_province));
                dialog.show();
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Cursor cursor) {
                showProvinces(cursor);
            }

            public void showProvinces(Cursor cursor) {
                // listType 7 routes the next pick to the province case.
                areaAdapter.listType = 7;
                // The province list is read with readCityListWithChongqing, while the city and
                // district lists use readCityList.
                areaAdapter.setCities(ApplyLoanValidator.readCityListWithChongqing(cursor));
                // The cursor is closed once the adapter holds the list it was read into.
                cursor.close();
            }
        });
    }

    public void loadCities() {
        // An empty code shows a toast instead of querying. Case 7 sets provinceCode just before
        // calling this.
        if (!"".equals(provinceCode)) {
            areaDatabase.queryChildAreas(provinceCode).subscribe(new Subscriber<Cursor>() {
                @Override
                public void onCompleted() {
                    dialog.setContentView(areaListView);
                    dialog.setTitle(getResources().getString(R.string.string_city));
                    dialog.show();
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(Cursor cursor) {
                    showCities(cursor);
                }

                public void showCities(Cursor cursor) {
                    areaAdapter.listType = 8;
                    areaAdapter.setCities(ApplyLoanValidator.readCityList(cursor));
                    cursor.close();
                }
            });
        } else {
            showToast("请选择省份");
        }
    }

    public void loadDistricts() {
        if (!"".equals(cityCode)) {
            // cityCode is set by case 8 just before this runs; an empty code shows a toast
            // instead.
            areaDatabase.queryChildAreas(cityCode).subscribe(new Subscriber<Cursor>() {
                @Override
                public void onCompleted() {
                    dialog.setContentView(areaListView);
                    dialog.setTitle(getResources().getString(R.string.string_district));
                    dialog.show();
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(Cursor cursor) {
                    showDistricts(cursor);
                }

                public void showDistricts(Cursor cursor) {
                    areaAdapter.listType = 9;
                    areaAdapter.setCities(ApplyLoanValidator.readCityList(cursor));
                    cursor.close();
                }
            });
        } else {
            showToast("请选择城市");
        }
    }

    @OnClick({R.id.tv_work_start_time, R.id.iv_work_start_time_selector})
    public void workStartTimeSelection() {
        // The month picker is a separate dialog from the shared list dialog, and its listener
        // writes the result.
        datePickerDialog.show();
    }

    @OnClick({R.id.et_enroll_year, R.id.iv_enroll_year_selector})
    public void enrollYearClicked() {
        // listType must be set before show, because the item handler reads it at click time.
        selectionAdapter.listType = 11;
        selectionAdapter.setItems(yearList, "年");
        // setItems runs before setContentView, so the dialog shows the new items rather than the
        // previous picker's.
        dialog.setContentView(selectionListView);
        dialog.setTitle("入学年份");
        dialog.show();
    }

    @OnClick({R.id.et_unit_attr, R.id.iv_unit_attr_selector})
    public void unitNatureSelection() {
        selectionAdapter.listType = 5;
        // Items come from a string resource parsed by StringUtils.parseSelections. The loan
        // receives the picked item's code, and the field receives its text.
        selectionAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.string_unit_nature)));
        dialog.setContentView(selectionListView);
        dialog.setTitle("单位性质");
        dialog.show();
    }

    @OnClick({R.id.et_school_system, R.id.iv_school_selector})
    public void schoolSystemSelection() {
        selectionAdapter.listType = 4;
        selectionAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.string_school_system)));
        dialog.setContentView(selectionListView);
        dialog.setTitle("学制");
        dialog.show();
    }

    @OnClick({R.id.et_occupation_category, R.id.iv_occupation_category_selector})
    public void eduSelection() {
        selectionAdapter.listType = 1;
        selectionAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.string_education)));
        dialog.setContentView(selectionListView);
        dialog.setTitle("教育程度");
        dialog.show();
    }

    @OnClick({R.id.et_marital_status, R.id.iv_marital_status_selector})
    public void socialStatusSelection() {
        // A social status pick also changes which sections show and clears the fields of the
        // hidden section.
        selectionAdapter.listType = 2;
        selectionAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.string_social_status)));
        dialog.setContentView(selectionListView);
        dialog.setTitle("社会身份");
        dialog.show();
    }

    @OnClick({R.id.et_industry, R.id.iv_industry_selector})
    public void industryCategorySelection() {
        selectionAdapter.listType = 3;
        selectionAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.string_industry_category)));
        dialog.setContentView(selectionListView);
        dialog.setTitle("行业");
        dialog.show();
    }

    @OnClick({R.id.tv_work_title, R.id.iv_work_title_selector})
    public void workTitleSelection() {
        selectionAdapter.listType = 6;
        selectionAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.string_work_title)));
        dialog.setContentView(selectionListView);
        dialog.setTitle("职位");
        dialog.show();
    }

    @OnClick({R.id.et_service_year, R.id.iv_service_year_selector})
    public void serviceYearSelection() {
        selectionAdapter.listType = 10;
        selectionAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.string_work_year_range)));
        dialog.setContentView(selectionListView);
        dialog.setTitle("工作年限");
        dialog.show();
    }

    @OnTextChanged(value = R.id.et_school, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void schoolInput(Editable editable) {
        // Changes that arrive before initLoan, or when no activity was attached, are skipped
        // because loan is null.
        if (loan != null) {
            loan.school = editable.toString();
        }
    }

    @OnTextChanged(value = R.id.et_town, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void unitDetailAddressInput(Editable editable) {
        if (loan != null) {
            loan.unitTown = editable.toString();
        }
    }

    @OnTextChanged(value = R.id.et_department, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void departmentInput(Editable editable) {
        if (loan != null) {
            loan.department = editable.toString();
        }
    }

    @OnTextChanged(value = R.id.tv_work_start_time, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void workStartTimeInput(Editable editable) {
        if (loan != null) {
            // Copies the tag, not the text. A blank tag, as set by fillViews and clearWorkInfo,
            // leaves the loan value as it is.
            if (!StringUtils.isBlank((String) workStartTimeView.getTag())) {
                loan.currentWorkStartTime = (String) workStartTimeView.getTag();
            }
        }
    }

    @OnTextChanged(value = R.id.et_company_name, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void companyNameInput(Editable editable) {
        if (loan != null) {
            loan.companyName = editable.toString();
        }
    }

    @OnTextChanged(value = R.id.et_area_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void areaCodeInput(Editable editable) {
        if (loan != null) {
            loan.unitAreaCode = editable.toString();
            // Codes on this fixed three-digit list move focus at three characters, and any code
            // reaching four characters moves it too. Typing 021 jumps after the third digit, while
            // 0123 waits for the fourth, since 012 is not on the list.
            if (editable.length() == 3 && (loan.unitAreaCode.equals("010") ||
                    loan.unitAreaCode.equals("020") || loan.unitAreaCode.equals("021") ||
                    loan.unitAreaCode.equals("022") || loan.unitAreaCode.equals("023") ||
                    loan.unitAreaCode.equals("024") || loan.unitAreaCode.equals("025") ||
                    loan.unitAreaCode.equals("027") || loan.unitAreaCode.equals("028") ||
                    loan.unitAreaCode.equals("029"))) {
                unitTelephoneView.requestFocus();
            }
            if (editable.length() >= 4) {
                unitTelephoneView.requestFocus();
            }
        }
    }

    @OnTextChanged(value = R.id.et_unit_telephone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void unitTelephoneInput(Editable editable) {
        if (loan != null) {
            loan.unitTelephone = editable.toString();
        }
    }

    @OnTextChanged(value = R.id.et_unit_extension_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void unitExtensionTelephoneInput(Editable editable) {
        if (loan != null) {
            loan.unitExtensionTelephone = editable.toString();
        }
    }

    /**
     * Resets every work field in the loan, including the province, city and district codes and
     * names, along with the matching views.
     */
    final void clearWorkInfo() {
        loan.serviceYear = "";
        loan.currentWorkStartTime = "";
        loan.companyName = "";
        loan.unitTown = "";
        loan.unitAreaCode = "";
        loan.department = "";
        loan.unitTelephone = "";
        loan.industryCategory = "";
        loan.unitNature = "";
        loan.title = "";
        loan.unitProvince = "";
        loan.unitCity = "";
        loan.unitDistrict = "";
        loan.unitProvinceText = "";
        loan.unitCityText = "";
        loan.unitDistrictText = "";
        loan.unitExtensionTelephone = "";

        // Empties the address label so that a later province pick starts from nothing.
        addressText.delete(0, addressText.length());
        // The tag is blanked before the text, so the watcher fired by setText does not copy the
        // old month back into the loan.
        workStartTimeView.setTag("");
        // Each setText here also fires any bound text watcher, which writes the same empty value
        // into the loan.
        workStartTimeView.setText("");
        unitExtensionTelephoneView.setText("");
        townView.setText("");
        departmentView.setText("");
        companyNameView.setText("");
        unitNatureView.setText("");
        serviceYearView.setText("");
        areaCodeView.setText("");
        unitAddressView.setText("");
        unitTelephoneView.setText("");
        industryCategoryView.setText("");
        workTitleView.setText("");
    }

    final void clearSchoolInfo() {
        // Clears the school fields in both the loan and the views when a status other than the
        // student one is picked.
        loan.school = "";
        loan.enrollYear = "";
        loan.schoolSystem = "";

        schoolView.setText("");
        enrollYearView.setText("");
        schoolSystemView.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view subscribes again in initLoan, so the old subscription is ended here and stops
        // calling fillViews.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The label is rebuilt by a province pick, so the old text is dropped together with the
        // view.
        addressText.setLength(0);
        // unbind sets the view fields to null, so calls that still reach this fragment afterwards
        // find them null.
        ButterKnife.unbind(this);
    }

    public void onStepSelected(Integer index) {
        // Only index 1 refills the page; other indexes leave it as it is.
        if (index.intValue() == 1) {
            fillViews();
        }
    }

    /**
     * Copies the work and school fields from one loan to the other and returns the target. Other
     * fields of the target are untouched, so copying into the activity's loan keeps the values set
     * by other pages.
     */
    private ApplyLoan copyLoanFields(ApplyLoan from, ApplyLoan to) {
        to.currentWorkStartTime = from.currentWorkStartTime;
        to.eduBackground = from.eduBackground;
        to.socialStatus = from.socialStatus;
        to.industryCategory = from.industryCategory;
        to.schoolSystem = from.schoolSystem;
        to.unitNature = from.unitNature;
        to.title = from.title;
        to.serviceYear = from.serviceYear;
        to.enrollYear = from.enrollYear;
        to.unitProvince = from.unitProvince;
        to.unitProvinceText = from.unitProvinceText;
        to.unitCity = from.unitCity;
        to.unitCityText = from.unitCityText;
        to.unitDistrict = from.unitDistrict;
        to.unitDistrictText = from.unitDistrictText;
        to.school = from.school;
        to.unitTown = from.unitTown;
        to.department = from.department;
        to.companyName = from.companyName;
        to.unitAreaCode = from.unitAreaCode;
        to.unitTelephone = from.unitTelephone;
        to.unitExtensionTelephone = from.unitExtensionTelephone;
        return to;
    }

    private void fillViews() {
        // loan is already set by initLoan unless no activity was attached at that time.
        if (loan == null) {
            loan = new ApplyLoan();
        }
        // Reloads from the activity, so edits that a passing next click did not save are replaced.
        if (activity.getApplyLoan() != null) {
            loan = copyLoanFields(activity.getApplyLoan(), loan);
        }

        // Redraws the step header, with the base and occupation icons on white text and the family
        // step on secondary text.
        stepBaseView.requestFocus();
        stepBaseView.setBackgroundResource(R.drawable.icon_base);
        stepBaseText.setTextColor(getResources().getColor(R.color.white));
        baseLine.setBackgroundResource(R.drawable.running_step);
        stepOccupationView.setBackgroundResource(R.drawable.icon_position);
        stepOccupationText.setTextColor(getResources().getColor(R.color.white));
        occupationLine.setBackgroundResource(R.drawable.dashed_line);
        stepFamilyView.setBackgroundResource(R.drawable.icon_family);
        stepFamilyText.setTextColor(getResources().getColor(R.color.text_secondary));

        // Pickers store codes, so each coded field is shown by passing its code with the same
        // parsed resource list that the matching picker uses to StringUtils.getSelectionText.
        eduBackgroundView.setText(StringUtils.getSelectionText(loan.eduBackground,
                StringUtils.parseSelections(getResources().getString(R.string.string_education))));
        socialStatusView.setText(StringUtils.getSelectionText(loan.socialStatus,
                StringUtils.parseSelections(getResources().getString(R.string.string_social_status))));
        // Same visibility rule as the social status picker but decided by the stored code; unlike
        // the picker, nothing is cleared here.
        if ("SI01".equals(loan.socialStatus)) {
            studentLayout.setVisibility(View.VISIBLE);
            workerLayout.setVisibility(View.GONE);
            serviceYearLayout.setVisibility(View.GONE);
        } else if ("SI02".equals(loan.socialStatus)) {
            studentLayout.setVisibility(View.GONE);
            workerLayout.setVisibility(View.VISIBLE);
            serviceYearLayout.setVisibility(View.VISIBLE);
        } else {
            studentLayout.setVisibility(View.GONE);
            workerLayout.setVisibility(View.GONE);
            serviceYearLayout.setVisibility(View.GONE);
        }

        // TextView.setText turns null into empty text and the watcher writes that back, so a null
        // school becomes an empty string in the loan.
        schoolView.setText(loan.school);

        // Shown with the same suffix the enroll picker adds, or left empty when no year is stored.
        String enrollText = StringUtils.isBlank(loan.enrollYear) ? "" : loan.enrollYear + "年";
        enrollYearView.setText(enrollText);

        // With a blank tag, this and later text changes do not overwrite loan.currentWorkStartTime.
        workStartTimeView.setTag("");
        workStartTimeView.setText(loan.currentWorkStartTime);
        schoolSystemView.setText(StringUtils.getSelectionText(loan.schoolSystem,
                StringUtils.parseSelections(getResources().getString(R.string.string_school_system))));
        companyNameView.setText(loan.companyName);
        // Setting the area code fires areaCodeInput, which may move focus to the telephone field
        // if the stored code is long enough.
        areaCodeView.setText(loan.unitAreaCode);
        departmentView.setText(loan.department);
        unitTelephoneView.setText(loan.unitTelephone);
        unitExtensionTelephoneView.setText(loan.unitExtensionTelephone);
        townView.setText(loan.unitTown);
        serviceYearView.setText(StringUtils.getSelectionText(loan.serviceYear,
                StringUtils.parseSelections(getResources().getString(R.string.string_work_year_range))));
        industryCategoryView.setText(StringUtils.getSelectionText(loan.industryCategory,
                StringUtils.parseSelections(getResources().getString(R.string.string_industry_category))));
        workTitleView.setText(StringUtils.getSelectionText(loan.title,
                StringUtils.parseSelections(getResources().getString(R.string.string_work_title))));
        unitNatureView.setText(StringUtils.getSelectionText(loan.unitNature,
                StringUtils.parseSelections(getResources().getString(R.string.string_unit_nature))));

        // Kept equal to the loan's codes, as a province or city pick would leave them.
        provinceCode = loan.unitProvince;
        cityCode = loan.unitCity;
        // Filled in three steps of a flatMap chain: province name, then city name, then district
        // name. Each read closes its cursor before the next query starts, and the work runs on the
        // io scheduler with results on the main thread.
        String names[] = new String[3];
        // update unit address text
        areaDatabase.queryAreaName(loan.unitProvince).flatMap(cursor -> readProvinceName(cursor, names))
                .flatMap(cursor -> readCityName(cursor, names))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Cursor>() {
                    @Override
                    public void onCompleted() {
                        // A level with no matching row leaves its slot null, so each blank slot is
                        // set to empty before the label is built.
                        if (StringUtils.isBlank(names[0])) {
                            names[0] = "";
                        }
                        if (StringUtils.isBlank(names[1])) {
                            names[1] = "";
                        }
                        if (StringUtils.isBlank(names[2])) {
                            names[2] = "";
                        }
                        // Joins the three names with single spaces, so a province name P alone
                        // shows as P followed by two spaces.
                        unitAddressView.setText(new StringBuilder(names[0]).append(" ").append(names[1]).append(" ").append(names[2]));
                        // The names found here replace the area texts stored in the loan.
                        loan.unitProvinceText = names[0];
                        loan.unitCityText = names[1];
                        loan.unitDistrictText = names[2];
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(Cursor cursor) {
                        readDistrictName(cursor);
                    }

                    public void readDistrictName(Cursor cursor) {
                        // If several rows come back, the last row's name is kept; with none,
                        // names[2] stays null.
                        while (cursor.moveToNext()) {
                            names[2] = cursor.getString(cursor.getColumnIndex("area_name"));
                        }
                        cursor.close();
                    }
                });
    }

    /**
     * Second step of the chain: records the city name and returns the district lookup for the next
     * stage.
     */
    public Observable<Cursor> readCityName(Cursor cursor, String[] names) {
        while (cursor.moveToNext()) {
            names[1] = cursor.getString(cursor.getColumnIndex("area_name"));
        }
        cursor.close();
        return areaDatabase.queryAreaName(loan.unitDistrict);
    }

    /**
     * First step of the chain: records the province name and returns the city lookup.
     */
    public Observable<Cursor> readProvinceName(Cursor cursor, String[] names) {
        while (cursor.moveToNext()) {
            names[0] = cursor.getString(cursor.getColumnIndex("area_name"));
        }
        cursor.close();
        return areaDatabase.queryAreaName(loan.unitCity);
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClick() {
        // Validation runs on the page's copy. If it fails, nothing is copied and the page stays.
        if (activity != null && ApplyLoanValidator.validateWorkInfo(loan)) {
            // Writes back only the fields that copyLoanFields lists, then asks the activity to
            // move to the next page.
            copyLoanFields(loan, activity.getApplyLoan());
            activity.submitCurrentPage();
        }
    }
}

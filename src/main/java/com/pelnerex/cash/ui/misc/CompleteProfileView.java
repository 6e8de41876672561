/*
 * Renders a profile form inside a scroll view and submits it for real-name authentication. The
 * constructor inflates the layout and binds the views, then builds one shared pickerDialog with
 * two lists: a bank list filled from a string resource, and an area list that shows provinces
 * first and then the chosen province's cities, both read from AreaDatabase. Picked values go into
 * view tags and the bankProvince/bankCity fields. completeProfile checks these values before
 * calling realNameAuth. On success it stores an updated User and sends message 1 to the handler
 * passed in at construction, and detaching from the window cancels a pending request.
 */
package com.pelnerex.cash.ui.misc;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.R;
import com.pelnerex.cash.data.ServiceLocator;
import com.pelnerex.cash.data.api.model.City;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.db.AreaDatabase;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;
import com.pelnerex.cash.ui.apply.ApplyLoanValidator;
import com.pelnerex.cash.ui.apply.CityAdapter;
import com.pelnerex.cash.ui.apply.SelectionAdapter;
import com.pelnerex.cash.util.KeyboardUtils;
import com.pelnerex.cash.util.StringUtils;
import com.pelnerex.cash.util.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.Subscription;

public class CompleteProfileView extends ScrollView
{

    @Bind(R.id.editName)
    public EditText       editName;
    @Bind(R.id.editIdentityCardNumber)
    public EditText       editIdentityCardNumber;
    @Bind(R.id.expDateText)
    public TextView       expDateText;
    @Bind(R.id.bankNameView)
    public EditText       bankNameView;
    @Bind(R.id.bankAreaView)
    public EditText       bankAreaView;
    @Bind(R.id.bankCodeView)
    public EditText       bankCodeView;
    @Bind(R.id.checkBoxView)
    public CheckBox       checkBoxView;
    @Bind(R.id.tipsView)
    TextView              tipsView;
    @Bind(R.id.oldUserTipsView)
    LinearLayout          oldUserTipsView;
    /**
     * Shared by the date picker's initial values and minimum date and by dateSetListener, which
     * overwrites it on every pick.
     */
    final Calendar        calendar   = Calendar.getInstance();
    /**
     * Shows the picked date with the month plus one, because DatePicker months start at zero. It
     * stores in the tag that same day at midnight, formatted by dateFormat. completeProfile
     * submits the tag, not the displayed text.
     */
    private final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener()
                                     {
                                         @Override
                                         public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                 int dayOfMonth)
                                         {
                                             expDateText.setText(year + " - " + (monthOfYear + 1) + " - "
                                                     + dayOfMonth);

                                             calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);

                                             Date dateTime = calendar.getTime();

                                             expDateText.setTag(dateFormat.format(dateTime));
                                         }
                                     };
    private LoadingDialog progressDialog;
    private Subscription  realNameSubscription;
    private Context       context;

    private DatePickerDialog datePickerDialog;
    private SelectionAdapter bankAdapter;
    private AreaDatabase     areaDatabase;
    /**
     * Holds the text shown in bankAreaView: the province name, then a space and the city name once
     * a city is picked.
     */
    StringBuilder            areaNameBuilder = new StringBuilder();
    Handler handler;

    public CompleteProfileView(Context context, Handler handler)
    {
        super(context);

        this.handler = handler;

        initViews(context);
        initAdapters(context);
    }

    /**
     * showTips and hideTips swap the visibility of tipsView and oldUserTipsView, so after either
     * call exactly one of the two is visible.
     */
    public void showTips()
    {
        tipsView.setVisibility(VISIBLE);
        oldUserTipsView.setVisibility(GONE);
    }

    public void hideTips()
    {
        tipsView.setVisibility(GONE);
        oldUserTipsView.setVisibility(VISIBLE);
    }

    private void initViews(Context context)
    {
        this.context = context;
        // Inflates into this view itself, which is what lets ButterKnife.bind(this) on the next
        // line find the bound ids.
        inflate(context, R.layout.complete_profile_layout_v2, this);
        ButterKnife.bind(this);

        progressDialog = new LoadingDialog(context);
        // Not cancelable, so the user cannot close it while a submit is running; hideProgress
        // closes it.
        progressDialog.setCancelable(false);

        datePickerDialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT,
                dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // The earliest selectable date is one day after the moment this view was built.
        datePickerDialog.getDatePicker()
                .setMinDate(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);

        // completeProfile reads the card number from this field's tag, which nothing else in this
        // class sets; the watcher is given this view.
        bankCodeView.addTextChangedListener(new BankCardTextWatcher(this));

    }



    private void initAdapters(Context context)
    {
        this.context = context;
        areaDatabase = AreaDatabase.getInstance(context);
        // Both lists are built in code and are swapped in turn into the single pickerDialog as its
        // content.
        bankListView = new ListView(context);
        bankAdapter = new SelectionAdapter(context);
        bankListView.setAdapter(bankAdapter);
        bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                SelectionAdapter adapter = (SelectionAdapter) parent.getAdapter();

                // The display text goes into bankNameView and the code into its tag;
                // completeProfile requires both.
                final String selectionValue = adapter.getSelection(position).text;

                final String selectionCode = adapter.getSelection(position).code;

                // Only listType 1 is handled; any other value leaves the bank fields unchanged but
                // still closes the dialog.
                switch (adapter.listType)
                {

                    case 1:
                        bankNameView.setText(selectionValue);
                        bankNameView.setTag(selectionCode);
                        break;


                }

                pickerDialog.dismiss();
            }
        });

        // 省市
        areaListView = new ListView(context);
        areaAdapter = new CityAdapter(context);
        areaListView.setAdapter(areaAdapter);


        // One list serves two levels. listType 1 means a province was clicked, 2 means a
        // city.
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                CityAdapter adapter = (CityAdapter) parent.getAdapter();

                final String selectionValue = adapter.getCity(position).areaName;
                final String selectionCode = adapter.getCity(position).areaCode;

                switch (adapter.listType)
                {
                    case 1:

                        // Picking a province clears the builder and the city, so earlier province
                        // and city text is dropped.
                        areaNameBuilder.setLength(0);
                        bankCityCode = bankCityName = null;
                        areaNameBuilder.append(selectionValue);
                        bankAreaView.setText(areaNameBuilder.toString());
                        // provinceCode feeds loadCities, while bankProvinceCode and
                        // bankProvinceName are the values completeProfile submits.
                        provinceCode = selectionCode;

                        bankProvinceCode = selectionCode;

                        bankProvinceName = selectionValue;

                        // Refills this same list with the province's cities and sets listType to
                        // 2, so the next click in the list is handled as a city.
                        loadCities();
                        break;
                    case 2:
                        // The city is appended after the province name, so for province P and city
                        // C the field reads "P C".
                        areaNameBuilder.append(" ");
                        areaNameBuilder.append(selectionValue);
                        bankAreaView.setText(areaNameBuilder.toString());
                        bankCityCode = selectionCode;
                        bankCityName = selectionValue;

                        pickerDialog.dismiss();
                        break;
                }
            }
        });
        // One dialog is reused for the bank list and both area levels; each opener calls
        // setContentView before show.
        pickerDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog);
    }

    @OnClick(R.id.bankAreaView)
    public void provinceSelection()
    {
        // The children of this root code are the provinces. The dialog opens only in onCompleted,
        // after onNext has filled the adapter. onError is empty, so on failure nothing opens.
        areaDatabase.queryChildAreas("000000").subscribe(new Subscriber()
        {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

                this.populateProvinces((Cursor) o);
            }

            @Override
            public void onCompleted()
            {
                pickerDialog.setContentView(areaListView);
                pickerDialog.setTitle("省");
                pickerDialog.show();
            }

            // Records the position of the row whose code matches the City built below. It then
            // puts that City at index 1 and moves the row that was there into the recorded
            // position. Example: for rows A, B, C, X where X has the code, requiredIndex is 3 and
            // the list becomes A, X', C, B.
            public void populateProvinces(Cursor cursor)
            {
                List<City> cityList = new ArrayList<>();
                int i = -1;
                int requiredIndex = -1;

                while (cursor.moveToNext()) {
                    i++;
                    final String areaCode = cursor.getString(cursor.getColumnIndex("area_code"));
                    if ("500000".equals(areaCode)) requiredIndex = i;
                    City city = ApplyLoanValidator.buildCity(cursor);
                    cityList.add(city);
                }

                // Chongqing is moved to the second position of the province list
                City chongqing = new City.Builder().areaCode("500000").areaName("重庆市").parentAreaCode("000000")
                        .build();

                City displacedCity = cityList.get(1);
                cityList.set(1, chongqing);
                cityList.set(requiredIndex, displacedCity);

                cursor.close();

                // listType 1 tells the area click listener that these entries are provinces.
                areaAdapter.listType = 1;
                areaAdapter.setCities(cityList);
            }
        });
    }

    final void loadCities()
    {
        // When provinceCode equals the empty string, a toast is shown and no query is made.
        if (!"".equals(provinceCode))
        {
            areaDatabase.queryChildAreas(provinceCode).subscribe(new Subscriber()
            {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Object o) {
                    this.populateCities((Cursor) o);
                }

                @Override
                public void onCompleted()
                {
                    pickerDialog.setContentView(areaListView);
                    pickerDialog.setTitle("市");
                    pickerDialog.show();
                }

                // The finally block closes the cursor even if building a City throws.
                public void populateCities(Cursor cursor)
                {
                    List<City> cityList = new ArrayList<>();
                    try
                    {
                        while (cursor.moveToNext())
                        {
                            City city = ApplyLoanValidator.buildCity(cursor);
                            cityList.add(city);
                        }
                    } finally
                    {
                        cursor.close();
                    }

                    areaAdapter.listType = 2;
                    areaAdapter.setCities(cityList);
                }
            });

        } else {

            ToastHelper.showLong("请选择省份");
        }
    }

    /**
     * Set on each province pick and read by loadCities.
     */
    String provinceCode;                                                 // 开户行省code

    @OnCheckedChanged(R.id.checkBoxView)
    void onChecked(boolean checked)
    {

        // Checking the long-term box greys out and disables the date field, and unchecking clears
        // the background. A date tag picked earlier stays set, but completeProfile ignores it
        // while the box is checked.
        if (checked)
            expDateText.setBackgroundColor(Color.LTGRAY);
        else expDateText.setBackgroundResource(0);

        expDateText.setEnabled(!checked);
    }

    @OnClick(R.id.iconPasswordHelp)
    public void passwordHelpClicked()
    {
        ToastHelper.showShort("为保证账户资金安全，仅支持储蓄卡(借记卡)收款");
    }

    @OnClick(R.id.bankNameView)
    public void bankSelection()
    {
        // The items are parsed from the bank_list resource each time the picker opens; listType 1
        // is the only case the bank click listener acts on.
        bankAdapter.listType = 1;
        bankAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.bank_list)));

        pickerDialog.setContentView(bankListView);
        pickerDialog.setTitle("银行");
        pickerDialog.show();
    }

    @OnClick(R.id.expDateText)
    public void showDatePicker()
    {
        // 隐藏软键盘
        KeyboardUtils.hideKeyboard(this);

        datePickerDialog.show();
    }
    /**
     * Set only by the area picker. A province pick nulls the city pair, so a city must be picked
     * again before submit will pass.
     */
    String bankProvinceCode,bankProvinceName,bankCityCode,bankCityName;

    @OnClick(R.id.btnSubmit)
    public void completeProfile()
    {
        final String name = editName.getText().toString();

        final String idCardNumber = editIdentityCardNumber.getText().toString();

        Object dateObj = expDateText.getTag();

        String expDate = dateObj == null ? "" : dateObj.toString();
        // A null tag fails the emptiness check below.
        String bankCardNumber = (String) bankCodeView.getTag();
        final String bankName = bankNameView.getText().toString();
        final String bankCode = (String) bankNameView.getTag();
        boolean longTerm = checkBoxView.isChecked();

        // The expiry date may be empty only when the long-term box is checked.
        boolean expDateValid = !TextUtils.isEmpty(expDate) || longTerm;
        boolean areaValid = !TextUtils.isEmpty(bankProvinceName) && !TextUtils.isEmpty(bankCityName);
        boolean idAreaValid = !TextUtils.isEmpty(bankProvinceCode) && !TextUtils.isEmpty(bankCityCode);



        final CashApp app = (CashApp) context.getApplicationContext();
        final ServiceLocator dataManager = app.getDataComponent();

        // Any missing value shows a single toast, and no request is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCardNumber) || !expDateValid || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(bankCode) || !areaValid || !idAreaValid || TextUtils.isEmpty(bankCardNumber))
        {
            ToastHelper.showShort("请先完善您的资料");
        } else {
            // When no user is stored, nothing is sent and no message is shown.
            final User user = dataManager.getUserAccountStore().getUser();
            if (user != null) {
                showProgress();

                final String userId = user.userId;
                // A long-term ID sends "1" with a fixed epoch timestamp instead of a date;
                // otherwise it sends "0" and the tag picked in the dialog.
                final String infinity = longTerm ? "1" : "0";
                final String longTermExpDate = longTerm ? "1970-01-01T00:00:00Z" : expDate;

                realNameSubscription = dataManager.getUserProvider()
                        .realNameAuth(userId, name, idCardNumber, longTermExpDate,
                                infinity, bankCardNumber, bankName, bankCode, bankProvinceName, bankProvinceCode, bankCityName, bankCityCode)
                        .subscribe(new ErrorHandlingSubscriber(app)
                        {
                            @Override
                            public void onNext(Object user)
                            {
                                saveRealName((User) user);
                            }

                            @Override
                            public void onFinished()
                            {
                                hideProgress();
                            }

                            // Builds the stored user from the identity, card and avatar fields the
                            // server returned, but takes the bank name, bank code and area from
                            // this form.
                            public void saveRealName(User user)
                            {
                                hideProgress();

                                User updatedUser = new User.Builder().userId(user.userId)
                                        .phoneNumber(user.phoneNumber)
                                        .username(user.username)
                                        .realname(user.realname)
                                        .bankCardNumber(user.bankCardNumber)
                                        .idCardNumber(user.idCardNumber)
                                        .bankProvinceName(bankProvinceName)
                                        .bankCityName(bankCityName)
                                        .bankProvinceCode(bankProvinceCode)
                                        .bankCityCode(bankCityCode)
                                        .bankName(bankName)
                                        .bankCode(bankCode)
                                        .username(user.username)
                                        .avatar(user.avatar)
                                        .build();

                                dataManager.getUserAccountStore().setUser(updatedUser);
                                ToastHelper.showShort("恭喜，您的实名认证已通过!");

                                //完成实名认证
                                handler.sendEmptyMessage(1);
                            }

                        });
            }
        }
    }

    private void showProgress()
    {
        // Skips show when the dialog is already showing, so repeated calls do not stack.
        if (progressDialog != null && !progressDialog.isShowing())
        {
            progressDialog.show();
        }
    }

    final void hideProgress()
    {
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // A request still pending is cancelled when the view leaves the window, so its callbacks
        // stop after detach; its progress dialog is closed here instead.
        if (realNameSubscription != null && !realNameSubscription.isUnsubscribed())
        {
            realNameSubscription.unsubscribe();
            hideProgress();
        }

        super.onDetachedFromWindow();
    }

    private ListView bankListView;
    static final SimpleDateFormat dateFormat   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    Dialog          pickerDialog;
    ListView        areaListView;
    CityAdapter areaAdapter;
}

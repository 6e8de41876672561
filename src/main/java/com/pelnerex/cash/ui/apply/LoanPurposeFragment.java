/*
 * Runs the first page of a loan application, where the user sets a principal on a seek bar, picks
 * a repayment term from a horizontal list, picks a purpose from a dialog and turns life insurance
 * on or off. onViewCreated calls checkProfile, which shows either a profile-completion view or the
 * loan form. showLoanForm loads the employee's amount range and term bands plus the pending
 * application, then wires the widgets. A change of principal refilters the terms in
 * updateInstallments, which selects the last term. Selecting a term or flipping the switch calls
 * updateRepayment, which fetches or reuses the monthly repayment and fee. Every choice accumulates
 * in applyLoan, which toNextPage validates and pushes before opening the agreement screen.
 */
package com.pelnerex.cash.ui.apply;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnerex.cash.CashApp;
import com.pelnerex.cash.R;
import com.pelnerex.cash.receiver.NetworkReceiver;
import com.pelnerex.cash.comparator.InstallmentComparator;
import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.ApplyLoanStatus;
import com.pelnerex.cash.data.api.model.Employee;
import com.pelnerex.cash.data.api.model.EmployeeItem;
import com.pelnerex.cash.data.api.model.LoanInstallment;
import com.pelnerex.cash.data.api.model.LoanInstallmentAmount;
import com.pelnerex.cash.data.api.model.Processing;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;
import com.pelnerex.cash.ui.BaseFragment;
import com.pelnerex.cash.ui.HomeActivity;
import com.pelnerex.cash.ui.html.HtmlActivity;
import com.pelnerex.cash.ui.misc.CompleteProfileView;
import com.pelnerex.cash.ui.misc.LoadingDialog;
import com.pelnerex.cash.ui.misc.LoanPager;
import com.pelnerex.cash.ui.widget.OnSwitchStateChangeListener;
import com.pelnerex.cash.ui.widget.SwitchView;
import com.pelnerex.cash.ui.widget.recycler.decoration.SpacingDecoration;
import com.pelnerex.cash.util.ApiConfig;
import com.pelnerex.cash.util.StringUtils;
import com.pelnerex.cash.util.ToastHelper;
import com.squareup.phrase.Phrase;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public final class LoanPurposeFragment extends BaseFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView, so none of these fields can be used after the view is destroyed.
     */
    @Bind(R.id.repayment_amount) TextView repaymentAmount;
    @Bind(R.id.safe_notice) TextView safeNoticeView;
    @Bind(R.id.safeplan_amount) TextView safeplanAmount;
    @Bind(R.id.safe_agree) SwitchView safeAgreeView;

    @Bind(R.id.seek_principal) SeekBar seekPrincipal;
    @Bind(R.id.loan_for) EditText purposeView;
    @Bind(R.id.principle) EditText principalView;
    @Bind(R.id.gallery) GalleryView gallery;
    @Bind(R.id.selector) LinearLayout purposeLayout;
    @Bind(R.id.safeplan_layout) RelativeLayout safeplanLayout;
    @Bind(R.id.employee_bar) ImageView employeeBar;
    @Bind(R.id.container) LinearLayout containerLayout;
    @Bind(R.id.loan_child_layout) ScrollView loanChildLayout;

    //账户信息是否完善view
    private CompleteProfileView profileView;
    //更新员工状态的动画
    private Animation employeeBarAnimation;

    /**
     * Looked up with findViewById in bindViews instead of being bound, so unbind does not clear
     * it; it stays null until bindViews runs.
     */
    private CircularProgressBar progressBar;
    /**
     * Each subscription is kept so onDestroyView can unsubscribe it. A non-null
     * applyLoanSubscription also stops loadApplyLoan from requesting a second time.
     */
    private Subscription applyLoanSubscription;
    private Subscription employeeSubscription;
    private Subscription repaymentSubscription;
    //存储本次决议的信息
    ApplyLoan applyLoan = new ApplyLoan();
    /**
     * The home activity's ViewPager; paging is turned off while the term gallery is being dragged
     * so horizontal swipes go to the gallery.
     */
    LoanPager pager;
    Dialog purposeDialog;
    private ListView purposeListView;
    private SelectionAdapter purposeAdapter;
    /**
     * The terms that fit the current principal, sorted; adapter click positions and
     * selectInstallment index into this list.
     */
    public List<LoanInstallment> installments = new ArrayList<>();
    /**
     * Amount bands from employee.objects, each holding a min and max amount and the terms allowed
     * inside that range.
     */
    ArrayList<EmployeeItem> employeeItems;
    /**
     * Stays null until checkEmployee succeeds; loadEmployee skips the request once it is set, and
     * toNextPage refuses to submit while it is null.
     */
    Employee employee;
    InstallmentAdapter installmentAdapter;
    private LoadingDialog loadingDialog;
    String baseUrl;
    Subscription pageChangesSubscription;
    private HomeActivity homeActivity;

    /**
     * Holds repayment results per principal, product and insurance choice, under the keys built in
     * updateRepayment. onDestroyView() sets it to null, and updateRepayment creates it again when needed.
     */
    HashMap<String, String> amountCache = new HashMap<>();

    /**
     * With four or fewer terms the gallery gets 35 of spacing, and with more it gets 5;
     * updateInstallments swaps between the two.
     */
    SpacingDecoration wideSpacing = new SpacingDecoration(35);
    SpacingDecoration narrowSpacing = new SpacingDecoration(5);
    /**
     * True while a repayment request runs; toNextPage ignores clicks during that time.
     */
    private boolean repaymentLoading = false;
    /**
     * True while the loading dialog is shown; updateRepayment starts no new request in that state.
     */
    private boolean loadingShown = false;

    /**
     * Handed to the network receiver so a regained connection can call back into this fragment
     * through retry().
     */
    private final PurposeRetryHandler retryHandler = new PurposeRetryHandler(this);
    /**
     * Registered on the activity when views are set up and unregistered in onDestroyView(); both steps depend
     * on homeActivity being non-null.
     */
    private final NetworkReceiver networkReceiver = new NetworkReceiver(retryHandler);

    public LoanPurposeFragment() {
    }

    public static LoanPurposeFragment newInstance() {
        return new LoanPurposeFragment();
    }

    @Override public String pageName() {
        return "loans_page_1";
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // baseUrl is read here because the insurance agreement links in safeClick substitute it
        // into their URL template.
        View view = inflater.inflate(R.layout.fragment_loan_purpose, container, false);
        baseUrl = ApiConfig.getWebsiteUrl(getActivity());
        // Must run after inflation, because the binder looks every id up in the inflated view; all
        // @Bind fields are null before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity() is cast to HomeActivity, so hosting this fragment in any other activity
        // throws ClassCastException here; the cast yields null if the fragment is detached.
        homeActivity = (HomeActivity) getActivity();

        // Receiver registration and all setup below are skipped when homeActivity is null. onDestroyView()
        // checks the same field before unregistering, so the two calls stay paired.
        if (homeActivity != null) {
            loadingDialog = new LoadingDialog(homeActivity);
            //注册网络状态变化监听
            homeActivity.registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            // checkProfile runs before bindViews, so progressBar is still null during this first
            // form setup; showProgressBar and hideProgressBar then do nothing, and
            // repaymentLoading stays false.
            checkProfile();
            bindViews(view);

            // Each time the home activity reports page 0, the profile is checked again, so
            // completing the profile elsewhere shows the form when the user returns.
            pageChangesSubscription = homeActivity.getPageChanges().subscribe(new Action1<Integer>() {
                @Override
                public void call(Integer id) {
                    if (id == 0) {
                        checkProfile();
                    }
                }
            }, new Action1<Throwable>() {
                // Errors on the page stream are swallowed; after an error the stream ends and no
                // further page changes trigger checkProfile.
                @Override public void call(Throwable throwable) {
                }
            });
        }
    }

    /**
     * 显示资料审核提醒或显示进件界面
     */
    public void checkProfile() {
        // A null user counts as valid here and gets the loan form directly.
        User user = session.getUser();
        if (user == null || user.infoValid()) {
            //用户信息完善，显示进件
            principalView.requestFocus();
            showLoanForm();
        } else {
            //用户信息不完善，显示提示
            if (profileView == null) {
                // The profile view is created and inserted only once; later calls with an invalid
                // profile just hide the loan layout again.
                profileView = new CompleteProfileView(homeActivity, new PurposeHandler(this));
                // A user status of "0" hides the tips inside the profile view, and any other
                // status shows them.
                if ("0".equals(user.status)) {
                    profileView.hideTips();
                } else {
                    profileView.showTips();
                }
                LinearLayout.LayoutParams accountLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Inserted at index 0 with full width and height, so it sits above the loan layout
                // inside the container.
                containerLayout.addView(profileView, 0, accountLayoutParams);
            }
            loanChildLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示进件页面的内容
     */
    final void showLoanForm() {
        // Removes the profile view when it has been added, so the form replaces it after the
        // profile is completed.
        if (profileView != null) {
            containerLayout.removeView(profileView);
        }
        loanChildLayout.setVisibility(View.VISIBLE);
        // initAnimation must come before loadEmployee, because startEmployeeAnimation does nothing
        // while employeeBarAnimation is null.
        initAnimation();
        // showLoanForm can run again on every return to page 0. Each init step guards itself
        // against repeating its setup, and loadEmployee sends a new request only while employee is
        // still null.
        loadEmployee();
        loadApplyLoan();
        initPurposeDialog();
        initSeekBar();
        initGallery();
        initSafeAgreement();
    }

    private void bindViews(View view) {
        progressBar = (CircularProgressBar) view.findViewById(R.id.repayment_progress);
    }

    private void loadApplyLoan() {
        // The field is never reset to null, so the pending application is fetched at most once per
        // fragment instance.
        if (applyLoanSubscription == null) {
            applyLoanSubscription = dataManager.getLoanProvider().getApplyLoan()
                    .subscribe(new ErrorHandlingSubscriber<ApplyLoan>(app) {
                        @Override public void onNext(ApplyLoan result) {
                            handleApplyLoan(result);
                        }

                        @Override public void onFinished() {
                        }

                        void handleApplyLoan(ApplyLoan result) {
                            // The full result goes to dataManager, but only the three identifiers
                            // are copied into the local applyLoan, so the user's choices on this
                            // page are kept.
                            dataManager.setApplyLoan(result);
                            applyLoan.loanId = result.loanId;
                            applyLoan.applyNo = result.applyNo;
                            applyLoan.personId = result.personId;
                        }
                    });
        }
    }

    private void initPurposeDialog() {
        // Built once per instance; purposeListView being non-null marks the dialog as ready for
        // loanForSelection.
        if (purposeListView == null) {
            purposeListView = new ListView(homeActivity);
            purposeAdapter = new SelectionAdapter(homeActivity);
            purposeListView.setAdapter(purposeAdapter);

            //选择借款用途的时候，获取选择的值，并关闭对话框
            purposeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SelectionAdapter adapter = (SelectionAdapter) parent.getAdapter();
                    // The visible text goes into the purpose field, and the matching code is what
                    // gets stored in applyLoan.loanFor.
                    String text = adapter.getSelection(position).text;
                    String code = adapter.getSelection(position).code;
                    purposeView.setText(text);
                    applyLoan.loanFor = code;
                    purposeDialog.dismiss();
                }
            });

            //借款用途的对话框
            purposeDialog = new Dialog(homeActivity, R.style.Theme_Light_Apply_Dialog_Alert);
            purposeDialog.setOnShowListener(new DialogShowListener(homeActivity));
        }
    }

    /**
     * 设置SeekBar的监听，完善SeekBar的功能
     */
    private void initSeekBar() {
        if (seekPrincipal != null) {
            seekPrincipal.setOnSeekBarChangeListener(seekBarListener);
        }
    }

    /**
     * Sets the seek bar's maximum to employee.allMaxAmount and resets the principal to
     * allMinAmount, or to 0 and 0 without an employee. For example, a range of 1000 to 20000 gives
     * a max of 20000 and a principal of "1000". The bar has no minimum, so seekBarListener clamps
     * progress values below allMinAmount.
     */
    final void updateAmountRange() {
        int min = 0;
        int max = 0;
        if (employee != null) {
            min = employee.allMinAmount;
            max = employee.allMaxAmount;
        }
        seekPrincipal.setMax(max);
        principalView.setText(String.valueOf(min));
        applyLoan.principal = String.valueOf(min);
    }

    private void initGallery() {
        // Both fields stay null until this first run, so the gallery's layout manager, adapter and
        // listeners are set up only once.
        if (pager == null && installmentAdapter == null) {
            pager = homeActivity.getViewPager();

            gallery.addItemDecoration(wideSpacing);
            LinearLayoutManager manager = new LinearLayoutManager(homeActivity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            gallery.setLayoutManager(manager);
            installmentAdapter = new InstallmentAdapter(homeActivity);
            installmentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override public void onItemClick(View view, int position) {
                    selectInstallment(position);
                }
            });
            gallery.setAdapter(installmentAdapter);
            // Kept hidden until handleEmployee calls showGallery after the terms have been
            // computed.
            gallery.setVisibility(View.GONE);
            //对子View的滑动监听，禁止父View滑动
            gallery.setOnDisableScrollListener(new ScrollLockListener() {
                @Override public void onDragStart() {
                    pager.setPagingEnabled(false);
                }

                @Override public void onDragEnd() {
                    pager.setPagingEnabled(true);
                }
            });
        }
    }

    final void onInstallmentsChanged() {
        updateInstallments();
    }

    private void initSafeAgreement() {
        // Stores "1" or "0" in isSafePlan and recomputes the repayment, because the insurance
        // choice is part of the repayment cache key.
        safeAgreeView.setOnSwitchStateChangeListener(new OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChanged(boolean isOpen) {
                applyLoan.isSafePlan = isOpen ? "1" : "0";
                updateRepayment(applyLoan.principal, applyLoan.productId, applyLoan.isSafePlan);
            }
        });

        // The form starts with insurance switched on.
        safeAgreeView.setOn(true);

    }

    private void initAnimation() {
        employeeBarAnimation = AnimationUtils.loadAnimation(homeActivity, R.anim.inst_loading_progress);
        employeeBarAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * 加载员工信息
     */
    private void loadEmployee() {
        User user = session.getUser();
        // The bar becomes visible and spins while the request runs. When the request fails it
        // stays visible as a tap target, and onRefreshEmployee calls this method again.
        employeeBar.setVisibility(View.VISIBLE);
        startEmployeeAnimation();
        // The request is sent only when no employee is loaded yet and the session user has a
        // non-blank userId; otherwise the else branch hides the bar.
        if (employee == null && user != null && !StringUtils.isBlank(user.userId)) {
            employeeSubscription = dataManager.getUserProvider().checkEmployee(user.userId)
                    .subscribe(new ErrorHandlingSubscriber<Employee>(CashApp.from(homeActivity)) {

                        @Override public void onNext(Employee result) {
                            handleEmployee(result);
                        }

                        @Override public void onFinished() {
                            stopEmployeeAnimation();
                        }

                        @Override public void onError(Throwable e) {
                            // On failure, the gallery is hidden, the seek bar range collapses to
                            // 0, a toast is shown and loadEmployee becomes the retry target.
                            super.onError(e);
                            employeeBar.setVisibility(View.VISIBLE);
                            //失败时隐藏可选期数的Gallery
                            hideGallery();
                            seekPrincipal.setMax(0);
                            showToastRes(R.string.load_employee_failed);
                            retryTarget = LoanPurposeFragment.this::loadEmployee;
                        }

                        // updateAmountRange must run before onInstallmentsChanged, because
                        // updateInstallments parses the applyLoan.principal that updateAmountRange
                        // sets.
                        void handleEmployee(Employee result) {
                            employeeBar.setVisibility(View.INVISIBLE);
                            employee = result;
                            employeeItems = employee.objects;
                            updateAmountRange();
                            onInstallmentsChanged();
                            showGallery();
                        }
                    });
        } else {
            employeeBar.setVisibility(View.INVISIBLE);
            stopEmployeeAnimation();
        }
    }

    /**
     * 格式化还款金额的数字，并带有动画效果
     */
    public void formatAmountText(float value, final TextView view) {
        // The animation starts from the number currently shown, or from 0 when the view still
        // shows the prompt string, and runs for 300 ms to the new value.
        String shownText = view.getText().toString();

        float start = getResources().getString(R.string.repayment_amount_prompt).equals(shownText)
                ? 0.0f : StringUtils.parseFloatSafe(shownText);

        ValueAnimator animator = ValueAnimator.ofFloat(start, value);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is a Float whose toString() output, such as "1234.5678", goes
                // through formatAmount on every frame.
                view.setText(formatAmount(animation.getAnimatedValue().toString()));
            }
        });
        animator.start();
    }

    /**
     * 将金额格式化为两位小数
     * @param amount, String类型的金额
     * @return String 处理完成后的金额
     */
    public String formatAmount(String amount) {
        // Truncates rather than rounds to two decimals: "12" becomes "12.00", "12.5" becomes
        // "12.50", and "12.345" becomes "12.34".
        String amountStr;
        if (!amount.contains(".")) {
            amountStr = amount + ".00";
        } else {
            String amountInt = amount.substring(0, amount.indexOf("."));
            String amountFloat = amount.substring(amount.indexOf(".") + 1);
            String amountFloatStr;
            if (amountFloat.length() < 2) {
                amountFloatStr = amountFloat + "0";
            } else {
                amountFloatStr = amountFloat;
            }
            amountStr = amountInt + "." + amountFloatStr.substring(0, 2);
        }
        return amountStr;
    }

    final void updateInstallments() {
        // The list is cleared first, so an unparseable principal leaves no terms at all.
        installments.clear();

        int principal = 0;
        try {
            // An empty or non-numeric principal shows the refresh bar, hides the gallery and
            // returns before any term is selected.
            principal = Integer.parseInt(applyLoan.principal);
        } catch (NumberFormatException exception) {
            employeeBar.setVisibility(View.VISIBLE);
            hideGallery();
            return;
        }

        //根据借款金额筛选员工可选的期数
        for (EmployeeItem employeeItem : employeeItems) {
            // Both ends of a band are inclusive, so with a principal of 5000, the bands 1000–5000
            // and 5000–10000 both match and contribute their terms.
            if (principal >= Integer.parseInt(employeeItem.minAmount)
                    && principal <= Integer.parseInt(employeeItem.maxAmount)) {
                for (int i = 0, size = employeeItem.installments.size(); i < size; i++) {
                    installments.add(employeeItem.installments.get(i));
                }
            }
        }

        //对期数排序
        Collections.sort(installments, new InstallmentComparator());

        // Both decorations are removed before one is added, so exactly one spacing is applied no
        // matter which was used before.
        gallery.removeItemDecoration(wideSpacing);
        gallery.removeItemDecoration(narrowSpacing);
        gallery.addItemDecoration(installments.size() > 4 ? narrowSpacing : wideSpacing);
        gallery.requestLayout();
        // The second argument is the unit suffix the adapter shows with each term.
        installmentAdapter.setInstallments(installments, "个月");

        //默认选择最后一个期数
        int count = installmentAdapter.getItemCount();
        // When getItemCount() gives 0, no term is selected and applyLoan keeps the product fields it already
        // had.
        if (count != 0) {
            // The last term after sorting is selected by default; with 3 matching terms, position
            // 2 is selected and scrolled into view.
            selectInstallment(count - 1);
            gallery.scrollToPosition(count - 1);
        }
    }

    @OnClick(R.id.employee_bar)
    public void onRefreshEmployee() {
        loadEmployee();
    }

    /**
     * 设置选中期数样式并更新还款金额
     */
    public void selectInstallment(int position) {
        // Highlights the item in the adapter, then copies the term's product fields into applyLoan
        // so both the repayment query and the submission use them.
        installmentAdapter.setSelectedPosition(position);

        LoanInstallment installment = installments.get(position);
        applyLoan.loanInstallment = installment.period + "";
        applyLoan.productId = String.valueOf(installment.productId);
        applyLoan.productName = installment.productName;
        applyLoan.proGroupId = installment.proGroupId;
        applyLoan.proGroupName = installment.proGroupName;
        applyLoan.productGroupCode = installment.productGroupCode;
        applyLoan.monthlyInterestRate = installment.monthlyInterestRate;
        applyLoan.monthlyFeeRate = installment.monthlyFeeRate;
        // Every term change recomputes the repayment with the current principal and insurance
        // flag.
        updateRepayment(applyLoan.principal, applyLoan.productId, applyLoan.isSafePlan);
    }

    /**
     * 点击发起进件
     */
    @OnClick(R.id.btn_next)
    public void toNextPage() {
        User user = session.getUser();
        // Without a logged-in user who has a userId, the click does nothing.
        if (user == null || StringUtils.isBlank(user.userId)) {
            return;
        }
        // While a repayment request is running, the click is ignored, so the submission cannot
        // carry a repayment that is still loading.
        if (!repaymentLoading) {
            // Showing the dialog also sets loadingShown, which stops updateRepayment from starting
            // requests until onFinished hides the dialog.
            showLoadingDialog();
            dataManager.getUserProvider().checkProcessing(user.userId)
                    .subscribe(new ErrorHandlingSubscriber<Processing>(CashApp.from(homeActivity)) {

                        @Override public void onNext(Processing result) {
                            handleProcessing(result);
                        }

                        @Override public void onFinished() {
                            hideLoadingDialog();
                        }

                        void handleProcessing(Processing result) {
                            // If the server reports an application already in progress, the user
                            // gets a toast and nothing is submitted.
                            if (result.processing) {
                                ToastHelper.showShortResource(R.string.has_pushing_applyLoan);
                            } else {
                                if (employee == null) {
                                    ToastHelper.showShort("请刷新获得贷款信息");
                                } else {
                                    // Only an applyLoan that passes validation is marked with
                                    // status "0" and page "1" and then pushed.
                                    if (ApplyLoanValidator.validateLoanInfo(applyLoan)) {
                                        applyLoan.applyStatus1 = "0";
                                        applyLoan.page = "1";
                                        submitApplyLoan();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.loan_for, R.id.selector_text})
    public void loanForSelection() {
        // The purpose options are parsed again from the string resource each time the dialog
        // opens, and the list view is set as its content again.
        purposeAdapter.setItems(StringUtils.parseSelections(getResources().getString(R.string.loan_for_selection)));
        purposeDialog.setContentView(purposeListView);
        purposeDialog.setTitle("贷款用途");
        purposeDialog.show();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // Every subscription this view started is cancelled, so no callback touches views after
        // unbind below nulls them.
        if (applyLoanSubscription != null) {
            applyLoanSubscription.unsubscribe();
        }

        if (pageChangesSubscription != null) {
            pageChangesSubscription.unsubscribe();
        }

        if (employeeSubscription != null) {
            employeeSubscription.unsubscribe();
        }

        if (repaymentSubscription != null) {
            repaymentSubscription.unsubscribe();
        }

        // Unregisters only when homeActivity is set, which matches the condition under which
        // onViewCreated registered the receiver.
        if (homeActivity != null) {
            homeActivity.unregisterReceiver(networkReceiver);
        }

        amountCache.clear();
        // Nulling the cache drops all cached amounts; updateRepayment creates a new map on its
        // next call.
        amountCache = null;

        ButterKnife.unbind(this);
    }

    /**
     * The load that failed last; PurposeRetryHandler runs it again through retry() once the
     * network is back.
     */
    Runnable retryTarget;

    final void retry() {
        // The target is cleared before it runs, so the load it starts can record a new target if
        // it fails again.
        Runnable target = retryTarget;
        retryTarget = null;
        target.run();
    }

    /**
     * Called by PurposeHandler once CompleteProfileView has completed the profile.
     */
    final void update() {
        showLoanForm();
    }

    /**
     * The retry target used after a failed repayment load; it re-queries with whatever principal,
     * product and insurance flag applyLoan holds at that moment.
     */
    final void refreshRepayment() {
        updateRepayment(applyLoan.principal, applyLoan.productId, applyLoan.isSafePlan);
    }

    /**
     * 点击“寿险”，弹出信息
     */
    @OnClick(R.id.safe_notice)
    public void safeClick() {
        final AlertDialog dialog;
        // Builds the insurance notice text from plain strings with clickable links appended
        // between them; LinkMovementMethod is required for the ClickableSpan taps to reach
        // onClick.
        View view = View.inflate(homeActivity, R.layout.fragment_loan_life_insurance, null);
        TextView safeNoticeText = (TextView) view.findViewById(R.id.life_insurance_view);
        ImageView closeImage = (ImageView) view.findViewById(R.id.life_insurance_close);

        safeNoticeText.setText(
                "若本人选择参加保险，即表明本人同意贷款人将本人加为《");

        final int color = getActivity().getResources()
                .getColor(R.color.msxf_promotion_text);
        final SpannableString insuranceLink = new SpannableString("阳光人寿定期寿险");
        insuranceLink.setSpan(new ClickableSpan() {
            // The link text takes the promotion color and an underline.
            @Override public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(true);
            }

            @Override public void onClick(View widget) {
                // The agreement URL comes from the agreement_insurance string template, with
                // base_url replaced by the site URL read in onCreateView, and is opened in
                // HtmlActivity.
                String url = Phrase.from(getActivity(), R.string.agreement_insurance).put("base_url", baseUrl).format().toString();

                Intent i = new Intent(getActivity(), HtmlActivity.class);
                i.putExtra("title", "阳光人寿团体定期寿险条款");
                i.putExtra("html-url", url);
                i.putExtra("name", "agreement_insurance");
                startActivity(i);
            }
        }, 0, insuranceLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        safeNoticeText.append(insuranceLink);
        safeNoticeText.setMovementMethod(LinkMovementMethod.getInstance());
        safeNoticeText.append("》保单的“被保险人”。该保单的保险公司为阳光人寿保险股份有限公司重庆分公司，投保人为贷款人，被保险人为本人。指定贷款人为唯一受益人，保险金直接付给贷款人用于偿还本人所欠款项。本人已经清楚关于投保前被保险人患有以下疾病不能参保《");
        insuranceLink.setSpan(new ClickableSpan() {
            @Override public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(true);
            }

            @Override public void onClick(View widget) {
                String url = Phrase.from(getActivity(), R.string.agreement_insurance).put("base_url", baseUrl).format().toString();
                Intent i = new Intent(getActivity(), HtmlActivity.class);
                i.putExtra("title", "阳光人寿团体定期寿险条款");
                i.putExtra("html-url", url);
                startActivity(i);
            }
        }, 0, insuranceLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        safeNoticeText.append(insuranceLink);
        safeNoticeText.setMovementMethod(LinkMovementMethod.getInstance());
        safeNoticeText.append("》的约定，并声明本人参保前没有罹患以下疾病：艾滋病、HIV感染、精神病、心肌梗塞、中风、肺结核、支气管炎、支气管哮喘、糖尿病、脑部疾病、严重心脏病、肝炎、严重肾病、严重血液病、恶性肿瘤。不如实告知的法律责任由本人承担。本人知晓，是否接受本人为被保险人以及是否赔付保险金是由保险公司做出的决定，与贷款人无关。");
        // The dialog uses the inflated notice layout, a background that draws nothing and a dim of
        // 0.5 behind it.
        dialog = new AlertDialog.Builder(homeActivity)
                .setView(view)
                .create();
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        params.dimAmount = 0.5f;
        window.setAttributes(params);
        dialog.show();

        // The listener is set after show(); the close image cancels the dialog captured in the
        // final local.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 进入协议页面的请求之一，向Server发送本次捷速决议的内容
     */
    final void submitApplyLoan() {
        // On success the returned identifiers go into applyLoan, and saveApplyLoan runs before the
        // agreement URL is built, because the URL reads productId from dataManager's stored
        // ApplyLoan, which saveApplyLoan has just updated.
        dataManager.getLoanProvider().pushApplyLoan(applyLoan)
                .subscribe(new ErrorHandlingSubscriber<ApplyLoanStatus>(app) {
                    @Override public void onNext(ApplyLoanStatus result) {
                        handleStatus(result);
                    }

                    @Override public void onFinished() {
                    }

                    void handleStatus(ApplyLoanStatus result) {
                        applyLoan.loanId = result.id;
                        applyLoan.applyNo = result.applyNo;
                        applyLoan.personId = result.personId;
                        saveApplyLoan();
                        Intent intent = new Intent(getActivity(), LoanAgreementActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("employee", employee);
                        intent.putExtra("title", "贷款协议");
                        intent.putExtra("html-url",
                                ApiConfig.getApiBaseUrl(getActivity()) + "/coresys/cont/contract/fineinfo?productId=" + dataManager.getApplyLoan().productId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 在发件成功后，更新本地存储的捷速进件的信息
     */
    final void saveApplyLoan() {
        // Expects dataManager to already hold an ApplyLoan, which handleApplyLoan in loadApplyLoan
        // stores. Each field is copied onto that stored object, and the object is then set back on
        // dataManager.
        ApplyLoan cache = dataManager.getApplyLoan();
        cache.loanFor = applyLoan.loanFor;
        cache.loanInstallment = applyLoan.loanInstallment;
        cache.productId = applyLoan.productId;
        cache.productName = applyLoan.productName;
        cache.proGroupId = applyLoan.proGroupId;
        cache.proGroupName = applyLoan.proGroupName;
        cache.productGroupCode = applyLoan.productGroupCode;
        cache.monthlyInterestRate = applyLoan.monthlyInterestRate;
        cache.monthlyFeeRate = applyLoan.monthlyFeeRate;
        cache.principal = applyLoan.principal;
        cache.isSafePlan = applyLoan.isSafePlan;
        cache.applyStatus1 = applyLoan.applyStatus1;
        cache.page = applyLoan.page;
        cache.repayMoneyMonth = applyLoan.repayMoneyMonth;
        cache.loanId = applyLoan.loanId;
        cache.applyNo = applyLoan.applyNo;
        cache.personId = applyLoan.personId;
        dataManager.setApplyLoan(cache);
    }

    /**
     * 加载中的动画
     */
    private void startEmployeeAnimation() {
        // employeeBar is null after unbind, and the animation is null before initAnimation, so
        // either case skips the call.
        if (employeeBarAnimation != null && employeeBar != null) {
            employeeBar.startAnimation(employeeBarAnimation);
        }
    }

    final void stopEmployeeAnimation() {
        if (employeeBarAnimation != null && employeeBar != null) {
            employeeBar.clearAnimation();
        }
    }

    private void showLoadingDialog() {
        // A dialog that is already showing is left alone, so loadingShown is set only when this
        // call actually shows it.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
            loadingShown = true;
        }
    }

    final void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingShown = false;
        }
    }

    final void showGallery() {
        gallery.setVisibility(View.VISIBLE);
    }

    final void hideGallery() {
        gallery.setVisibility(View.GONE);
    }

    /**
     * Paired with hideProgressBar, which the repayment subscriber's onFinished calls.
     */
    private void showProgressBar() {
        if (progressBar != null) {
            // repaymentLoading changes only when progressBar exists; without a progress bar, toNextPage
            // is never blocked.
            repaymentLoading = true;
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    final void hideProgressBar() {
        if (progressBar != null) {
            repaymentLoading = false;
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing unless both principal and productId are non-blank. The cache keys join the
     * three values, for example "5000_12_1" for the amount and "5000_12_1_fee" for the fee. On a
     * miss, a request starts unless the loading dialog is showing, and on a hit the cached values
     * are shown without a request.
     */
    private void updateRepayment(String principal, String productId, String isSafePlan) {
        if (!StringUtils.isBlank(principal) && !StringUtils.isBlank(productId)) {
            final String key = principal + "_" + productId + "_" + isSafePlan;
            final String feeKey = principal + "_" + productId + "_" + isSafePlan + "_fee";
            if (amountCache == null) {
                amountCache = new HashMap<>();
            }

            if (!amountCache.containsKey(key)) {
                if (!loadingShown) {
                    showProgressBar();
                    repaymentSubscription = dataManager.getLoanProvider()
                            .loanInstallmentAmount(principal, productId, isSafePlan)
                            .subscribe(new ErrorHandlingSubscriber<LoanInstallmentAmount>(app) {

                                @Override public void onNext(LoanInstallmentAmount result) {
                                    handleAmount(result);
                                }

                                @Override public void onFinished() {
                                    hideProgressBar();
                                }

                                @Override public void onError(Throwable e) {
                                    super.onError(e);
                                    // On failure, the amount animates back to the prompt value,
                                    // the stored monthly repayment is cleared and refreshRepayment
                                    // becomes the retry target.
                                    formatAmountText(StringUtils.parseFloatSafe(getResources().getString(R.string.repayment_amount_prompt)), repaymentAmount);
                                    applyLoan.repayMoneyMonth = "";
                                    retryTarget = LoanPurposeFragment.this::refreshRepayment;
                                }

                                void handleAmount(LoanInstallmentAmount result) {
                                    if (result != null) {

                                        formatAmountText(StringUtils.parseFloatSafe(result.repayMoneyMonth), repaymentAmount);
                                        // A fee above 0 shows the insurance amount text, and a fee
                                        // of 0 or one that does not parse clears the text.
                                        if (StringUtils.parseDoubleSafe(result.fee) > 0.0) {
                                            safeplanAmount.setText("寿险金额" + result.fee + "元");
                                        } else {
                                            safeplanAmount.setText("");
                                        }
                                        applyLoan.repayMoneyMonth = result.repayMoneyMonth;
                                        // Only successful results are cached, so after an error
                                        // the same key is requested again on the next call.
                                        amountCache.put(key, result.repayMoneyMonth);
                                        amountCache.put(feeKey, result.fee);
                                    }
                                }
                            });
                }
            } else {
                String amount = amountCache.get(key);
                String fee = amountCache.get(feeKey);
                formatAmountText(StringUtils.parseFloatSafe(amount), repaymentAmount);

                if (StringUtils.parseDoubleSafe(fee) > 0.0) {
                    safeplanAmount.setText("寿险金额" + fee + "元");
                } else {
                    safeplanAmount.setText("");
                }
            }
        }
    }

    /**
     * Snaps the principal to the nearest 100: 1249 becomes 1200, and 1250 becomes 1300. Progress
     * below allMinAmount sets the principal to the minimum but leaves the bar where it is. Each
     * setProgress call re-enters this method with a multiple of 100, which then takes the
     * remainder 0 branch.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Before the employee data loads, seek bar movement changes nothing.
            if (employee != null) {
                if(progress < employee.allMinAmount) {
                    principalView.setText("" + employee.allMinAmount);
                    applyLoan.principal = "" + employee.allMinAmount;
                } else {
                    int remainder = progress % 100;
                    if (remainder == 0) {
                        principalView.setText("" + progress);
                        applyLoan.principal = "" + progress;
                    } else if (remainder > 0 && remainder < 50) {
                        int value = progress - remainder;
                        principalView.setText("" + value);
                        applyLoan.principal = "" + (progress - remainder);
                        seekPrincipal.setProgress(progress - remainder);
                    } else if (remainder >= 50) {
                        int value = progress - remainder + 100;
                        principalView.setText("" + value);
                        applyLoan.principal = "" + (progress - remainder + 100);
                        seekPrincipal.setProgress(progress - remainder + 100);
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (installmentAdapter != null) {
                // Locks the term list while the thumb is dragged and unlocks it on release.
                installmentAdapter.setLocked(true);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (installmentAdapter != null) {
                installmentAdapter.setLocked(false);
            }

            // Terms are recomputed only after the drag ends, for the final principal; a selected
            // position of -1 means no term is selected, so no repayment query is made.
            updateInstallments();
            if (installmentAdapter.getSelectedPosition() != -1) {
                updateRepayment(applyLoan.principal, applyLoan.productId, applyLoan.isSafePlan);
            }
        }
    };
}

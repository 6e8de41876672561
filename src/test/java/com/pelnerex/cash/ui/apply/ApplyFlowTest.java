/*
 * Robolectric tests walk the loan application from the home screen's purpose form, through the
 * contract page, to the three-step LoanActivity. Users are registered and stored through
 * HomeFlows. The draft ApplyLoan held by data() is shared by the purpose form, the agreement and
 * the steps, so tests set or read its fields directly. Pickers are answered by reading their
 * private ListView fields with ReflectionHelpers, and Await.until waits for server answers. Two
 * tests close home while an answer is still queued, to check that it is dropped without a crash.
 */
package com.pelnerex.cash.ui.apply;

import static com.pelnerex.cash.ui.HomeFlows.data;
import static com.pelnerex.cash.ui.HomeFlows.fragment;
import static com.pelnerex.cash.ui.HomeFlows.type;
import static com.pelnerex.cash.Await.idle;
import static com.pelnerex.cash.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelnerex.cash.Await;
import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.Employee;
import com.pelnerex.cash.data.api.model.LoanInstallment;
import com.pelnerex.cash.data.api.model.Processing;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.ui.HomeActivity;
import com.pelnerex.cash.ui.HomeFlows;
import com.pelnerex.cash.ui.misc.CompleteProfileView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The loan application against the stand-in server: choose a loan, agree, the three steps. */
@RunWith(RobolectricTestRunner.class)
public class ApplyFlowTest {

    /**
     * Wraps HomeFlows.click so a missing view or an unhandled click fails the test at once instead
     * of silently doing nothing.
     */
    private static void click(View root, int id) {
        assertTrue(HomeFlows.click(root, id));
    }

    /** Picks a row of a picker dialog's list. */
    private static void pick(Object owner, String listField, int position) {
        // The field is read by name, so renaming the list field in owner breaks every pick that
        // uses it.
        ListView list = ReflectionHelpers.getField(owner, listField);
        list.performItemClick(null, position, position);
        idle();
    }

    private static LoanPurposeFragment openPurposeForm() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LoanPurposeFragment form = fragment(home, LoanPurposeFragment.class);
        // The form counts as ready only when both the employee and the first repayment amount have
        // arrived; tests that read prices need both.
        until(() -> form.employee != null && form.applyLoan.repayMoneyMonth != null);
        return form;
    }

    private static List<Integer> periods(LoanPurposeFragment form) {
        List<Integer> periods = new ArrayList<>();
        // Keeps the order and any duplicate periods, so tests can compare whole lists.
        for (LoanInstallment i : form.installments) periods.add(i.period);
        return periods;
    }

    private static void slide(LoanPurposeFragment form, int progress) {
        // setProgress fires only the progress callback, so the listener's onStopTrackingTouch is
        // called by hand; the term list tests rely on that callback.
        form.seekPrincipal.setProgress(progress);
        SeekBar.OnSeekBarChangeListener listener = ReflectionHelpers.getField(form, "seekBarListener");
        listener.onStopTrackingTouch(form.seekPrincipal);
    }

    /** Closes home while a request's answer waits on the main looper; handling it must not crash. */
    private static void closeWithAnswerPending(ActivityController<HomeActivity> home) throws Exception {
        // The pause gives the background request time to finish, so its answer is already posted
        // when home is torn down.
        Thread.sleep(1000);
        // Both the teardown and the looper run are inside withoutCrash, so an exception from the
        // late callback fails the test.
        Await.withoutCrash(() -> {
            // Lifecycle order is pause, stop, destroy; the idle that follows delivers the pending
            // answer to the destroyed activity.
            home.pause().stop().destroy();
            idle();
        });
    }

    @Test
    public void employeeAnswerAfterHomeClosesIsDropped() throws Exception {
        User user = HomeFlows.register();
        // The sync time is stored in seconds, hence the division of the millisecond clock by 1000.
        data().setLastSyncTime(System.currentTimeMillis() / 1000);   // home synced a moment ago
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        LoanPurposeFragment form = fragment(home.get(), LoanPurposeFragment.class);
        // The profile is completed after home opened, so the form still shows its incomplete state
        // until update runs.
        HomeFlows.completeProfile(user);
        form.update();   // as PurposeHandler does once the profile is done: the employee is asked for
        closeWithAnswerPending(home);
    }

    @Test
    public void repaymentAnswerAfterHomeClosesIsDropped() throws Exception {
        HomeFlows.registerComplete();
        data().setLastSyncTime(System.currentTimeMillis() / 1000);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        LoanPurposeFragment form = fragment(home.get(), LoanPurposeFragment.class);
        until(() -> form.employee != null && form.applyLoan.repayMoneyMonth != null);
        // Choosing index 0 starts a repayment request whose answer is still outstanding when home
        // closes.
        form.selectInstallment(0);   // a term not priced yet
        closeWithAnswerPending(home);
    }

    @Test
    public void withoutUserTheStepsShowNoLoadingDialog() {
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class).setup().get();
        // With no stored user, the loading dialog exists but must not be showing.
        assertFalse(loan.loadingDialog.isShowing());
    }

    @Test
    public void refilledTaobaoAccountTakesText() {
        // Only the account type is set in the draft, and the base step must restore the matching
        // input type and hint from it alone.
        data().getApplyLoan().tempAccountType = R.id.taobao;   // the draft was left on a Taobao account
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class).setup().get();
        LoanBaseFragment base = fragment(loan, LoanBaseFragment.class);
        assertEquals(InputType.TYPE_CLASS_TEXT, base.accountEditView.getInputType());
        assertEquals("请输入淘宝账号", base.accountEditView.getHint().toString());
    }

    @Test
    public void studentStatusDropsThePickedWorkStart() {
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class).setup().get();
        LoanOccupationFragment job = fragment(loan, LoanOccupationFragment.class);
        View v = job.getView();
        click(v, R.id.et_marital_status);
        pick(job, "selectionListView", 1);   // 在职人员
        click(v, R.id.tv_work_start_time);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date listener posted by the click.
        idle();
        // Confirming the picker's default date is enough to set a work start time.
        assertFalse(job.loan.currentWorkStartTime.isEmpty());
        click(v, R.id.et_marital_status);
        pick(job, "selectionListView", 0);   // 学生
        // Switching to student must reset the date to an empty string, not null.
        assertEquals("", job.loan.currentWorkStartTime);
    }

    @Test
    public void incompleteProfileShowsCompleteProfileViewFirst() throws Exception {
        User user = HomeFlows.register();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LoanPurposeFragment form = fragment(home, LoanPurposeFragment.class);
        // For an incomplete user, the container's first child is the completion view and the loan
        // layout stays hidden.
        assertTrue(form.containerLayout.getChildAt(0) instanceof CompleteProfileView);
        assertEquals(View.GONE, form.loanChildLayout.getVisibility());

        // CompleteProfileView reports the finished profile with message 1.
        HomeFlows.completeProfile(user);
        new PurposeHandler(form).sendEmptyMessage(1);
        // The employee request only starts after the message is handled, so its answer shows the
        // form moved past the profile step.
        until(() -> form.employee != null);
        assertFalse(form.containerLayout.getChildAt(0) instanceof CompleteProfileView);
        assertEquals(View.VISIBLE, form.loanChildLayout.getVisibility());
    }

    @Test
    public void principalSnapsToHundredsAndTermsFitIt() throws Exception {
        HomeFlows.registerComplete();
        LoanPurposeFragment form = openPurposeForm();
        // limits over both products (500-5000 and 3000-20000), starting at the minimum
        assertEquals(20000, form.seekPrincipal.getMax());
        assertEquals("500", form.principalView.getText().toString());
        // At the minimum of 500, only the first product's terms are offered.
        assertEquals(java.util.Arrays.asList(3, 6, 12), periods(form));

        // Progress snaps to the nearest hundred: 1249 becomes 1200 and 1250 becomes 1300.
        form.seekPrincipal.setProgress(1249);
        assertEquals("1200", form.applyLoan.principal);
        form.seekPrincipal.setProgress(1250);
        assertEquals("1300", form.applyLoan.principal);
        // A value under the minimum, 300, is raised to 500.
        form.seekPrincipal.setProgress(300);
        assertEquals("500", form.applyLoan.principal);

        // At 3000 both products' ranges apply, so each product's terms are listed and 6 and 12
        // appear twice.
        slide(form, 3000);
        assertEquals(java.util.Arrays.asList(3, 6, 6, 12, 12, 24), periods(form));
        // At 6000 only the second product fits, leaving 6, 12 and 24.
        slide(form, 6000);
        assertEquals(java.util.Arrays.asList(6, 12, 24), periods(form));
        // the longest term is picked
        assertEquals(2, form.installmentAdapter.getSelectedPosition());
        assertEquals("24", form.applyLoan.loanInstallment);
        assertEquals("203", form.applyLoan.productId);
    }

    @Test
    public void chooseLoanOpensTheContract() throws Exception {
        HomeFlows.registerComplete();
        LoanPurposeFragment form = openPurposeForm();
        View root = form.getView();

        // picking the 6-month term fetches its repayment, with the insurance fee (switch on)
        form.applyLoan.repayMoneyMonth = null;
        // In the test the gallery gets no layout pass, so it is measured and laid out at 1000 by
        // 200 by hand; this creates the view holder for position 1.
        form.gallery.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        form.gallery.layout(0, 0, 1000, 200);
        // At the 500 principal, position 1 is the 6-month term.
        form.gallery.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.installment_text).performClick();
        // repayMoneyMonth was cleared before the click, so a non-null value now means the new
        // answer has arrived.
        until(() -> form.applyLoan.repayMoneyMonth != null);
        assertEquals("6", form.applyLoan.loanInstallment);
        assertEquals("1", form.applyLoan.isSafePlan);
        // For 500 over 6 months with insurance on, the answer is 92.83 a month and the label shows
        // a 5.00 fee.
        assertEquals("92.83", form.applyLoan.repayMoneyMonth);
        assertEquals("寿险金额5.00元", form.safeplanAmount.getText().toString());

        click(root, R.id.loan_for);
        // Row 2 of the purpose list is 房屋装修, stored in the draft as LF03.
        pick(form, "purposeListView", 2);
        assertEquals("房屋装修", form.purposeView.getText().toString());

        click(root, R.id.btn_next);
        HomeActivity home = (HomeActivity) form.getActivity();
        // peek waits without consuming the intent, which getNextStartedActivity then takes.
        until(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoanAgreementActivity.class.getName(), intent.getComponent().getClassName());
        // The contract URL names product 102, the product behind the 6-month term at this
        // principal.
        assertTrue(intent.getStringExtra("html-url").endsWith("/coresys/cont/contract/fineinfo?productId=102"));
        assertNotNull(intent.getParcelableExtra("employee"));
        assertEquals("LF03", data().getApplyLoan().loanFor);
        // A positive loanId shows the draft was registered on the server before the contract
        // opened.
        assertTrue(data().getApplyLoan().loanId > 0);
    }

    @Test
    public void contractConfirmOpensTheSteps() throws Exception {
        User user = HomeFlows.registerComplete();
        // The employee is fetched directly for the user, as the purpose form passes it on.
        Employee employee = Await.value(data().getUserProvider().checkEmployee(user.userId));
        String url = "http://127.0.0.1:8089/coresys/cont/contract/fineinfo?productId=103";
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoanAgreementActivity.class)
                .putExtra("title", "贷款协议").putExtra("html-url", url).putExtra("employee", employee);
        LoanAgreementActivity agreement = Robolectric.buildActivity(LoanAgreementActivity.class, intent).setup().get();
        WebView web = (WebView) agreement.findViewById(R.id.html);
        // The agreement loads the URL from the intent extras unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the page's confirm button calls window.contract.confirm()
        ((ContractJsBridge) shadowOf(web).getJavascriptInterface("contract")).confirm();
        // Confirm starts LoanActivity and finishes the agreement synchronously, so no wait is
        // needed here.
        Intent next = shadowOf(agreement).getNextStartedActivity();
        assertEquals(LoanActivity.class.getName(), next.getComponent().getClassName());
        // The employee fetched for this user carries two objects, and both survive the Parcelable
        // extra.
        assertEquals(2, ((Employee) next.getParcelableExtra("employee")).objects.size());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void threeStepsSubmitTheApplication() throws Exception {
        User user = HomeFlows.registerComplete();
        Employee employee = Await.value(data().getUserProvider().checkEmployee(user.userId));
        // The steps read this same draft object, so the fields set below are the ones the purpose
        // form would fill.
        ApplyLoan draft = data().getApplyLoan();   // as the purpose form leaves it
        draft.principal = "1200";
        draft.loanInstallment = "12";
        draft.productId = "103";
        draft.loanFor = "LF01";
        draft.repayMoneyMonth = "121.00";
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoanActivity.class).putExtra("employee", employee);
        LoanActivity loan = Robolectric.buildActivity(LoanActivity.class, intent).setup().get();
        // The bank number is filled asynchronously from the user's data, which marks the steps as
        // loaded.
        until(() -> "6222020200112233445".equals(loan.applyLoan.bankNumber));

        // step 1: back asks before leaving
        loan.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        assertEquals("确定退出借款申请吗？", shadowOf(ask).getMessage().toString());
        // The negative button dismisses the question and keeps the user on step 1.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(loan.isFinishing());

        LoanBaseFragment base = fragment(loan, LoanBaseFragment.class);
        View v = base.getView();
        type(v, R.id.monthly_income, "8000");
        type(v, R.id.monthly_other_income, "0");
        type(v, R.id.monthly_household_expense, "3000");
        type(v, R.id.email, "li.si@example.com");
        click(v, R.id.province_city_area);
        // Three picks, each row 0, choose province, city and district in turn.
        pick(base, "areaListView", 0);
        pick(base, "areaListView", 0);
        pick(base, "areaListView", 0);
        assertNotNull(base.loan.curDistrict);
        // The area text joins its three names with two-space separators, giving two separators.
        assertEquals(2, base.provinceCityAreaEditView.getText().toString().split("  ").length - 1);
        type(v, R.id.town, "石牌街道");
        type(v, R.id.street, "天河路");
        click(v, R.id.taobao);
        // Choosing Taobao shows the account password row.
        assertEquals(View.VISIBLE, v.findViewById(R.id.account_password).getVisibility());
        type(v, R.id.account, "lisi2020");
        type(v, R.id.password, "secret");
        click(v, R.id.next_button);
        until(() -> loan.currentPage == 1);
        // With a password entered, the draft records taobaoPwdAccount as Y.
        assertEquals("Y", loan.applyLoan.taobaoPwdAccount);
        assertEquals("lisi2020", loan.applyLoan.taobaoAccount);

        // back on step 2 returns to step 1 with the draft kept
        loan.onBackPressed();
        idle();
        // Returning keeps the typed income in the step 1 view.
        assertEquals(0, loan.currentPage);
        assertEquals("8000", ((TextView) v.findViewById(R.id.monthly_income)).getText().toString());
        type(v, R.id.password, "secret");
        click(v, R.id.next_button);
        until(() -> loan.currentPage == 1);

        // step 2: an employee's occupation
        LoanOccupationFragment job = fragment(loan, LoanOccupationFragment.class);
        v = job.getView();
        click(v, R.id.et_occupation_category);
        pick(job, "selectionListView", 1);
        click(v, R.id.et_marital_status);
        // In this step, marital status row 1 sets socialStatus to SI02 and switches to the worker
        // layout.
        pick(job, "selectionListView", 1);
        assertEquals("SI02", job.loan.socialStatus);
        assertEquals(View.VISIBLE, job.workerLayout.getVisibility());
        assertEquals(View.GONE, job.studentLayout.getVisibility());
        click(v, R.id.et_service_year);
        pick(job, "selectionListView", 2);
        type(v, R.id.et_company_name, "深圳科技有限公司");
        click(v, R.id.et_unit_attr);
        pick(job, "selectionListView", 2);
        click(v, R.id.et_industry);
        pick(job, "selectionListView", 1);
        type(v, R.id.et_department, "研发部");
        click(v, R.id.tv_work_title);
        pick(job, "selectionListView", 0);
        click(v, R.id.tv_work_start_time);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The work start date is stored as year and month only.
        assertTrue(job.loan.currentWorkStartTime.matches("\\d{4}-\\d{2}"));
        type(v, R.id.et_area_code, "0755");
        type(v, R.id.et_unit_telephone, "12345678");
        click(v, R.id.et_home_address);
        pick(job, "areaListView", 0);
        pick(job, "areaListView", 0);
        pick(job, "areaListView", 0);
        type(v, R.id.et_town, "科技园南区");
        click(v, R.id.next_button);
        until(() -> loan.currentPage == 2);

        // step 3: family and contacts, then the confirm dialog's submit
        LoanFamilyFragment family = fragment(loan, LoanFamilyFragment.class);
        v = family.getView();
        // On the last step the next button reads 提交申请.
        assertEquals("提交申请", family.nextView.getText().toString());
        click(v, R.id.marital_status);
        pick(family, "selectionListView", 0);
        click(v, R.id.housing_conditions);
        pick(family, "selectionListView", 0);
        type(v, R.id.first_family_member_name, "李四");
        click(v, R.id.first_relationship);
        pick(family, "selectionListView", 0);
        // Relationship row 0 maps to RF02.
        assertEquals("RF02", family.loan.fstFamilyMemberType);
        type(v, R.id.first_family_member_phone, "13800000001");
        type(v, R.id.fst_contact_name, "王五");
        click(v, R.id.fst_contact_relationship);
        pick(family, "selectionListView", 1);
        type(v, R.id.fst_contact_phone, "13800000002");
        data().setLastSyncTime(System.currentTimeMillis() / 1000);   // home synced a moment ago
        // The latest alert dialog is remembered before submitting, so the wait can detect the
        // confirm dialog as a newer one.
        AlertDialog datePicker = ShadowAlertDialog.getLatestAlertDialog();
        click(v, R.id.next_button);
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != datePicker);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1200元", ((TextView) confirm.findViewById(R.id.dialog_principal)).getText().toString());
        assertEquals("个人消费", ((TextView) confirm.findViewById(R.id.dialog_usage)).getText().toString());
        // final_commit sends the whole draft to the server.
        confirm.findViewById(R.id.final_commit).performClick();
        until(() -> loan.isFinishing());

        assertEquals("借款申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(loan).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A successful submit resets the sync time to 0.
        assertEquals(0L, data().getLastSyncTime());
        Processing processing = Await.value(data().getUserProvider().checkProcessing(user.userId));
        assertTrue(processing.processing);
        // The server reports the 1200 principal as 1200.00, with the 12 installments from the
        // draft.
        assertEquals("1200.00", processing.loan.totalAmount);
        assertEquals(12, processing.loan.totalInstallments);

        // home's loan card shows the processing application
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // The loan card appears only after home's asynchronous load, so the period view is awaited
        // before being read.
        until(() -> homeActivity.findViewById(R.id.period) != null);
        assertEquals("12个月", ((TextView) homeActivity.findViewById(R.id.period)).getText().toString());
    }
}

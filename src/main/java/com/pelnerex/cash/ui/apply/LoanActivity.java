/*
 * Runs a three-step loan application in a pager with swiping turned off, so steps change only
 * through goToPage. The activity owns the ApplyLoan draft that every step fills. submitCurrentPage
 * pushes it: steps 0 and 1 save a draft and advance, and step 2 sends the final application and
 * returns home. Page changes and picked contacts are published through two BehaviorSubjects, which
 * fragments observe via pageChanges and contactChanges. Back steps backwards and asks before
 * leaving from the first step; the current step survives recreation through the saved state.
 */
package com.pelnerex.cash.ui.apply;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.content.CursorLoader;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.analytics.agent.Analytics;
import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.ApplyLoan;
import com.pelnerex.cash.data.api.model.ApplyLoanStatus;
import com.pelnerex.cash.data.api.model.Employee;
import com.pelnerex.cash.data.api.model.EmployeeItem;
import com.pelnerex.cash.data.api.model.LoanInstallment;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.data.subscriber.ErrorHandlingSubscriber;
import com.pelnerex.cash.ui.HomeActivity;
import com.pelnerex.cash.ui.ToolbarActivity;
import com.pelnerex.cash.ui.misc.LoadingDialog;
import com.pelnerex.cash.ui.misc.LoanPager;
import com.pelnerex.cash.util.KeyboardUtils;
import com.pelnerex.cash.util.StringUtils;

import java.util.Collections;
import java.util.Comparator;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public final class LoanActivity extends ToolbarActivity {

    /**
     * Index into LoanTabs.titleResIds, from 0 to 2. It is restored from key_index on recreation
     * and changed only by goToPage.
     */
    int currentPage = 0;

    /**
     * Guards both submit paths, so a second submit while a push is in flight is ignored. It is
     * cleared on completion or on error.
     */
    boolean submitting = false;

    /**
     * The draft shared by all steps. It is taken from dataManager on create and written back there
     * after each draft push.
     */
    ApplyLoan applyLoan;

    private Subscription subscription;

    private Employee employee;

    LoadingDialog loadingDialog;

    /**
     * Holds Observables rather than values so merge can flatten them. Because it is a
     * BehaviorSubject, a late subscriber still receives the last page announced.
     */
    private final BehaviorSubject<Observable<Integer>> pageSubject = BehaviorSubject.create();

    /**
     * Same pattern for picked contacts. A subscriber added after a pick still gets that last
     * ContactInfo, and its requestCode tells subscribers which pick it answers.
     */
    private final BehaviorSubject<Observable<ContactInfo>> contactSubject = BehaviorSubject.create();

    private LoanPager pager;

    public Observable<Integer> pageChanges() {
        return Observable.merge(pageSubject);
    }

    public Observable<ContactInfo> contactChanges() {
        return Observable.merge(contactSubject);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FragmentPagerAdapter names its fragments after the container id, so the pager built in
        // code needs an id before the adapter is set.
        pager = new LoanPager(this);
        pager.setId(R.id.pager);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pager.setLayoutParams(params);
        int bgColor = getResources().getColor(R.color.background);
        pager.setBackgroundColor(bgColor);
        setContentView(pager);

        ButterKnife.bind(this);

        // Restored before initialize, which opens this step.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("key_index");
        }

        // Loaded before initialize, because the profile callback started there writes the bank
        // card number into this object.
        applyLoan = dataManager.getApplyLoan();

        initialize();

        Analytics.setAutoTracking(false);
    }

    @Override
    public String pageName() {
        return "loans";
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated activity reopens on the same step instead of step 0.
        outState.putInt("key_index", currentPage);
        super.onSaveInstanceState(outState);
    }

    private void initialize() {
        setTitle(currentPage);

        Intent intent = getIntent();
        // Without extras, employee stays null and no installments are sorted.
        if (intent.getExtras() != null) {
            // Read under the same employee key that ContractJsBridge fills.
            employee = intent.getExtras().getParcelable("employee");
            sortInstallments();
        }

        loadingDialog = new LoadingDialog(this);

        pager.setAdapter(new LoanPagerAdapter(this, getSupportFragmentManager()));

        // With swiping off, pages change only through goToPage.
        pager.setPagingEnabled(false);

        // Called after the adapter is set, so the pager has pages to move to.
        goToPage(currentPage);

        // The profile is fetched only when a user with a non-blank id exists. Its result fills
        // applyLoan.bankNumber, and the loading dialog is dismissed in onFinished.
        User user = dataManager.getUserAccountStore().getUser();
        if (user != null && !StringUtils.isBlank(user.userId)) {
            loadingDialog.show();
            // Kept so onDestroy can stop the fetch if it is still running.
            subscription = dataManager.getUserProvider().profile(user.userId)
                    .subscribe(new ErrorHandlingSubscriber<User>(app) {
                        @Override
                        public void onNext(User user) {
                            saveBankNumber(user);
                        }

                        @Override
                        public void onFinished() {
                            loadingDialog.dismiss();
                        }

                        public void saveBankNumber(User user) {
                            applyLoan.bankNumber = user.bankCardNumber;
                        }
                    });
        }
    }

    public void goToPage(int loanPage) {
        // Out-of-range steps are ignored. With three titles only 0, 1 and 2 pass, so goToPage(-1)
        // or goToPage(3) returns without effect.
        if (loanPage < 0 || loanPage > LoanTabs.titleResIds.length - 1) return;

        currentPage = loanPage;
        pager.setCurrentItem(currentPage);

        setTitle(currentPage);

        // Each page change is wrapped as a one-item Observable, so pageChanges can flatten it.
        pageSubject.onNext(Observable.just(loanPage));
    }

    public ApplyLoan getApplyLoan() {
        return dataManager.getApplyLoan();
    }

    @Override
    public void setTitle(int step) {
        // step must be a valid index into LoanTabs.titleResIds. goToPage checks the range before
        // calling this.
        super.setTitle(LoanTabs.titleResIds[step]);
    }

    private void sortInstallments() {
        // Sorts each item's installments in place by LoanInstallment's own ordering. Needs
        // employee and its objects list to be non-null.
        for (EmployeeItem e : employee.objects) {
            Collections.sort(e.installments, new Comparator() {
                                 @Override
                                 public int compare(Object lhs, Object rhs) {
                                     return compareInstallments((LoanInstallment) lhs, (LoanInstallment) rhs);
                                 }

                                 public int compareInstallments(LoanInstallment left, LoanInstallment right) {
                                     return left.compareTo(right);
                                 }
                             }
            );
        }
    }

    public void submitCurrentPage() {
        // Each step stamps the draft with a status and the next page number before pushing. Step 0
        // sends status 0 with page 2, step 1 sends status 0 with page 3, and step 2 sends status 1
        // with page 4 as the final application.
        switch (currentPage) {
            case 0:
                applyLoan.applyStatus1="0";
                applyLoan.page="2";
                // Both password fields are replaced by a Y or N flag, so the draft keeps only
                // whether each was entered, not its value.
                if (StringUtils.isBlank(applyLoan.jdAccountPwdAccount))
                    applyLoan.jdAccountPwdAccount="N";
                else
                    applyLoan.jdAccountPwdAccount="Y";
                if (StringUtils.isBlank(applyLoan.taobaoPwdAccount))
                    applyLoan.taobaoPwdAccount="N";
                else
                    applyLoan.taobaoPwdAccount="Y";
                submitDraft();
                break;
            case 1:
                applyLoan.applyStatus1="0";
                applyLoan.page="3";
                submitDraft();
                break;
            case 2:
                applyLoan.applyStatus1="1";
                applyLoan.page="4";
                submitFinal();
                break;
            default:
        }
    }

    /**
     * Final push. On success the returned ids are copied, home opens with the stack above it
     * cleared, this screen closes, and the sync time resets to 0 so home reloads the loans.
     */
    private void submitFinal() {
        // Drops a repeat call while a push is in flight.
        if (submitting) return;
        submitting = true;

        loadingDialog.show();

        dataManager.getLoanProvider().pushApplyLoan(applyLoan)
                .subscribe(new ErrorHandlingSubscriber<ApplyLoanStatus>(app) {
                    @Override
                    public void onNext(ApplyLoanStatus applyLoanStatus) {
                        handleStatus(applyLoanStatus);
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onCompleted() {
                        // submitting is reset only here and in onError. On success the screen is
                        // already finishing by now.
                        submitting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog must be dismissed here as well, because handleStatus, which
                        // normally dismisses it, does not run on error.
                        loadingDialog.dismiss();
                        submitting = false;
                    }

                    public void handleStatus(ApplyLoanStatus applyLoanStatus) {
                        loadingDialog.dismiss();
                        applyLoan.loanId = applyLoanStatus.id;
                        applyLoan.applyNo = applyLoanStatus.applyNo;
                        applyLoan.personId = applyLoanStatus.personId;

                        showToastRes(R.string.toast_loan_submitted);

                        Intent i = new Intent(LoanActivity.this, HomeActivity.class);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);
                        finish();

                        // finish only schedules the close, so this line still runs after it.
                        dataManager.setLastSyncTime(0L);
                    }
                });
    }

    /**
     * Pushes the current draft. On success the returned ids are stored in it, it is saved back to
     * dataManager, and onCompleted advances one step. On error the step stays put and submitting
     * is cleared, so the user can submit again.
     */
    private void submitDraft() {
        if (submitting) return;
        submitting = true;

        loadingDialog.show();

        dataManager.getLoanProvider().pushApplyLoan(applyLoan)
                .subscribe(new ErrorHandlingSubscriber<ApplyLoanStatus>(app) {
                    @Override
                    public void onNext(ApplyLoanStatus applyLoanStatus) {
                        handleStatus(applyLoanStatus);
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onCompleted() {
                        // Advances on completion, after onNext has stored the ids, so the next
                        // step sees the updated draft.
                        goToPage(currentPage + 1);
                        submitting = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                        submitting = false;
                    }

                    public void handleStatus(ApplyLoanStatus applyLoanStatus) {
                        applyLoan.loanId = applyLoanStatus.id;
                        applyLoan.applyNo = applyLoanStatus.applyNo;
                        applyLoan.personId = applyLoanStatus.personId;

                        loadingDialog.dismiss();

                        dataManager.setApplyLoan(applyLoan);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only successful picks with request codes 229 to 232. The code is kept in the
        // ContactInfo so subscribers can tell which pick it answers.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 229:
                case 230:
                case 231:
                case 232:
                    handleContactPick(data, requestCode);
                    break;
            }
        }
    }

    private void handleContactPick(Intent data, int requestCode) {
        Cursor cursor;

        Uri contactData = data.getData();

        // Before Honeycomb the activity-managed query is used. Otherwise a CursorLoader runs
        // synchronously on this thread through loadInBackground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            cursor = this.managedQuery(contactData, null, null, null, null);
        } else {
            CursorLoader cursorLoader = new CursorLoader(this, contactData, null, null, null, null);
            cursor = cursorLoader.loadInBackground();
        }

        // An empty result emits nothing. The cursor is closed in either case.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int nameIdx = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.requestCode = requestCode;
            contactInfo.name = StringUtils.removeWhitespace(cursor.getString(nameIdx));
            contactInfo.phone = StringUtils.removeWhitespace(this.readPhoneNumber(cursor));
            // Emitted through contactSubject, so fragments listening via contactChanges receive
            // it.
            contactSubject.onNext(Observable.just(contactInfo));
        }
        cursor.close();
    }

    private String readPhoneNumber(Cursor cursor) {
        // Stays empty when the contact has no phone number or the phone query returns no rows.
        String phoneNumber = "";
        if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are selected by the contact id read from the picked row.
            Cursor phones = this.getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
                    + "=" + contactId, null, null);
            if (phones.moveToFirst()) {
                // the last number listed for the contact wins
                while (!phones.isAfterLast()) {
                    phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
                    phones.moveToNext();
                }
            }
            if (!phones.isClosed()) {
                phones.close();
            }
        }
        return phoneNumber;
    }

    @Override
    public void onBackPressed() {
        // The back key and the toolbar back share confirmExit.
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void goBack() {
        confirmExit();
    }

    private void confirmExit() {

        // Hides the soft keyboard before showing a dialog or changing the page.
        KeyboardUtils.hideKeyboard(pager);

        // On the first step, leaving asks for confirmation, and OK closes the form. On a later
        // step, back moves one step without a dialog, for example from step 2 to step 1.
        if (currentPage <= 0) {
            Resources res = getResources();
            new AlertDialog.Builder(new ContextThemeWrapper(this,
                    android.R.style.Theme_Holo_Light_Dialog))
                    .setTitle(res.getString(R.string.tip))
                    .setMessage(res.getString(R.string.loan_exit_message))
                    .setPositiveButton(res.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                    .setNegativeButton(res.getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).create().show();
        } else if (currentPage <= LoanTabs.titleResIds.length - 1) {
            goToPage(currentPage - 1);
        }
    }

}

/*
 * Tests the loan record screen end to end against TestServer: fetching an approved loan into
 * LoanTable and the list, refresh replacing stored rows, the empty and error views, which statuses
 * open a contract, and the profile-completion view on three screens. The last tests pass only if
 * nothing throws when answers or messages arrive after the screen or its fragment is gone. Apart
 * from one, each test first registers a user through LoanFixture.
 */
package com.pelnerex.cash.ui.record;

import static com.pelnerex.cash.ui.record.LoanFixture.texts;
import static com.pelnerex.cash.Await.idle;
import static com.pelnerex.cash.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnerex.cash.Await;
import com.pelnerex.cash.R;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.data.db.column.LoanColumn;
import com.pelnerex.cash.data.db.table.LoanTable;
import com.pelnerex.cash.data.subscriber.EmptyObserver;
import com.pelnerex.cash.ui.html.HtmlActivity;
import com.pelnerex.cash.ui.misc.CompleteProfileView;
import com.pelnerex.cash.ui.plans.PlansActivity;
import com.pelnerex.cash.ui.transaction.TransactionActivity;
import com.pelnerex.cash.util.UserAccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordScreenTest {

    private static RecordActivity open() {
        return Robolectric.buildActivity(RecordActivity.class).setup().get();
    }

    private static RecordFragment fragment(RecordActivity a) {
        // The RecordFragment is looked up in the content frame, where the activity places it.
        return (RecordFragment) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Counts what was stored in LoanTable, through the content resolver, rather than what the list
     * shows.
     */
    private static int loanRows() {
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(LoanTable.CONTENT_URI, LoanTable.PROJECTION, null, null, null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void approvedLoanIsFetchedStoredShownAndOpensItsSignedContract() throws Exception {
        LoanFixture.approvedLoan();
        RecordActivity activity = open();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_list);
        // Waiting for the refresh indicator as well as the row makes sure the stored row count is
        // final.
        until(() -> list.getChildCount() == 1 && !fragment(activity).refreshLayout.isRefreshing());
        assertEquals(1, loanRows());
        List<String> row = texts(list.getChildAt(0));
        assertTrue(row.get(0), row.get(0).matches("\\d{4}/\\d{2}/\\d{2}"));
        // After the date come amount, term and state. 1000.00 and 3期 are the fixture's principal
        // and tenor.
        assertEquals(Arrays.asList("1000.00", "3期", activity.getString(R.string.loan_state_repayment)), row.subList(1, 4));

        // Tapping the row opens HtmlActivity titled as the loan contract. The page at its URL
        // contains "HT", the prefix of the contract number.
        list.getChildAt(0).performClick();
        Intent html = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), html.getComponent().getClassName());
        assertEquals("贷款合同", html.getStringExtra("title"));
        assertTrue(LoanFixture.get(html.getStringExtra("html-url")).contains("HT"));
    }

    @Test
    public void pullToRefreshReplacesTheStoredRowsWithTheFetchedList() throws Exception {
        LoanFixture.approvedLoan();
        RecordActivity activity = open();
        final RecordFragment fragment = fragment(activity);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_list);
        until(() -> list.getChildCount() == 1 && !fragment.refreshLayout.isRefreshing());
        // A row inserted straight into the table appears as a second list item without a fetch.
        // The refresh that follows drops it, so a fetch replaces the stored rows rather than
        // merging with them.
        ContentValues stale = new ContentValues();
        stale.put(LoanColumn.loan_id.name(), "stale");
        stale.put(LoanColumn.apply_id.name(), "AP0");
        stale.put(LoanColumn.person_id.name(), "1");
        stale.put(LoanColumn.status.name(), 6);
        activity.getContentResolver().insert(LoanTable.CONTENT_URI, stale);
        until(() -> list.getChildCount() == 2);

        fragment.onRefresh();
        until(() -> list.getChildCount() == 1 && !fragment.refreshLayout.isRefreshing());
        assertEquals(1, loanRows());
    }

    @Test
    public void emptyListShowsEmptyViewAndFailedFetchShowsErrorViewThatReloads() throws Exception {
        // A complete user with no loans shows the empty view with msg_empty_loan.
        LoanFixture fixture = LoanFixture.newUser(true);
        RecordActivity activity = open();
        final View empty = activity.findViewById(R.id.empty);
        until(() -> empty.isShown());
        assertTrue(texts(empty).contains(activity.getString(R.string.msg_empty_loan)));

        // a clock an hour off makes the stand-in refuse the signed request
        Prefs.putLong("timestamp", 3600000L);
        final RecordFragment fragment = fragment(activity);
        fragment.onRefresh();
        final View error = activity.findViewById(R.id.error);
        until(() -> error.isShown() && !fragment.refreshLayout.isRefreshing());

        // Once the clock offset is back to 0 and the user now has an approved loan, clicking the
        // error view reloads and shows that one loan.
        Prefs.putLong("timestamp", 0L);
        UserAccountStore.getInstance(activity).setUser(fixture.applyAndApprove().user);
        error.performClick();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_list);
        until(() -> list.isShown() && list.getChildCount() == 1);
    }

    @Test
    public void onlyRepaymentFinishedAndOverdueLoansOpenTheirContract() throws Exception {
        LoanFixture.newUser(true);
        RecordActivity activity = open();
        RecordFragment fragment = fragment(activity);
        // Binds a fresh adapter to a one-row cursor for each status from 0 to 9, with every column
        // but id and status null.
        LoansAdapter adapter = new LoansAdapter(fragment);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_list);
        for (int state = 0; state <= 9; state++) {
            MatrixCursor c = new MatrixCursor(LoanTable.PROJECTION);
            Object[] row = new Object[LoanTable.PROJECTION.length];
            row[LoanColumn.loan_id.getIndex()] = "L" + state;
            row[LoanColumn.status.getIndex()] = state;
            c.addRow(row);
            c.moveToFirst();
            LoansViewHolder holder = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(holder, c);
            // Only statuses 4, 6 and 7 get a click listener and a visible arrow. The others keep
            // the arrow INVISIBLE, which still holds its space.
            boolean opens = state == 4 || state == 6 || state == 7;
            assertEquals("state " + state, opens, holder.layoutCompatView.hasOnClickListeners());
            assertEquals("state " + state, opens ? View.VISIBLE : View.INVISIBLE, holder.arrowView.getVisibility());
        }
    }

    @Test
    public void incompleteProfileSeesCompleteProfileViewInsteadOfTheList() throws Exception {
        // A user without real-name data: each of the three screens must put a CompleteProfileView
        // first in its container and hide view_container.
        LoanFixture.newUser(false);
        for (Class<? extends android.app.Activity> screen : Arrays.asList(RecordActivity.class, PlansActivity.class, TransactionActivity.class)) {
            android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
            idle();
            LinearLayout container = (LinearLayout) activity.findViewById(R.id.container);
            assertTrue(screen.getSimpleName(), container.getChildAt(0) instanceof CompleteProfileView);
            assertFalse(screen.getSimpleName(), activity.findViewById(R.id.view_container).isShown());
        }
    }

    @Test
    public void noStoredUserSeesTheListWithoutLoading() {
        // Without registering any user, the list container must be shown after 100 ms of
        // main-looper time.
        RecordActivity activity = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.findViewById(R.id.view_container).isShown());
    }

    @Test
    public void profileCompletedAfterTheScreenWasCollectedIsIgnored() {
        // The test passes if handling message 1 after the fragment reference is cleared throws
        // nothing.
        ProfileCompleteHandler handler = new ProfileCompleteHandler(new RecordFragment());
        handler.fragmentRef.clear(); // as if the fragment was collected
        handler.sendEmptyMessage(1);
        idle();
    }

    @Test
    public void leavingBeforeThePostedLoadRunsTouchesNoView() throws Exception {
        LoanFixture.newUser(true);
        // The activity is destroyed before the main looper has run its posted work. Idling
        // afterwards must not throw.
        Robolectric.buildActivity(RecordActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void leavingWhileTwoRefreshesRunLeavesNoneToAnswerTheGoneViews() throws Exception {
        LoanFixture.newUser(true);
        ActivityController<RecordActivity> screen = Robolectric.buildActivity(RecordActivity.class).setup();
        RecordFragment fragment = fragment(screen.get());
        // Two refreshes in a row, both still in flight when the screen is destroyed.
        fragment.onRefresh();
        fragment.onRefresh();
        screen.pause().stop().destroy();
        // a later caller joins the same request and hears its answer after the screen's callbacks
        final boolean[] answered = {false};
        // The one-element array lets the anonymous observer set a flag that the waiting lambda can
        // read.
        fragment.dataManager.getLoanProvider().listLoans(new EmptyObserver<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                answered[0] = true;
            }
        });
        // Rx hands a crash in a main-thread callback to the thread's uncaught-exception handler
        Await.withoutCrash(() -> until(() -> answered[0]));
    }
}

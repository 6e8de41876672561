/*
 * Drives a real HomeActivity and waits on visible state: lastSyncTime shows whether a refresh ran,
 * and the state card's tag shows which card is on screen.
 */
package com.pelnerex.cash.ui;

import static com.pelnerex.cash.ui.HomeFlows.data;
import static com.pelnerex.cash.Await.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pelnerex.cash.R;
import com.pelnerex.cash.TestServer;
import com.pelnerex.cash.data.api.model.User;
import com.pelnerex.cash.ui.record.LoanFixture;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rules the home tab rests on: when it refreshes and which card it shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void refreshesOnResumeOnlyAfterSixtySecondsWithAUser() throws Exception {
        HomeFlows.register();
        // lastSyncTime is kept in seconds, so the wall clock is divided down to match.
        long now = System.currentTimeMillis() / 1000;
        // Fifty seconds ago is inside the window, so the first resume must leave the time as it
        // is.
        data().setLastSyncTime(now - 50);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(now - 50, data().getLastSyncTime());

        data().getUserAccountStore().clear();
        // Sixty seconds is old enough, yet with no stored user the resume still must not refresh.
        data().setLastSyncTime(now - 60);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(now - 60, data().getLastSyncTime());

        HomeFlows.register();
        // The time still reads now minus 60, so with a user back the resume refreshes and stores a
        // time of at least now.
        controller.pause().resume();
        until(() -> data().getLastSyncTime() >= now);
    }

    @Test
    public void cardShowsLoanWhileProcessingThenRepaymentWhenDue() throws Exception {
        User user = HomeFlows.registerComplete();
        LoanFixture.apply(user.userId);
        HomeFragment home = HomeFlows.fragment(HomeScreensTest.openHome(), HomeFragment.class);
        until(() -> "loan".equals(home.stateView.getTag()));
        assertEquals("审核中", ((TextView) home.stateView.findViewById(R.id.status)).getText().toString());
        assertEquals("3个月", ((TextView) home.stateView.findViewById(R.id.period)).getText().toString());
        // The first refresh must end before onRefresh is called again.
        until(() -> !home.refreshLayout.isRefreshing());

        // After the server approves the loan, a manual refresh must swap the loan card for the
        // repayment card.
        TestServer.get().approve(user.phoneNumber);
        home.onRefresh();
        until(() -> "repayment".equals(home.stateView.getTag()));
        assertEquals("还款中", ((TextView) home.stateView.findViewById(R.id.repayment_state)).getText().toString());
        assertEquals(true, ((TextView) home.stateView.findViewById(R.id.hint)).getText().toString().startsWith("本期还款截止日期"));
    }
}

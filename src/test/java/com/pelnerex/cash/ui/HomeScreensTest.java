/*
 * Opens HomeActivity with Robolectric against the test server and checks it through its views: the
 * tab bar and pager, HomeFragment's banner and state card, the account rows that start screens for
 * a result, the double back press, and AboutActivity's info pages and update check. Asynchronous
 * work is waited out with Await.until on view state. lastSyncTime decides whether a new screen
 * refreshes or reads the stored ads.
 */
package com.pelnerex.cash.ui;

import static com.pelnerex.cash.ui.HomeFlows.data;
import static com.pelnerex.cash.ui.HomeFlows.fragment;
import static com.pelnerex.cash.Await.idle;
import static com.pelnerex.cash.Await.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.pelnerex.cash.R;
import com.pelnerex.cash.TestServer;
import com.pelnerex.cash.data.db.table.AdTable;
import com.pelnerex.cash.ui.account.ProfileActivity;
import com.pelnerex.cash.ui.html.HtmlActivity;
import com.pelnerex.cash.ui.plans.PlansActivity;
import com.pelnerex.cash.ui.record.RecordActivity;
import com.pelnerex.cash.ui.transaction.TransactionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen against the stand-in server: its tabs, the home tab's ads and placeholder, the
 * account rows, leaving with back, and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * setup takes the activity through create, start and resume, so the work of the first resume
     * has already been posted when it returns.
     */
    static HomeActivity openHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void tabsSwitchPagesAndTheTitleFollows() throws Exception {
        HomeFlows.register();
        HomeActivity home = openHome();
        assertEquals("首页", home.titleView.getText().toString());
        assertEquals(3, home.tabView.getChildCount());

        String[] titles = {"首页", "借款", "我的"};
        // Tabs are visited in reverse so that every click moves the pager; tab 0 is already
        // current when the screen opens.
        for (int tab : new int[]{2, 1, 0}) {
            home.tabView.getChildAt(tab).performClick();
            idle();
            assertEquals(tab, home.viewPager.getCurrentItem());
            assertEquals(titles[tab], home.titleView.getText().toString());
            assertTrue(home.tabView.getChildAt(tab).isSelected());
        }
    }

    @Test
    public void homeTabShowsStoredAdsAndThePlaceholder() throws Exception {
        HomeFlows.register();
        HomeFragment fragment = fragment(openHome(), HomeFragment.class);
        // the first resume refreshes: ads fetched and stored, three banner pages with Picasso images
        until(() -> fragment.scrollViewPager.getAdapter() != null && fragment.scrollViewPager.getAdapter().getCount() == 3);
        // The fetched ads must also be in AdTable, where a later screen can read them.
        Cursor stored = RuntimeEnvironment.getApplication().getContentResolver().query(AdTable.buildCategoryUri("1"), AdTable.PROJECTION, null, null, null);
        assertEquals(3, stored.getCount());
        stored.close();
        // Waits for Picasso to put an image into the first banner page.
        until(() -> fragment.scrollViewPager.getChildCount() > 0
                && ((ImageView) fragment.scrollViewPager.getChildAt(0)).getDrawable() != null);
        until(() -> !fragment.refreshLayout.isRefreshing());

        // a user without real-name data gets the placeholder, which leads to the loan tab
        assertEquals("none", fragment.stateView.getTag());
        // The placeholder's first child sends the user to the loan tab, page 1.
        fragment.stateView.getChildAt(0).performClick();
        assertEquals(1, fragment.activity.viewPager.getCurrentItem());

        // a second home screen with nothing to sync reads the ads back from the table
        data().setLastSyncTime(System.currentTimeMillis() / 1000);
        HomeFragment again = fragment(openHome(), HomeFragment.class);
        until(() -> again.scrollViewPager.getAdapter() != null && again.scrollViewPager.getAdapter().getCount() == 3);
        assertFalse(again.refreshLayout.isRefreshing());
    }

    @Test
    public void homeViewBuiltAgainTakesTheSameCursorBack() throws Exception {
        HomeFlows.register();
        HomeActivity home = openHome();
        HomeFragment fragment = fragment(home, HomeFragment.class);
        until(() -> fragment.scrollViewPager.getAdapter() != null && fragment.scrollViewPager.getAdapter().getCount() == 3);
        // Detaching destroys the fragment's view and attaching builds it again; the rebuilt banner
        // must again hold three pages.
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        until(() -> fragment.scrollViewPager.getAdapter() != null && fragment.scrollViewPager.getAdapter().getCount() == 3);
    }

    @Test
    public void homeClosedBeforeItsPostedRefreshRunsTouchesNoView() throws Exception {
        HomeFlows.register();
        // The activity is destroyed before the main looper runs, so a refresh posted during resume
        // runs after the views are gone; the test passes as long as nothing throws.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void accountRowsOpenTheirScreens() throws Exception {
        HomeFlows.register();
        HomeActivity home = openHome();
        // Rows and screens are paired by index.
        int[] rows = {R.id.profile, R.id.apply_status_frame, R.id.repay_frame, R.id.transaction, R.id.account_about};
        Class<?>[] screens = {ProfileActivity.class, RecordActivity.class, PlansActivity.class,
                TransactionActivity.class, AboutActivity.class};
        ShadowActivity shadow = shadowOf(home);
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            idle();
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), started.intent.getComponent().getClassName());
            // Every row starts its screen for a result with request code 1.
            assertEquals(1, started.requestCode);
        }
        assertEquals(View.GONE, home.backTextView.getVisibility());
        // The back label is hidden on the home screen, and the more button opens the about screen.
        home.moreButton.performClick();
        assertEquals(AboutActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinOneAndAHalfSecondsLeaves() throws Exception {
        HomeFlows.register();
        HomeActivity home = openHome();
        // The first back press only shows the hint toast; the second finishes the activity and
        // clears the stored user.
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertNull(data().getUserAccountStore().getUser());
    }

    @Test
    public void aboutOpensInfoPagesAndChecksForUpdates() {
        // The server is set so that the update check ends in a toast rather than a dialog.
        TestServer.get().setMinimumVersion(0);
        TestServer.get().setLatestVersion(11001, "1.1.0");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于与设置", about.titleView.getText().toString());
        assertEquals("V1.1.0", about.versionCode.getText().toString());

        int[] rows = {R.id.about_us, R.id.products, R.id.help, R.id.stores};
        // Each row maps to its title, its page path under the server's /web/ folder and its name
        // extra, in that order.
        String[][] pages = {{"关于我们", "about_us.html", "about_us"}, {"产品介绍", "product.html", "about_products"},
                {"帮助中心", "helps.html", "helps"}, {"门店分布", "stores.html", "stores"}};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            idle();
            Intent page = shadowOf(about).getNextStartedActivity();
            assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(pages[i][0], page.getStringExtra("title"));
            assertEquals(TestServer.get().baseUrl() + "/web/" + pages[i][1], page.getStringExtra("html-url"));
            assertEquals(pages[i][2], page.getStringExtra("name"));
        }

        // the check runs again after a check that showed no dialog
        for (int i = 0; i < 2; i++) {
            // Resetting toasts makes each pass wait for a toast of its own, so the second pass
            // proves the check ran again.
            ShadowToast.reset();
            about.findViewById(R.id.check_version_update).performClick();
            until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}

/*
 * Starts MainActivity, the splash screen, with Robolectric and checks three things: its timed
 * hand-off to AccountActivity, that leaving early cancels that hand-off, and that the server time
 * offset it saves lets later requests pass the server's clock check.
 */
package com.pelnerex.cash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;

import com.pelnerex.cash.Await;
import com.pelnerex.cash.R;
import com.pelnerex.cash.TestServer;
import com.pelnerex.cash.data.api.model.App;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.ui.account.AccountActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final StubServer server = TestServer.get();

    @Test
    public void splashOpensTheAccountScreenOnTheLoginTabAfter1200ms() {
        // The start time is taken before setup, so the idle below lands exactly 1199 ms after it,
        // one millisecond short of the delay.
        long start = SystemClock.uptimeMillis();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(splash.getSupportActionBar());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 1199 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // One more millisecond reaches 1200 ms: the account screen is started and the splash
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, next).setup().get();
        // The intent opens the account screen on page 1, the login tab.
        assertEquals(1, ((ViewPager) account.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() {
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class).setup();
        // Destroying the splash before its delay ends must drop the pending start, so 2000 ms of
        // idling starts nothing.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /** The server's clock runs an hour ahead: requests pass its 5-minute check only with the saved offset. */
    @Test
    public void serverTimeOffsetSignsRequestsOnTheServersClock() throws Exception {
        // The server clock is set 3,600,000 ms, one hour, ahead.
        server.setClockSkew(3_600_000L);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Waits until the saved offset nears that hour; the 3,500,000 threshold leaves room
            // for the time a request takes.
            Await.until(() -> Prefs.getLong("timestamp", 0L) > 3_500_000L);

            App answer = Await.value(HomeFlows.data().getAppProvider().checkVersion(11001, "360"));
            // The failure message prints the answer, so a wrong type shows what came back.
            assertTrue(String.valueOf(answer), answer instanceof App);
        } finally {
            // Reset in finally so that other tests meet a server on the real clock.
            server.setClockSkew(0L);
        }
    }
}

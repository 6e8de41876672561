/*
 * Launch screen. It shows the splash layout, hands off to LaunchHandler after 1.2 s, and meanwhile
 * asks the server for its time, storing the difference from the local clock as an offset. It also
 * resets the version-check and download flags and starts Analytics with auto tracking off.
 */
package com.pelnerex.cash.ui;

import android.os.Bundle;
import android.os.Message;

import com.analytics.agent.Analytics;
import com.pelnerex.cash.R;
import com.pelnerex.cash.data.api.model.ServerTime;
import com.pelnerex.cash.data.cache.Prefs;
import com.pelnerex.cash.data.subscriber.ActionSubscriber;

import rx.Subscription;

public final class MainActivity extends ToolbarActivity {
  private Subscription serverTimeSubscription;
  private LaunchHandler launchHandler = new LaunchHandler(this);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.flash_layout);

    // The message carries no data; only its delivery after 1200 ms matters to LaunchHandler.
    launchHandler.sendMessageDelayed(Message.obtain(), 1200);

    serverTimeSubscription = dataManager.getAppProvider().serverTime().subscribe(new ActionSubscriber<Object>() {
      @Override public void onNext(Object obj) {
        saveServerTime((ServerTime) obj);
      }

      @Override public void onFinished() {
      }

      public void saveServerTime(ServerTime serverTime) {
        if (serverTime != null) {
          long time = serverTime.time;
          // A zero or negative server time is ignored, and any earlier stored offset is kept.
          if (time > 0) {
            // Server time minus local time, in currentTimeMillis units: a server time of 1,000,500
            // against a local time of 1,000,000 stores 500.
            long timeOffset = time - System.currentTimeMillis();
            Prefs.putLong("timestamp", timeOffset);
          }
        }
      }
    });

    Prefs.putBoolean("is_checked_version", false);
    Prefs.putBoolean("is_downloading", false);
    Analytics.setAutoTracking(false);
    Analytics.onLaunch(this);
  }

  @Override public String pageName() {
    return "unknown";
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Removing the pending message stops the hand-off if the activity is destroyed within the 1.2
    // s.
    launchHandler.removeCallbacksAndMessages(null);
    if (null != serverTimeSubscription && !serverTimeSubscription.isUnsubscribed()) {
      serverTimeSubscription.unsubscribe();
    }
  }
}

/*
 * Handler that, on any message, starts AccountActivity from MainActivity with a fade and then
 * closes MainActivity. The activity is held only weakly. If it has already been collected when a
 * message arrives, nothing happens, and the handler does not keep the screen alive.
 */
package com.pelnerex.cash.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.pelnerex.cash.ui.account.AccountActivity;

import java.lang.ref.WeakReference;

final class LaunchHandler extends Handler {

    final WeakReference<MainActivity> activityRef;

    LaunchHandler(MainActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message message) {
        MainActivity activity = activityRef.get();
        if (activity != null) {
            activity.startActivity(new Intent(activity, AccountActivity.class));

            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        }
    }
}

/*
 * Listens for connectivity broadcasts. When a change leaves a usable network, it posts an empty
 * message with what 1 to the supplied Handler, so the owner can retry work on its own thread.
 * Losing the network sends nothing.
 */
package com.pelnerex.cash.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.pelnerex.cash.util.NetworkUtils;

/**
 * Sends message 1 to the handler whenever connectivity changes and a network is up.
 */
public class NetworkReceiver extends BroadcastReceiver {
    private final Handler handler;

    public NetworkReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && NetworkUtils.isNetworkAvailable(context)) {
            handler.sendEmptyMessage(1);
        }
    }
}

/*
 * Restarts the plans fragment's cursor loader on every change to the observed URIs; callbacks run
 * on the fragment's handler and include this observer's own notifications.
 */
package com.pelnerex.cash.ui.plans;

import android.database.ContentObserver;
import android.os.Handler;

final class PlansObserver extends ContentObserver {
    final PlansFragment fragment;

    public PlansObserver(PlansFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        fragment.restartLoader();
    }
}

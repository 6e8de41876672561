/*
 * Reacts to each change notification on the transaction table, including ones the app triggers
 * itself, by asking the fragment to restart its cursor loader; callbacks run on the Handler passed
 * in.
 */
package com.pelnerex.cash.ui.transaction;

import android.database.ContentObserver;
import android.os.Handler;

final class TransactionObserver extends ContentObserver {
    final TransactionFragment fragment;

    public TransactionObserver(TransactionFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override public boolean deliverSelfNotifications() {
        return true;
    }

    @Override public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        fragment.reloadCursor();
    }
}

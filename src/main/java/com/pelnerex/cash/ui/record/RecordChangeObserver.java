/*
 * Restarts the fragment's loan loader whenever the watched content changes, and delivers each
 * callback through the handler it was given.
 */
package com.pelnerex.cash.ui.record;

import android.database.ContentObserver;
import android.os.Handler;

final class RecordChangeObserver extends ContentObserver {
    final RecordFragment fragment;

    public RecordChangeObserver(RecordFragment fragment, Handler handler) {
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

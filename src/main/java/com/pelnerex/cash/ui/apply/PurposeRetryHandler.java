/*
 * Holds the fragment weakly, as PurposeHandler does, and drops messages once it is gone. Message 1
 * calls retry, but only while the fragment has a retryTarget set; otherwise the message is
 * discarded.
 */
package com.pelnerex.cash.ui.apply;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PurposeRetryHandler extends Handler {

    final WeakReference<LoanPurposeFragment> fragmentRef;

    PurposeRetryHandler(LoanPurposeFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        LoanPurposeFragment fragment = fragmentRef.get();
        if (fragment == null) return;
        if (fragment.retryTarget == null) return;

        switch (msg.what) {
            case 1:
                fragment.retry();
                break;
            default:
                break;
        }
    }
}

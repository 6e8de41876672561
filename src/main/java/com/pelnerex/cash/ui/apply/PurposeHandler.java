/*
 * Delivers messages to a LoanPurposeFragment without keeping it alive. The fragment is held
 * weakly, and a message that arrives after it has been collected is dropped. Message 1 calls its
 * update, and other codes are ignored.
 */
package com.pelnerex.cash.ui.apply;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class PurposeHandler extends Handler {

    final WeakReference<LoanPurposeFragment> fragmentRef;

    PurposeHandler(LoanPurposeFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        LoanPurposeFragment fragment = fragmentRef.get();
        if (fragment == null) return;

        switch (msg.what) {
            case 1:
                fragment.update();
                break;

            default:
                break;
        }
    }
}

/*
 * On a message whose what is 1, swaps the profile view out for the transaction list and reruns the
 * fragment's onResume so it can start loading; the fragment is held weakly, so messages after it
 * has been collected are dropped.
 */
package com.pelnerex.cash.ui.transaction;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class CompleteProfileHandler extends Handler {
    final WeakReference<TransactionFragment> fragmentRef;

    CompleteProfileHandler(TransactionFragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override public void handleMessage(Message msg) {
        TransactionFragment fragment = fragmentRef.get();
        if (fragment == null || msg.what != 1) return;
        fragment.containerLayout.removeView(fragment.profileView);
        fragment.childLayout.setVisibility(View.VISIBLE);
        fragment.onResume();
    }
}

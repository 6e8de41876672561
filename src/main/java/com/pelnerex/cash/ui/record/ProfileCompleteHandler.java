/*
 * Handles message 1 from the profile view by taking that view out of the fragment's container,
 * showing the record list again and rerunning onResume so a load starts. The fragment is held only
 * weakly, so a message that arrives after it has been collected does nothing.
 */
package com.pelnerex.cash.ui.record;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class ProfileCompleteHandler extends Handler {
    final WeakReference<RecordFragment> fragmentRef;

    ProfileCompleteHandler(RecordFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        RecordFragment fragment = fragmentRef.get();
        if (fragment != null && msg.what == 1) {
            fragment.containerLayout.removeView(fragment.profileView);
            fragment.childLayout.setVisibility(View.VISIBLE);
            fragment.onResume();
        }
    }
}

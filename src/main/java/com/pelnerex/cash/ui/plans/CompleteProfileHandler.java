/*
 * Handles messages from the complete-profile view: on code 1 it removes that view and reveals the
 * plans container again.
 */
package com.pelnerex.cash.ui.plans;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class CompleteProfileHandler extends Handler {
    final WeakReference<PlansFragment> fragmentRef;

    CompleteProfileHandler(PlansFragment fragment) {
        this.fragmentRef = new WeakReference<PlansFragment>(fragment);
    }

    @Override
    public void handleMessage(Message msg) {
        // The fragment is held only weakly, so once it has been garbage-collected any message is
        // ignored.
        PlansFragment fragment = fragmentRef.get();
        if (fragment == null) return;
        switch (msg.what) {
            // profile completed
            case 1:
                fragment.containerLayout.removeView(fragment.completeProfileView);
                fragment.viewContainer.setVisibility(View.VISIBLE);
                // Rerunning onResume lets a profile that is now valid trigger the delayed plan
                // load.
                fragment.onResume();
                break;
        }

    }
}

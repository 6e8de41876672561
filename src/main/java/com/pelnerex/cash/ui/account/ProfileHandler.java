/*
 * For a message whose what is 1, and only while the profile activity is still reachable, takes the
 * completion view out of the container, shows the profile layout and calls onResume again.
 */
package com.pelnerex.cash.ui.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

final class ProfileHandler extends Handler {
    final WeakReference<ProfileActivity> activityRef;

    ProfileHandler(ProfileActivity activity) {
        activityRef = new WeakReference<ProfileActivity>(activity);
    }

    @Override public void handleMessage(Message msg) {
        ProfileActivity activity = activityRef.get();
        if (msg.what == 1 && activity != null) {
            activity.containerLayout.removeView(activity.completeProfileView);
            activity.profileChildLayout.setVisibility(View.VISIBLE);
            activity.onResume();
        }
    }
}

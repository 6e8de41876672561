/*
 * Relays changes to the ad cursor to HomeFragment, which restarts its loader under the stored
 * loaderId; the callbacks run on the Handler passed to the constructor.
 */
package com.pelnerex.cash.ui;

import android.database.ContentObserver;
import android.os.Handler;

class AdContentObserver extends ContentObserver {
  final HomeFragment fragment;

  public AdContentObserver(HomeFragment fragment, Handler handler) {
    super(handler);
    this.fragment = fragment;
  }

  /**
   * Returning true means changes the app itself reports also restart the loader.
   */
  @Override public boolean deliverSelfNotifications() {
    return true;
  }

  @Override public void onChange(boolean selfChange) {
    super.onChange(selfChange);
    fragment.restartLoader(fragment.loaderId);
  }
}

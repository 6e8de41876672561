/*
 * Reload callback; NO_OP is a shared instance that ignores the call.
 */
package com.pelnerex.cash.ui.misc;

public interface OnReloadCallback {
  OnReloadCallback NO_OP = new OnReloadCallback() {
    public void onReload() {
    }
  };

  void onReload();
}

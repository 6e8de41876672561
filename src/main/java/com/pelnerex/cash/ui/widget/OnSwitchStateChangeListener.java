/*
 * Callback with a single method that receives the switch's newly set state.
 */
package com.pelnerex.cash.ui.widget;

/**
 * Told by SwitchView whenever its state is set, by a tap or by setOn.
 */
public interface OnSwitchStateChangeListener {
    void onSwitchStateChanged(boolean isOn);
}

/*
 * A one-method callback, so it can be given as a lambda.
 */
package com.melrodex.shots.ui.components;

/**
 * Told when a switch is flipped, with its new state.
 */
public interface CheckChangeListener {
    void onCheckedChanged(boolean checked);
}

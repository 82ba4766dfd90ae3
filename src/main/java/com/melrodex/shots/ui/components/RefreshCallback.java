/*
 * Single no-argument callback, which RefreshHeaderView.reset calls after leaving the refreshing
 * state.
 */
package com.melrodex.shots.ui.components;

/**
 * Action a RefreshHeaderView runs when its refresh ends.
 */
public interface RefreshCallback {
    void execute();
}

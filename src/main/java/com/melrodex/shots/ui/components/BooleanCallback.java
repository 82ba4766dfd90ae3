package com.melrodex.shots.ui.components;

/**
 * Single-method callback whose boolean result is interpreted by the caller.
 */
public interface BooleanCallback {
    /**
     * Execute in the implementor's code
     */
    public boolean execute();
}

package com.melrodex.shots.ui.components;

/**
 * Single-method callback with no result, run when the caller chooses.
 */
public interface ActionCallback {
	/**
	 * Execute in the implementor's code
	 */
	public void execute();
}

package com.melrodex.shots.events;

/**
 * Reordering the constants changes their ordinal() values and the order of values().
 */
public enum ToggleMenuPanelEvent$TOGGLE_STATE {
		HIDE, SHOW;
	}

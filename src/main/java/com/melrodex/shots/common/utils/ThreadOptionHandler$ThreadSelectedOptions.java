package com.melrodex.shots.common.utils;

/**
 * Actions offered in the thread options menu.
 */
public enum ThreadOptionHandler$ThreadSelectedOptions {
	MUTE,
	VIEW_PROFILE, 
	ARCHIVE_THREAD,
	UNARCHIVE_THREAD,
	DELETE_THREAD;
}

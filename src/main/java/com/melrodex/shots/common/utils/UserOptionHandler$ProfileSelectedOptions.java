package com.melrodex.shots.common.utils;

/**
 * Actions offered on a user profile menu.
 */
public enum UserOptionHandler$ProfileSelectedOptions {
	BLOCK_USER,
	REPORT_USER
}

package com.melrodex.shots.chat;

import org.androidannotations.a.c_2;

/**
 * Queued close for the singleton client.
 */
final class DisconnectTask extends c_2 {
	private SingletonWebSocketClient owner;

	DisconnectTask(SingletonWebSocketClient owner, String name, int priority, String tag) {
		super(name, 0, tag);
		this.owner = owner;
	}

	@Override
	public final void a() {
		// Any throwable goes to the default uncaught-exception handler instead of being swallowed.
		try {
			owner.closeDirect();
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
					throwable);
		}
	}
}

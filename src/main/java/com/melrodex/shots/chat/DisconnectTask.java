/*
 * Executor task that runs the owner's inherited close away from the calling thread; any throwable
 * is passed to the default uncaught exception handler instead of being lost inside the executor.
 */
package com.melrodex.shots.chat;

import org.androidannotations.api.BackgroundExecutor;

final class DisconnectTask extends BackgroundExecutor.Task {
	private SingletonWebSocketClient owner;

	DisconnectTask(SingletonWebSocketClient owner, String name, int priority, String tag) {
		super(name, 0, tag);
		this.owner = owner;
	}

	@Override
	public final void execute() {
		try {
			owner.closeDirect();
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
					throwable);
		}
	}
}

/*
 * Executor task that sends one text frame through the owner's inherited send, so the socket write
 * happens on the executor rather than the caller's thread; any throwable goes to the default
 * uncaught exception handler.
 */
package com.melrodex.shots.chat;

import org.androidannotations.api.BackgroundExecutor;

final class SendMessageTask extends BackgroundExecutor.Task {
	private SingletonWebSocketClient owner;
	private String text;

	SendMessageTask(SingletonWebSocketClient owner, String name, int priority, String tag,
			String text) {
		super(name, 0, tag);
		this.owner = owner;
		this.text = text;
	}

	@Override
	public final void execute() {
		try {
			owner.sendDirect(text);
		} catch (Throwable throwable) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
					throwable);
		}
	}
}

/*
 * Process-wide WebSocketClient whose send and close are moved onto the background executor: each
 * call wraps its work in a task that later calls sendDirect or closeDirect, and these run the
 * inherited socket code. The single instance is created lazily from the application context, and
 * its token store, SSL provider and account store are set once.
 */
package com.melrodex.shots.chat;

import android.content.Context;

import com.melrodex.shots.RadarPrefs;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.util.SharedSslSocketFactoryProvider;

public final class SingletonWebSocketClient extends WebSocketClient {
	private static SingletonWebSocketClient instance;
	private Context context;

	private SingletonWebSocketClient(Context context) {
		this.context = context;
	}

	public static SingletonWebSocketClient getInstance(Context context) {
		if (instance == null) {
			// The current view-change notifier is set aside while the bean is built and put back
			// afterwards, so the caller's notifier is left as it was.
			org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
					.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);

			// The application context is kept, so a shorter-lived context is not held for the life
			// of the process.
			SingletonWebSocketClient socketClient = new SingletonWebSocketClient(context
					.getApplicationContext());
			instance = socketClient;
			socketClient.tokenStore = new RadarPrefs(socketClient.context);
			socketClient.sslConfig = SharedSslSocketFactoryProvider
					.getInstance(socketClient.context);
			socketClient.accountStore = SingletonCurrentUserRepository
					.getInstance(socketClient.context);
			org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}

	@Override
	public final void send(String text) {
		// The write happens later on the executor, so the caller gets no result or error back.
		org.androidannotations.api.BackgroundExecutor.execute(new SendMessageTask(this, "", 0, "", text));
	}

	@Override
	public final void close() {
		org.androidannotations.api.BackgroundExecutor.execute(new DisconnectTask(this, "", 0, ""));
	}

	// Runs the inherited implementation; called from the background tasks
	void closeDirect() {
		// super is required: calling close here would queue another DisconnectTask instead of
		// closing the socket.
		super.close();
	}

	// Runs the inherited implementation; called from the background tasks
	void sendDirect(String text) {
		super.send(text);
	}
}

package com.melrodex.shots.chat;

import android.content.Context;

import com.melrodex.shots.RadarPrefs;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.util.SharedSslSocketFactoryProvider;

/**
 * One client per process. send and close are queued as background tasks instead of running on the
 * caller's thread.
 */
public final class SingletonWebSocketClient extends WebSocketClient {
	private static SingletonWebSocketClient instance;
	private Context context;

	private SingletonWebSocketClient(Context context) {
		this.context = context;
	}

	/**
	 * Callers must keep to one thread, because the null check is not synchronized.
	 */
	public static SingletonWebSocketClient getInstance(Context context) {
		if (instance == null) {
			org.androidannotations.a.c.c previousNotifier = org.androidannotations.a.c.c
					.a((org.androidannotations.a.c.c) null);

			// The application context is kept so the singleton never holds on to an Activity.
			SingletonWebSocketClient socketClient = new SingletonWebSocketClient(context
					.getApplicationContext());
			instance = socketClient;
			socketClient.tokenStore = new RadarPrefs(socketClient.context);
			socketClient.sslConfig = SharedSslSocketFactoryProvider
					.getInstance(socketClient.context);
			socketClient.accountStore = SingletonCurrentUserRepository
					.getInstance(socketClient.context);
			org.androidannotations.a.c.c.a(previousNotifier);
		}
		return instance;
	}

	@Override
	public final void send(String text) {
		org.androidannotations.a.a_2.a(new SendMessageTask(this, "", 0, "", text));
	}

	@Override
	public final void close() {
		org.androidannotations.a.a_2.a(new DisconnectTask(this, "", 0, ""));
	}

	// Runs the inherited implementation; called from the background tasks
	void closeDirect() {
		super.close();
	}

	// Runs the inherited implementation; called from the background tasks
	void sendDirect(String text) {
		super.send(text);
	}
}

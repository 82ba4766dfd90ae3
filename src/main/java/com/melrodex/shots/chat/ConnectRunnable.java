package com.melrodex.shots.chat;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.ws.WebSocketCall;

/**
 * Opens the websocket off the caller's thread.
 */
final class ConnectRunnable implements Runnable {

	private WebSocketClient client;

	ConnectRunnable(WebSocketClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		if (client.state == 2) {
			return; // already connected
		}

		// The OkHttpClient is built once and reused, so the interceptor and SSL factory are added
		// only on the first connect.
		if (client.client == null) {
			client.client = new OkHttpClient();
			client.client.interceptors().add(new OriginHeaderInterceptor(client));
			client.client.setSslSocketFactory(client.sslConfig.createSslSocketFactory());
		}

		OkHttpClient httpClient = client.client;
		// The auth hash is recomputed for each attempt, so a changed token is used on reconnect.
		// The system property shots.chat.url, when set, points the socket at another host.
		String url = String.format(System.getProperty("shots.chat.url",
				"wss://msg.chatservice.example:443/") + "?uid=%s&accessToken=%s", String
				.valueOf(client.accountStore.getCachedUser().getUserId()), client.computeAuthHash());
		Request request = new Request.Builder().url(url).build();
		WebSocketCall call = WebSocketCall.create(httpClient, request);
		// Asynchronous; results arrive in WebSocketEventListener.
		call.enqueue(new WebSocketEventListener(client));

	}

}

/*
 * OkHttp callback for one WebSocketCall that writes connection state into the owning
 * WebSocketClient and relays events to its current SocketCallback. onOpen stores the socket and
 * sets state 2, while onFailure and onClose set state 0 and report a disconnect, which can lead to
 * a reconnect.
 */
package com.melrodex.shots.chat;

import android.text.TextUtils;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.nio.charset.Charset;

final class WebSocketEventListener implements WebSocketListener {

	private WebSocketClient client;

	WebSocketEventListener(WebSocketClient client) {
		this.client = client;
	}

	@Override
	public final void onOpen(WebSocket socket, Response response) {
		// The socket is stored before state becomes 2, because send uses the socket as soon as it
		// reads state 2.
		this.client.socket = socket;
		this.client.state = 2;

		if (this.client.listener != null) {
			this.client.listener.onConnected();
		}
	}

	@Override
	public final void onFailure(IOException e, Response response) {
		this.client.state = 0;

		if (this.client.listener != null) {
			this.client.listener.onDisconnected();
		}
	}

	@Override
	public final void onMessage(okio.BufferedSource message, WebSocket.PayloadType type) throws IOException {

		if (message != null) {
			String text;

			if (this.client.listener != null) {
				// Decoded with the platform default charset, and empty text is not passed on.
				text = message.readString(Charset.defaultCharset());

				if (!TextUtils.isEmpty(text)) {
					this.client.listener.onMessage(text);
				}
			}

			// The source is closed even when no listener is set, so the frame is always released.
			message.close();
		}
	}

	@Override
	public final void onPong(okio.Buffer payload) {
		// no-op
	}

	@Override
	public final void onClose(int code, String reason) {
		this.client.state = 0;

		if (this.client.listener != null) {
			this.client.listener.onDisconnected();
		}
	}
}

/*
 * Thread that zeroes the service's retry count, flags it as connecting and starts the client
 * connection with a new callback.
 */
package com.melrodex.shots.chat;

final class ConnectThread extends Thread {
	private SocketService service;

	ConnectThread(SocketService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		super.run();

		service.retryCount = 0;
		service.connecting = true;
		service.socketClient.connect(new SocketServiceCallback(service));
	}
}

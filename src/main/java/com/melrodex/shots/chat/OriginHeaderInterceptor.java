/*
 * OkHttp interceptor installed on the socket's client when it is first built; it rebuilds each
 * outgoing request with fixed Origin and Host headers for the chat host before passing it down the
 * chain.
 */
package com.melrodex.shots.chat;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.UnknownHostException;

public final class OriginHeaderInterceptor implements Interceptor {

	/**
	 * The client argument is not stored.
	 */
	public OriginHeaderInterceptor(WebSocketClient client) {
		
	}
	
	@Override
	public final Response intercept(Chain chain) throws java.io.IOException {
		Response response;

		response = chain.proceed(
				chain.request().newBuilder().header("Origin", "https://msg.chatservice.example")
						.header("Host", "msg.chatservice.example").build());

		return response;
	}
}

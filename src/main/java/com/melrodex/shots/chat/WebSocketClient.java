/*
 * Thin wrapper around an OkHttp WebSocket that the service uses to connect, send text and close.
 * connect stores the callback and starts ConnectRunnable on a new thread; that runnable builds the
 * OkHttpClient on first use, computes the auth hash and enqueues a WebSocketCall. The call's
 * WebSocketEventListener stores the socket, sets state and relays events to the callback, and send
 * writes only while state is 2.
 */
package com.melrodex.shots.chat;

import com.melrodex.shots.RadarPrefs;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.util.SslSocketFactoryProvider;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.ws.WebSocket;

import java.io.IOException;

import org.androidannotations.annotations.EBean;

@EBean
public class WebSocketClient {

    CurrentUserRepository accountStore;

    RadarPrefs tokenStore;

    SslSocketFactoryProvider sslConfig;

    WebSocket socket;
    SocketCallback listener;
    /**
     * 2 after onOpen, and 0 after a failure or close; ConnectRunnable and send both test for 2.
     */
    int state;

    /**
     * Built by the first ConnectRunnable and reused by later connects.
     */
    OkHttpClient client;

    /**
     * Connect async to the websocket server
     *
     * @param listener socket listener
     */
    public final void connect(SocketCallback listener) {
        // The listener is replaced on every connect, and event listeners read it when each event
        // arrives, so events from an older call reach the newest callback.
        this.listener = listener;
        new Thread(new ConnectRunnable(this)).start();
    }

    public void close() {
		 if (socket != null) {
			 try {
				 // 1000 is the WebSocket normal-closure code; a failure to close is only logged.
				 this.socket.close(1000, "All done");
			 } catch (Exception e) {
				 e.printStackTrace();
			 }
		 }
     }

    /**
     * Compute an access token for the websocket server
     *
     * @return null or a valid hash
     */
    final String computeAuthHash() {
        // Any exception while reading the token or the cached user leaves null, which
        // ConnectRunnable's String.format writes into the URL as the text null.
        String hash = null;

        try {
            String token = tokenStore.getRadarToken()
                    .get();

            // The argument is the user's credential secret followed by the stored token.
            hash = android.support.v4.d.a_2.d(accountStore.getCachedUser().getCredentials().secret + token);
        } catch (Exception illegal) {
            // no-op
        }

        return hash;
    }

    public void send(String text) {
        // Frames sent while the socket is not open are dropped rather than queued, and write
        // errors are only logged.
        if (state == 2) {
            okio.Buffer buffer = new okio.Buffer().writeUtf8(text);

            try {
                socket.sendMessage(WebSocket.PayloadType.TEXT, buffer);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

}

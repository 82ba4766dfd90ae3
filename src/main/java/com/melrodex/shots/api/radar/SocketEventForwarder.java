/*
 * Sits between OkHttp and RadarSocket: it records the live socket, keeps state in step with
 * connection events and forwards each event to RadarSocket.listener only while the connection
 * counts as open. Every close or failure returns state to 0, so the next sendLocation opens a new
 * connection.
 */
package com.melrodex.shots.api.radar;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Socket events forwarder. Collects event occurred in Socket wrapper object
 * and broadcast them to outer listener through radar socket object.
 * Uses state machine to control state of connection.
 *
 */
final class SocketEventForwarder implements WebSocketListener {
    /** Outer socket wrapper object. */
    private RadarSocket radar;

    /**
     * Creates forwarder binded to outer wrapper.
     *
     * @param radarSocket - outer socket wrapper
     */
    SocketEventForwarder(final RadarSocket radarSocket) {
        this.radar = radarSocket;
    }

    @Override
    public final void onOpen(final WebSocket webSocket, final Response response) {
        // 3: disconnect() ran while this socket was still connecting.
        if (radar.state == 3) {
            try {
                // The new socket is closed and never stored, so RadarSocket.socket keeps its
                // previous value.
                webSocket.close(1000, null);
            } catch (IOException ignored) {
            }
            return;
        }
        radar.socket = webSocket;
        // Only from here on does sendLocation send update_loc frames instead of reconnecting.
        radar.state = 2;
        if (radar.listener != null) {
            radar.listener.onOpen(webSocket, response);
        }
    }

    @Override
    public final void onMessage(final BufferedSource payload, final WebSocket.PayloadType type) throws IOException {
        // Messages arriving outside the connected state are discarded, and the payload is closed
        // on every path that does not hand it on.
        if (radar.state != 2) {
            payload.close();
            return;
        }
        if (radar.listener != null) {
            radar.listener.onMessage(payload, type);
        } else {
            payload.close();
        }
    }

    @Override
    public final void onPong(final Buffer payload) {
    }

    @Override
    public final void onClose(final int code, final String description) {
        // A close while connecting or after disconnect() is not forwarded; resetting to 0 lets the
        // next send reconnect.
        if (radar.state != 2) {
            radar.state = 0;
            return;
        }
        if (radar.listener != null) {
            radar.listener.onClose(code, description);
        }
        radar.state = 0;
    }

    @Override
    public final void onFailure(final IOException error, final Response response) {
        // The same rule holds for failures: an error during connection setup, state 1, is not
        // forwarded but still resets state, so a later fix retries.
        if (radar.state != 2) {
            radar.state = 0;
            return;
        }
        if (radar.listener != null) {
            radar.listener.onFailure(error, response);
        }
        radar.state = 0;
    }
}

/*
 * Receives radar server messages forwarded from RadarSocket while connected. It turns a successful
 * reply's users array into buddy records, saves them through the manager's repository and upserts
 * the matching models into the manager's callback. Open, close and failure events only go to a_2,
 * and pong is ignored.
 */
package com.melrodex.shots.api.radar;

import com.google.gson.JsonArray;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketListener;
import com.melrodex.shots.api.ApiException;
import com.melrodex.shots.api.buddies.ApiResponse;
import com.melrodex.shots.api.buddies.BuddyListResponse;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import okio.Buffer;
import okio.BufferedSource;

/**
 * Listener to websocket events. Forwards updates from socket
 * radar manager, coming through backend, to overall flow to UI
 * update.
 *
 */
final class RadarSocketListener implements WebSocketListener {
    /**
     * Current instance of radar manager.
     */
    private RadarManager owner;
    /**
     * Listener constructor. Gets instance of radar manager.
     * @param managerInstance - current RadarManager instance.
     */
    RadarSocketListener(final RadarManager managerInstance) {
        this.owner = managerInstance;
    }

    @Override
    public final void onOpen(final WebSocket webSocket, final Response response) {
        android.support.v4.d.a_2.b(RadarManager.tag, "onConnect()");
    }

    /**
     * Parses server JSON and transform it to list of buddies to UI update.
     * @param parsed - JSON response.
     */
    @Override
    public final void onMessage(final BufferedSource payload, final WebSocket.PayloadType type) throws IOException {
        // The whole payload is read and closed here; SocketEventForwarder closes it itself only
        // when no listener is set.
        final String parsed = payload.readUtf8();
        payload.close();
        android.support.v4.d.a_2.b(RadarManager.tag, "onMessage() " + parsed);
        ApiResponse message;
        try {
            message = new ApiResponse(parsed);
            // Any status other than "success" drops the message without further action.
            if (message.isSuccess()) {
                JsonArray array = message.getArray("users");
                if (array != null) {
                    // The array is serialized and parsed again so BuddyListResponse takes its
                    // array branch, producing one BuddyDb per element.
                    List<BuddyDb> buddies = new BuddyListResponse(array.toString()).getBuddies();
                    // Saved before the callback is notified, so the models handed on are built
                    // from buddies already stored.
                    this.owner.repository.saveBuddies((Collection) buddies);
                    if (owner.callback != null) {
                        owner.callback.upsert(owner.repository.toBuddyModels(buddies));
                    }
                }
            }
        } catch (ApiException e) {

        }
    }

    @Override
    public final void onPong(final Buffer payload) {
    }

    @Override
    public final void onClose(final int code, final String error) {
        android.support.v4.d.a_2.b(RadarManager.tag, "onDisconnect() " + error);
    }

    @Override
    public final void onFailure(final IOException error, final Response response) {
        android.support.v4.d.a_2.a(RadarManager.tag, error.getMessage(), "onError() WebSocketListener");
    }
}

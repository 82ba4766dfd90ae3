package com.melrodex.shots.api.radar;

import com.google.gson.JsonArray;
import com.melrodex.shots.api.ApiException;
import com.melrodex.shots.api.buddies.ApiResponse;
import com.melrodex.shots.api.buddies.BuddyListResponse;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;

import java.util.Collection;
import java.util.List;

/**
 * Listener to websocket events. Forwards updates from socket
 * radar manager, coming through backend, to overall flow to UI
 * update.
 *
 */
final class RadarSocketListener implements com.a.a.g {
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
    public final void a() {
        android.support.v4.d.a_2.b(RadarManager.tag, "onConnect()");
    }

    /**
     * Parses server JSON and transform it to list of buddies to UI update.
     * @param parsed - JSON response.
     */
    @Override
    public final void a(final String parsed) {
        android.support.v4.d.a_2.b(RadarManager.tag, "onMessage() " + parsed);
        ApiResponse message;
        try {
            message = new ApiResponse(parsed);
            if (message.isSuccess()) {
                JsonArray array = message.getArray("users");
                if (array != null) {
                    List<BuddyDb> buddies = new BuddyListResponse(array.toString()).getBuddies();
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
    public final void a(final byte[] parsed) {
    }

    @Override
    public final void a(final int code, final String error) {
        android.support.v4.d.a_2.b(RadarManager.tag, "onDisconnect() " + error);
    }

    @Override
    public final void a(final Exception error) {
        android.support.v4.d.a_2.a(RadarManager.tag, error.getMessage(), "onError() WebSocketListener");
    }
}

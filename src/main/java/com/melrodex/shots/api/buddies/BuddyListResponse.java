/*
 * Turns a server buddy list into BuddyDb records. It accepts either a top-level JSON array or an
 * object whose entries are keyed "0", "1" and so on, and hands each entry to BuddyParser in order.
 */
package com.melrodex.shots.api.buddies;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.melrodex.shots.api.ApiException;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;

import java.util.ArrayList;
import java.util.List;

public final class BuddyListResponse extends ApiResponse {
    private final List<BuddyDb> buddies = new ArrayList<BuddyDb>();

    public BuddyListResponse(String json) throws ApiException {
        super(json);

        // object is null for any non-object top level, so this branch also receives scalars, which
        // the next check turns into an empty list.
        if (object == null) {

        if (!(element instanceof JsonArray))
            return;
        JsonArray array = (JsonArray) element;
        for (JsonElement e : array) {
            buddies.add(new BuddyParser(e.getAsJsonObject()).parse());
        }

    } else {
        // Object form: buddies are stored under the keys "0", "1", ...
        int i = 0;
        // Stops at the first missing index, so keys "0", "1" and "3" yield two buddies and "3" is
        // never read.
        while (true) {
            JsonElement entry = object.get(Integer.toString(i));
            if (entry == null)
                break;
            buddies.add(new BuddyParser(entry.getAsJsonObject()).parse());
            i++;
        }
    }
    }

    public final List<BuddyDb> getBuddies() {
        return buddies;
    }
}

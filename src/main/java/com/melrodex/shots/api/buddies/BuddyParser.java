/*
 * Maps one buddy JSON object onto a fresh BuddyDb, reading each field with the null-tolerant
 * ApiResponse getters so missing keys become empty strings, null, false or 0 rather than errors.
 * Server flags for friendship, blocking, requests and notifying are written both to the server
 * field and to its Local twin, so the local copy starts equal to what the server reported.
 */
package com.melrodex.shots.api.buddies;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.melrodex.shots.api.ApiException;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;

public class BuddyParser extends ApiResponse {
    private static final String tag = BuddyParser.class.getSimpleName();

    public BuddyParser(JsonObject obj) {
        super(obj);
    }

    public final BuddyDb parse() throws ApiException {
        BuddyDb buddy = new BuddyDb();

        // A missing id reads as 0 and is stored as 0L.
        buddy.setId(Long.valueOf(getInt(object, "id")));
        String username = getString(object, "username");
        // A missing or empty username does not stop parsing; after the a_2.a call it is stored as
        // an empty string.
        if (username == null || username.length() == 0) {
            android.support.v4.d.a_2.a(tag, "buddy username is null or empty",getObject());
        }
        buddy.setUsername(username == null ? "" : username);

        String nickname = getString(object, "fname");
        buddy.setFirstName(nickname == null ? "" : nickname);

        String avatar = getString(object, "lname");
        buddy.setLastName(avatar == null ? "" : avatar);

        // Reads the field twice; when present, every "200.jpg" in it is replaced with "72.jpg", so
        // a value ending "_200.jpg" ends "_72.jpg", and an absent value stays null.
        buddy.setProfilePhotoSmall(getString(object, "profile_photo_small") == null ? null : getString(object,"profile_photo_small").replace("200.jpg","72.jpg"));

        buddy.setEmail("");

        buddy.setProfilePhotoBig(getString(object, "profile_photo_small"));

        buddy.setBio(getString(object, "bio"));

        buddy.setWebsite(getString(object, "website"));
        buddy.setFollowsMe(getBoolean(object, "followsMe"));

        // One read seeds both the server flag and the local one, as for the blocked, requested and
        // notifying pairs below.
        final boolean followed = getBoolean(object, "isFriend");
        buddy.setIsFriend(followed);
        buddy.setIsFriendLocal(followed);
        buddy.setBlockedState(getBoolean(object, "isBlocked"));


        final boolean verified = getBoolean(object, "blocked");
        buddy.setBlocked(verified);
        buddy.setIsBlockedLocal(verified);

        buddy.setPrivacy(getBoolean(object, "privacy"));
        buddy.setPinned(getBoolean(object, "requested"));
        final boolean admin=getBoolean(object,"isRequested");
        buddy.setIsRequested(admin);
        buddy.setIsRequestedLocal(admin);
        // Uses this class's private int reader rather than getInt, so a missing value becomes -1
        // instead of 0 and stays distinct from an explicit 0.
        int count=getLong(object, "notifying");
        buddy.setNotifying(count);
        buddy.setNotifyingLocal(count);
        buddy.setPhoneVerified(getInt(object, "phone_verified"));

        buddy.setEmail(getString(object, "email"));
        buddy.setGender(getString(object, "gender"));

        return buddy;
    }

    /**
     * Reads an int value, returning -1 when it is missing or not a number.
     */
    private static int getLong(JsonObject obj, String name) throws ApiException {
        try {
            JsonElement elm = TextUtils.isEmpty(name) || obj == null ? null : obj.get(name);
            // An empty name short-circuits to -1 without a lookup; a non-numeric string such as
            // "abc" makes getAsInt throw NumberFormatException, which is caught below and also
            // ends at -1.
            return elm == null || !(elm instanceof JsonPrimitive) ? -1 : elm.getAsInt();
        }catch (JsonParseException e){
            throw new ApiException(e);
        }catch (UnsupportedOperationException e) {

        }catch (ClassCastException e){
            throw new ApiException(e);
        }catch (IllegalStateException e){
            throw new ApiException(e);
        }catch (NumberFormatException e){

        }
        return -1;
    }
}

/*
 * Fetches a user's friends from a linked Instagram or Twitter account through the server, stores
 * each returned buddy, and announces the outcome on the default EventBus as a
 * FriendsImportFinishedEvent. importFriends reads the platform credentials from the cached session
 * user and picks a request path and a response key from the import type. The request then goes
 * through sendRequest, and the reply's array is parsed one buddy at a time. A missing account, an
 * unsuccessful reply, an ApiException or an ImportAbortedException each end in a failure event.
 * The last case also calls signOutAfterPasswordChange.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.buddies.ApiResponse;
import com.melrodex.shots.api.buddies.BuddyParser;
import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.event.FriendsImportFinishedEvent;
import com.melrodex.shots.model.FriendsImportType;
import com.melrodex.shots.model.InstagramAccount;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.model.UserSession;

import java.util.ArrayList;
import java.util.Iterator;

public class FriendsImportService extends ApiIntentService {
    private static final String TAG = FriendsImportService.class.getSimpleName();
    /**
     * Receives every parsed buddy through wrapBuddy, so it has to be set before importFriends gets
     * a non-empty friends array.
     */
    BuddyRepository buddyStore;

    public FriendsImportService() {
        super(TAG);
    }

    public final void importFriends(FriendsImportType friendsImportType) {
        RequestParams requestParams = null;
        String str = null;
        UserSession userSession = this.session.getCachedUser();
        // Each case pairs a request path with the key that getArray(str) later reads from the
        // reply: Instagram uses "inst_friends" and Twitter uses "twit_friends".
        switch (friendsImportType) {
            case Instagram:
                String str2 = "inst_friends";
                InstagramAccount instagramCredentials = userSession.getInstagramCredentials();
                if (instagramCredentials != null) {
                    requestParams = new RequestParams("platform/instagram/friends").addParam("tok", instagramCredentials.token).addParamValue("igid", instagramCredentials.id);
                }
                str = str2;
                break;
            case Twitter:
                String str3 = "twit_friends";
                TwitterAccount twitterCredentials = userSession.getTwitterCredentials();
                if (twitterCredentials != null) {
                    requestParams = new RequestParams("platform/twitter/friends").addParam("tok", twitterCredentials.token).addParam("tok_secret", twitterCredentials.secret).addParamValue("twid", twitterCredentials.id);
                }
                str = str3;
                break;
            // Any other import type returns here without posting an event, so listeners waiting
            // for FriendsImportFinishedEvent receive nothing for it.
            default:
                android.support.v4.d.a_2.a(TAG, "Can't import from server " + friendsImportType, "importFriends");
                return;
        }
        // requestParams stays null only when the session has no credentials for the chosen
        // platform, so no request is sent and a failure event is posted instead.
        if (requestParams == null) {
            android.support.v4.d.a_2.a(TAG, String.format("Can't import from server %s - account not found", friendsImportType), "importFriends");
            postImportFailure(friendsImportType);
            return;
        }
        try {
            String sendRequest = sendRequest(requestParams);
            ApiResponse apiResponse = new ApiResponse(sendRequest);
            if (apiResponse.isSuccess()) {
                // A success reply with no array under the key still posts a finished event,
                // carrying an empty id list.
                com.google.gson.JsonArray array = apiResponse.getArray(str);
                ArrayList arrayList = new ArrayList();
                if (array != null) {
                    Iterator<com.google.gson.JsonElement> it = array.iterator();
                    while (it.hasNext()) {
                        BuddyDb status = new BuddyParser((com.google.gson.JsonObject) it.next()).parse();
                        // wrapBuddy is called with both flags false for each buddy, and the ids in
                        // the event keep the order of the server's array.
                        this.buddyStore.wrapBuddy(status, false, false);
                        arrayList.add(Long.valueOf(status.getId()));
                    }
                }
                de.greenrobot.event.EventBus.getDefault().post(new FriendsImportFinishedEvent(friendsImportType, arrayList));
            } else {
                android.support.v4.d.a_2.a(TAG, "Can't import friends: " + sendRequest, "import friends from " + friendsImportType);
                // An unsuccessful reply posts the same empty-string event that postImportFailure
                // sends, not an id list.
                de.greenrobot.event.EventBus.getDefault().post(new FriendsImportFinishedEvent(friendsImportType, ""));
            }
            android.support.v4.d.a_2.b(TAG, sendRequest);
        } catch (ApiException e) {
            android.support.v4.d.a_2.a(TAG, "Can't import friends", e, "import friends from " + friendsImportType);
            postImportFailure(friendsImportType);
        } catch (ImportAbortedException e2) {
            // The failure event is posted before the sign-out starts.
            postImportFailure(friendsImportType);
            signOutAfterPasswordChange();
        }
    }

    /**
     * Shared failure path: an empty string takes the place of the id list in the event.
     */
    private static void postImportFailure(FriendsImportType friendsImportType) {
        de.greenrobot.event.EventBus.getDefault().post(new FriendsImportFinishedEvent(friendsImportType, ""));
    }
}

/*
 * Sends like and liker-list requests asynchronously through serviceClient, and their callbacks
 * update likeStore and database afterwards. toggleLike picks the endpoint from the locally stored
 * emoji. loadLikers hands its response to LikersListCallback, which calls resetLikers when the
 * load does not succeed.
 */
package com.melrodex.shots.api;

import android.text.TextUtils;

import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.LikeRepository;
import com.melrodex.shots.model.BuddyWrapper;

import java.util.Map;

/**
 * Methods for emoji like mechanics.
 */
public class LikeService extends ApiIntentService {

    private static final String TAG = LikeService.class.getSimpleName();

    BuddyRepository database;
    LikeRepository likeStore;

    protected LikeService() {
        super(TAG);
    }

    public final void toggleLike(long resourceId, String emoji, FlowEvent flowEvent) {

        // A null stored value sends nothing. A non-empty value selects "/like/on" with
        // LikeCallback, and an empty string selects "/like/off" with UnlikeCallback. For example,
        // a stored "x" posts to /like/on with the new emoji.
        String previousLike = likeStore.getLocalLikedEmoji(resourceId);
        if(previousLike != null) {
            String url = !TextUtils.isEmpty(previousLike) ? "/like/on" : "/like/off";
            RequestParams request = new RequestParams(url);
            request.addParamValue("resource_id", resourceId);
            request.addParam("emoji", emoji);
            Map<String, String> params = serviceClient.buildParams(request, flowEvent);
            if(url.equals("/like/on"))
            {
                serviceClient.getApiInterface().likeResource(params, new LikeCallback(this, resourceId, previousLike));
            } else
            if(url.equals("/like/off"))
            {
                serviceClient.getApiInterface().unlikeResource(params, new UnlikeCallback(this, resourceId, previousLike));
                return;
            }
            return;
        }
    }

    public final void loadLikers(long resourceId, int cursor) {
        RequestParams request = new RequestParams("/like/list");
        request.addParamValue("resource_id", resourceId);
        // A cursor of -1 means no cursor parameter is sent.
        if(cursor != -1) {
            request.addParamValue("cursor", cursor);
        }
        Map<String, String> params = serviceClient.buildParams(request, null);
        serviceClient.getApiInterface().getLikersList(params, new LikersListCallback(this, resourceId, cursor));
    }

    /**
     * Posts the likers-cleared notice used after a liker load that did not succeed.
     */
    void resetLikers(long resourceId) {
        getApplicationContext();
        BuddyWrapper.postLikersCleared();
    }
}

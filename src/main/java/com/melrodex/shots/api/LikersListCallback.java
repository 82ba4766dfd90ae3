/*
 * Stores the likers of one resource from a liker list response. On success the resource's likers
 * are replaced, the returned buddies are saved and an update notice is posted. An unsuccessful
 * response or a transport failure makes the service post a cleared notice instead.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.LikersDb;
import com.melrodex.shots.apiModels.LikersListResponse;
import com.melrodex.shots.apiModels.ShotsServerResponse;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.model.BuddyWrapper;

import java.util.ArrayList;
import java.util.Iterator;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class LikersListCallback
    extends ShotsApiCallback
{

    private LikeService service;
    private long resourceId;
    private int cursor;

    LikersListCallback(LikeService likeService, long resourceId, int cursor)
    {
        service = likeService;
        this.resourceId = resourceId;
        this.cursor = cursor;
    }

    /**
     * Both entry points cast to LikersListResponse and share one handler, which runs the base
     * handleResponse first.
     */
    @Override
    public final void handleResponse(ShotsServerResponse response, Response response1)
    {
        handleLikersResponse((LikersListResponse)response, response1);
    }

    @Override
    public final void success(Object obj, Response response)
    {
        handleLikersResponse((LikersListResponse)obj, response);
    }

    private void handleLikersResponse(LikersListResponse response, Response response1)
    {
        super.handleResponse(response, response1);
        if(response.isSuccess())
        {
            BuddyRepository repo = service.database;
            ArrayList<LikersDb> likerDbs = response.getLikerDbs(resourceId);
            // Existing likers for the resource are deleted before the new ones are saved, so the
            // stored set matches this response rather than accumulating.
            repo.deleteLikers(resourceId);
            repo.saveLikers(likerDbs);
            ArrayList<BuddyDb> buddyDbs = response.getBuddyDbs();
            Iterator iterator = buddyDbs.iterator();

            // Each returned buddy already stored locally gets its stored isFollowedBy value copied
            // into isFriend before saving. Buddies not yet stored keep the parsed value.
            do
            {
                if (!iterator.hasNext())
                    break;
                BuddyDb db = (BuddyDb)iterator.next();
                BuddyWrapper buddy = repo.getBuddy(db.getId());
                if (buddy != null)
                    db.setIsFriend(buddy.isFollowedBy());
            } while (true);
            // Saving after the loop writes the copied flags along with the server data.
            repo.saveBuddies(buddyDbs);
            service.getApplicationContext();
            BuddyWrapper.postLikersUpdated();
        } else
        {
            // An unsuccessful response clears the likers the same way a transport failure does.
            service.resetLikers(resourceId);
            return;
        }
    }

    @Override
    public final void failure(RetrofitError retrofiterror)
    {
        super.failure(retrofiterror);
        service.resetLikers(resourceId);
    }
}

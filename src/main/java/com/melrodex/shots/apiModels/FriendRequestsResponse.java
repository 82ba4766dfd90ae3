/*
 * Converts pending friend requests into FollowRequestDb rows and matching BuddyDb rows in one
 * pass. Building the request rows also fills the buddy list, so getFollowRequestDbs must run
 * before getBuddyDbs returns anything.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.FollowRequestDb;

import java.util.ArrayList;

public class FriendRequestsResponse extends ShotsServerResponse {

    public ArrayList<GeneralUser> requests;

    private ArrayList<FollowRequestDb> followRequestDbs = new ArrayList<>();
    private ArrayList<BuddyDb> buddyDbs = new ArrayList<>();

    public ArrayList<FollowRequestDb> getFollowRequestDbs() {
        if (followRequestDbs == null || followRequestDbs.isEmpty()) {
            followRequestDbs = getFollowRequestDbsFromApiModel();
        }

        return followRequestDbs;
    }

    /**
     * Returns a new empty list, not the field, until request rows have been built with at least
     * one entry.
     */
    public ArrayList<BuddyDb> getBuddyDbs() {
        if (buddyDbs == null || buddyDbs.isEmpty()) {
            return new ArrayList<>();
        }
        return buddyDbs;
    }

    private ArrayList<FollowRequestDb> getFollowRequestDbsFromApiModel() {
        ArrayList<FollowRequestDb> followRequestDbs = new ArrayList<>();
        // Resetting here keeps the buddy list in step with the request list when an empty result
        // is rebuilt.
        buddyDbs = new ArrayList<>();

        // requests must be non-null; each user yields one buddy and one request, in the same
        // order.
        for (GeneralUser generalUser : requests) {

            BuddyDb buddyDb = generalUser.getBuddyDb();
            FollowRequestDb followRequestDb = getFollowRequestDbFromUser(generalUser);

            buddyDbs.add(buddyDb);
            followRequestDbs.add(followRequestDb);
        }

        return followRequestDbs;
    }

    private FollowRequestDb getFollowRequestDbFromUser(GeneralUser generalUser) {
        FollowRequestDb followRequestDb = new FollowRequestDb();
        followRequestDb.setUserId(generalUser.id);
        followRequestDb.setUsername(generalUser.username);
        followRequestDb.setUserIcon(generalUser.profile_photo_big);
        // Every request built here starts with status 0.
        followRequestDb.setStatus(0);
        followRequestDb.setChangeTime(generalUser.change_time);
        return followRequestDb;
    }

}

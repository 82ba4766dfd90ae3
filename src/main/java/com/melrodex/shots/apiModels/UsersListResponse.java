/*
 * Turns the followers and following user lists of a server response into database rows: one
 * BuddyDb per user, and FollowersDb rows that link each listed user with the current user in the
 * proper direction. Each public getter builds its list on first call and caches it in a private
 * field. An empty cached list counts as not yet built, so an empty response is rebuilt on every
 * call. The matching server list must be non-null when a getter runs, or its for-each loop throws
 * NullPointerException.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.FollowersDb;

import java.util.ArrayList;

/**
 * Response for the user friends list.
 */
public class UsersListResponse extends ShotsServerResponse {
    public ArrayList<GeneralUser> followers;
    public ArrayList<GeneralUser> following;
    private ArrayList<BuddyDb> buddyFollowers;
    private ArrayList<BuddyDb> buddyFollowing;
    private ArrayList<FollowersDb> followersDbs = new ArrayList<FollowersDb>();
    private ArrayList<FollowersDb> followingDbs = new ArrayList<FollowersDb>();

    public ArrayList<BuddyDb> getBuddyFollowers() {
        if (this.buddyFollowers == null || this.buddyFollowers.isEmpty()) {
            this.buddyFollowers = this.getBuddyFollowersFromApiModel();
        }
        return buddyFollowers;
    }

    public ArrayList<BuddyDb> getBuddyFollowing() {
        if (this.buddyFollowing == null || this.buddyFollowing.isEmpty()) {
            this.buddyFollowing = this.getBuddyFollowingFromApiModel();
        }
        return buddyFollowing;
    }

    /**
     * The id given when the list is first built stays in the cached rows; a later call with
     * another currentUserID returns the old rows unless the cache is empty.
     */
    public ArrayList<FollowersDb> getFollowersDbs(long currentUserID) {
        if (this.followersDbs == null || this.followersDbs.isEmpty()) {
            this.followersDbs = this.getFollowersDbFromApiModel(currentUserID);
        }
        return followersDbs;
    }

    public ArrayList<FollowersDb> getFollowingDbs(long currentUserID) {
        if (this.followingDbs == null || this.followingDbs.isEmpty()) {
            this.followingDbs = this.getFollowingDbsFromApiModel(currentUserID);
        }
        return followingDbs;
    }

    /**
     * Follower 42 of current user 7 becomes the row followerId 42, followingId 7.
     */
    private ArrayList<FollowersDb> getFollowersDbFromApiModel(long currentUserID) {
        ArrayList<FollowersDb> list = new ArrayList<FollowersDb>();
        for (GeneralUser user : followers) {
            FollowersDb db = new FollowersDb();
            db.setFollowerId(user.id);
            db.setFollowingId(currentUserID);
            list.add(db);
        }

        return list;
    }

    /**
     * Opposite direction: current user 7 following user 42 becomes followerId 7, followingId 42.
     */
    private ArrayList<FollowersDb> getFollowingDbsFromApiModel(long currentUserID) {
        ArrayList<FollowersDb> list = new ArrayList<FollowersDb>();
        for (GeneralUser user : following) {
            FollowersDb db = new FollowersDb();
            db.setFollowerId(currentUserID);
            db.setFollowingId(user.id);
            list.add(db);
        }

        return list;
    }

    /**
     * One BuddyDb per follower, in list order, each made by GeneralUser.getBuddyDb.
     */
    private ArrayList<BuddyDb> getBuddyFollowersFromApiModel() {
        ArrayList<BuddyDb> buddyList = new ArrayList<BuddyDb>();
        for (GeneralUser user : followers) {
            buddyList.add(user.getBuddyDb());
        }

        return buddyList;
    }

    private ArrayList<BuddyDb> getBuddyFollowingFromApiModel() {
        ArrayList<BuddyDb> buddyList = new ArrayList<BuddyDb>();
        for (GeneralUser user : following) {
            buddyList.add(user.getBuddyDb());
        }

        return buddyList;
    }
}

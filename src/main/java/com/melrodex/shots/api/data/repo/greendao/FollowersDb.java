/*
 * Holds one follower relation: a nullable row id plus the follower id and the following id, both
 * primitives that default to 0.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Row of table FOLLOWERS_DB.
 */
public class FollowersDb {

    private Long id;
    private long follower_id;
    private long following_id;

    public FollowersDb() {
    }

    /**
     * Values are stored as given; the camelCase getters and setters read and write the
     * underscore-named fields.
     */
    public FollowersDb(Long id, long follower_id, long following_id) {
        this.id = id;
        this.follower_id = follower_id;
        this.following_id = following_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getFollowerId() {
        return follower_id;
    }

    public void setFollowerId(long follower_id) {
        this.follower_id = follower_id;
    }

    public long getFollowingId() {
        return following_id;
    }

    public void setFollowingId(long following_id) {
        this.following_id = following_id;
    }
}

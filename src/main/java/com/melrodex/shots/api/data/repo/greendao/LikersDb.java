/*
 * Plain mutable record of one liker: a nullable id plus resource, user and reaction values, with a
 * getter and setter per field and no validation.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Row of table LIKERS_DB.
 */
public class LikersDb {

    private Long id;
    /**
     * Reached through getPostId and setPostId; like user_id it is a primitive and is 0 after the
     * no-arg constructor.
     */
    private long resource_id;
    private long user_id;
    private String reaction;

    public LikersDb() {
    }

    public LikersDb(Long id, long resource_id, long user_id, String reaction) {
        this.id = id;
        this.resource_id = resource_id;
        this.user_id = user_id;
        this.reaction = reaction;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPostId() {
        return resource_id;
    }

    public void setPostId(long resource_id) {
        this.resource_id = resource_id;
    }

    public long getUserId() {
        return user_id;
    }

    public void setUserId(long user_id) {
        this.user_id = user_id;
    }

    public String getReaction() {
        return reaction;
    }

    public void setReaction(String reaction) {
        this.reaction = reaction;
    }
}

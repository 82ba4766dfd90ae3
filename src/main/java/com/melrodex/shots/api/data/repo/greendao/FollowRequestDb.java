/*
 * Holds one follow request as a plain data object: a nullable id, a user id, a username, a user
 * icon, an int status and a nullable change time. The no-argument constructor leaves every field
 * at its default, and the full constructor fills them all in column order.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Entity mapped to table FOLLOW_REQUEST_DB: one field per column, in column order.
 */
public class FollowRequestDb {

    /**
     * id is a boxed Long and can be null, while userId is a primitive long that reads 0 when never
     * set.
     */
    private Long id;
    private long userId;
    private String username;
    private String userIcon;
    private int status;
    /**
     * changeTime is boxed and may be null. status is a primitive int that defaults to 0.
     */
    private Long changeTime;

    public FollowRequestDb() {
    }

    public FollowRequestDb(Long id, long userId, String username, String userIcon, int status, Long changeTime) {
        this.id = id;
        this.userId = userId;
        this.username = username;
        this.userIcon = userIcon;
        this.status = status;
        this.changeTime = changeTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Long getChangeTime() {
        return changeTime;
    }

    public void setChangeTime(Long changeTime) {
        this.changeTime = changeTime;
    }
}

/*
 * Holds one row of the AVAILABLE_RECIPIENT table as read and written by AvailableRecipientDao: a
 * user id as key, required name fields, and an optional profile image, icon, followed flag and
 * color.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class AvailableRecipient {
    /**
     * Null means no value; the DAO leaves the FOLLOWED column unbound, so it is stored as NULL,
     * and reads any non-zero stored value back as true.
     */
    private Boolean followed;
    private String profileBig;
    private Integer userColor;
    /**
     * Primitive, so it is never null; it is the table's primary key, and the DAO overwrites it
     * with the row id after an insert.
     */
    private long userId;
    private String userIconBig;
    private String username;
    private String userFirstName;
    private String userLastName;

    /**
     * Leaves userId at 0 and every other field null; username and both name parts must be set
     * before the DAO binds this object, because it binds them without null checks into NOT NULL
     * columns.
     */
    public AvailableRecipient() {}

    public AvailableRecipient(long userId, String username, String userFirstName, String userLastName, String profileBig, String userIconBig, Boolean followed, Integer userColor) {
        this.userId = userId;
        this.username = username;
        this.userFirstName = userFirstName;
        this.userLastName = userLastName;
        this.profileBig = profileBig;
        this.userIconBig = userIconBig;
        this.followed = followed;
        this.userColor = userColor;
    }

    public final Boolean getFollowed() {
        return this.followed;
    }

    public final String getProfileBig() {
        return this.profileBig;
    }

    public final Integer getUserColor() {
        return this.userColor;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getUserIconBig() {
        return this.userIconBig;
    }

    public final String getUserFirstName() {
        return this.userFirstName;
    }

    public final String getUserLastName() {
        return this.userLastName;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public final void setProfileBig(String profileBig) {
        this.profileBig = profileBig;
    }

    public final void setUserColor(Integer userColor) {
        this.userColor = userColor;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setUserIconBig(String userIconBig) {
        this.userIconBig = userIconBig;
    }

    public final void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public final void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public final void setUsername(String username) {
        this.username = username;
    }
}

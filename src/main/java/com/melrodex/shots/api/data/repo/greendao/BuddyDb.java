package com.melrodex.shots.api.data.repo.greendao;

/**
 * Plain holder for one buddy row. It does no checking on input.
 */
public class BuddyDb {

    /**
     * Primitive long, so it is never null and reads 0 until set.
     */
    private long id;

    private String username;

    private String nickname;

    private String avatarUrl;

    private String email;

    private String phone;

    private String location;

    private String bio;

    private String status;

    /**
     * The flags from here to selected are primitive booleans. They are never null and start false
     * on an object built with the empty constructor.
     */
    private boolean following;

    private boolean followed;

    private boolean blocked;

    private boolean muted;

    private boolean verified;

    private boolean online;

    private boolean accountPrivate;

    private boolean notifyEnabled;

    private boolean starred;

    private boolean hidden;

    private boolean pinned;

    private boolean admin;

    private boolean selected;

    /**
     * lastMessage and sortKey may be null.
     */
    private String lastMessage;

    private String sortKey;

    /**
     * The counts are boxed and may be null, meaning no value was given, which is not the same as
     * 0. Unboxing a null one throws NullPointerException.
     */
    private Integer followerCount;

    private Integer followingCount;

    private Integer shotCount;

    private Integer likeCount;

    private Integer viewCount;

    public BuddyDb() {
    }

    /**
     * Takes 29 arguments in field order. Thirteen booleans sit side by side, so swapping two still
     * compiles and silently assigns the wrong flags. Every caller must follow this exact order.
     */
    public BuddyDb(long id, String username, String nickname, String avatarUrl,
            String email, String phone, String location, String bio, String status,
            boolean following, boolean followed, boolean blocked, boolean muted,
            boolean verified, boolean online, boolean accountPrivate,
            boolean notifyEnabled, boolean starred, boolean hidden, boolean pinned,
            boolean admin, boolean selected, String lastMessage, String sortKey,
            Integer followerCount, Integer followingCount, Integer shotCount,
            Integer likeCount, Integer viewCount) {
        this.id = id;
        this.username = username;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.email = email;
        this.phone = phone;
        this.location = location;
        this.bio = bio;
        this.status = status;
        this.following = following;
        this.followed = followed;
        this.blocked = blocked;
        this.muted = muted;
        this.verified = verified;
        this.online = online;
        this.accountPrivate = accountPrivate;
        this.notifyEnabled = notifyEnabled;
        this.starred = starred;
        this.hidden = hidden;
        this.pinned = pinned;
        this.admin = admin;
        this.selected = selected;
        this.lastMessage = lastMessage;
        this.sortKey = sortKey;
        this.followerCount = followerCount;
        this.followingCount = followingCount;
        this.shotCount = shotCount;
        this.likeCount = likeCount;
        this.viewCount = viewCount;
    }

    /**
     * Returns 0 when no id was ever set, because the field is a primitive.
     */
    public final long getId() {
        return this.id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getLocation() {
        return this.location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final String getBio() {
        return this.bio;
    }

    public final void setBio(String bio) {
        this.bio = bio;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final boolean isFollowing() {
        return this.following;
    }

    public final void setFollowing(boolean following) {
        this.following = following;
    }

    public final boolean isFollowed() {
        return this.followed;
    }

    public final void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public final boolean isBlocked() {
        return this.blocked;
    }

    public final void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public final void setMuted(boolean muted) {
        this.muted = muted;
    }

    public final boolean isVerified() {
        return this.verified;
    }

    public final void setVerified(boolean verified) {
        this.verified = verified;
    }

    public final boolean isOnline() {
        return this.online;
    }

    public final void setOnline(boolean online) {
        this.online = online;
    }

    public final boolean isAccountPrivate() {
        return this.accountPrivate;
    }

    public final void setAccountPrivate(boolean accountPrivate) {
        this.accountPrivate = accountPrivate;
    }

    public final boolean isNotifyEnabled() {
        return this.notifyEnabled;
    }

    public final void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public final boolean isStarred() {
        return this.starred;
    }

    public final void setStarred(boolean starred) {
        this.starred = starred;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final boolean isPinned() {
        return this.pinned;
    }

    public final void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public final boolean isAdmin() {
        return this.admin;
    }

    public final void setAdmin(boolean admin) {
        this.admin = admin;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final String getLastMessage() {
        return this.lastMessage;
    }

    public final void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public final String getSortKey() {
        return this.sortKey;
    }

    public final void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    /**
     * May return null. Compare counts with equals, not ==. Integer objects are cached only from
     * -128 to 127, so two separate Integer values of 1000 can differ under ==.
     */
    public final Integer getFollowerCount() {
        return this.followerCount;
    }

    public final void setFollowerCount(Integer followerCount) {
        this.followerCount = followerCount;
    }

    public final Integer getFollowingCount() {
        return this.followingCount;
    }

    public final void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    public final Integer getShotCount() {
        return this.shotCount;
    }

    public final void setShotCount(Integer shotCount) {
        this.shotCount = shotCount;
    }

    public final Integer getLikeCount() {
        return this.likeCount;
    }

    public final void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public final Integer getViewCount() {
        return this.viewCount;
    }

    public final void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }
}

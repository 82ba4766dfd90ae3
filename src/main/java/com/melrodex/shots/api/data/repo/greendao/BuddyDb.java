/*
 * Plain holder for one user row: profile strings, relationship flags (friend, requested, blocked,
 * muted, follows me) each paired with a `_local` variant, notify levels, flags, the source it was
 * added from, and several ordering values. The accessors do not always match the field names.
 * getId and setId work on user_id, getOrder and setOrder on orderIndex, getNotifying on notify,
 * and isPinned and setPinned on the field named requested. isRequested reads the separate
 * user_is_requested field. Nothing here keeps a flag in step with its `_local` twin; each is set
 * on its own.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Row of table BUDDY_DB.
 */
public class BuddyDb {

    /**
     * Boxed, so the id can be null until set; exposed through getId and setId.
     */
    private Long user_id;
    private String username;
    private String user_first_name;
    private String user_last_name;
    private String profile_photo_small;
    private String profile_photo_big;
    private String bio;
    private String website;
    private String gender;
    private String email;
    /**
     * Stored as an int, not a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int phone_verified;
    private boolean privacy;
    private boolean user_is_friend;
    /**
     * Each `_local` field is an independent copy with its own accessors. Setting user_is_friend
     * does not change user_is_friend_local, and the reverse holds as well.
     */
    private boolean user_is_friend_local;
    private boolean user_is_requested;
    private boolean user_is_requested_local;
    private boolean user_blocked;
    private boolean user_blocked_local;
    /**
     * A third blocked value beside user_blocked and user_blocked_local, read by isBlockedState.
     */
    private boolean blocked_state;
    private boolean user_muted;
    private boolean user_muted_local;
    private boolean user_follow_me;
    /**
     * An int level rather than a flag, with its own `_local` counterpart below.
     */
    private int notify;
    private int notify_local;
    private boolean flagged;
    private String add_source;
    /**
     * Boxed Integers, so these two indexes can be null, unlike the primitive orderIndex, which
     * defaults to 0.
     */
    private Integer quickAddIndex;
    private Integer recommendedIndex;
    private int orderIndex;
    /**
     * A string ordering value kept alongside the numeric orderIndex; nothing here derives one from
     * the other.
     */
    private String orderKey;
    /**
     * Read and written only through isPinned and setPinned, not through isRequested.
     */
    private boolean requested;

    /**
     * Leaves every boolean false, every int 0 and every object field, including both Integer
     * indexes, null.
     */
    public BuddyDb() {
    }

    /**
     * Arguments are positional in field declaration order. The long run of booleans means swapping
     * two of them compiles and silently changes which relationship flag is set.
     */
    public BuddyDb(Long user_id, String username, String user_first_name, String user_last_name, String profile_photo_small, String profile_photo_big, String bio, String website, String gender, String email, int phone_verified, boolean privacy, boolean user_is_friend, boolean user_is_friend_local, boolean user_is_requested, boolean user_is_requested_local, boolean user_blocked, boolean user_blocked_local, boolean blocked_state, boolean user_muted, boolean user_muted_local, boolean user_follow_me, int notify, int notify_local, boolean flagged, String add_source, Integer quickAddIndex, Integer recommendedIndex, int orderIndex, String orderKey, boolean requested) {
        this.user_id = user_id;
        this.username = username;
        this.user_first_name = user_first_name;
        this.user_last_name = user_last_name;
        this.profile_photo_small = profile_photo_small;
        this.profile_photo_big = profile_photo_big;
        this.bio = bio;
        this.website = website;
        this.gender = gender;
        this.email = email;
        this.phone_verified = phone_verified;
        this.privacy = privacy;
        this.user_is_friend = user_is_friend;
        this.user_is_friend_local = user_is_friend_local;
        this.user_is_requested = user_is_requested;
        this.user_is_requested_local = user_is_requested_local;
        this.user_blocked = user_blocked;
        this.user_blocked_local = user_blocked_local;
        this.blocked_state = blocked_state;
        this.user_muted = user_muted;
        this.user_muted_local = user_muted_local;
        this.user_follow_me = user_follow_me;
        this.notify = notify;
        this.notify_local = notify_local;
        this.flagged = flagged;
        this.add_source = add_source;
        this.quickAddIndex = quickAddIndex;
        this.recommendedIndex = recommendedIndex;
        this.orderIndex = orderIndex;
        this.orderKey = orderKey;
        this.requested = requested;
    }

    /**
     * Returns user_id, so the user id is also this object's identity.
     */
    public Long getId() {
        return user_id;
    }

    public void setId(Long user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirstName() {
        return user_first_name;
    }

    public void setFirstName(String user_first_name) {
        this.user_first_name = user_first_name;
    }

    public String getLastName() {
        return user_last_name;
    }

    public void setLastName(String user_last_name) {
        this.user_last_name = user_last_name;
    }

    public String getProfilePhotoSmall() {
        return profile_photo_small;
    }

    public void setProfilePhotoSmall(String profile_photo_small) {
        this.profile_photo_small = profile_photo_small;
    }

    public String getProfilePhotoBig() {
        return profile_photo_big;
    }

    public void setProfilePhotoBig(String profile_photo_big) {
        this.profile_photo_big = profile_photo_big;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getPhoneVerified() {
        return phone_verified;
    }

    public void setPhoneVerified(int phone_verified) {
        this.phone_verified = phone_verified;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    /**
     * The getter is isFriend but the setter is setIsFriend; both use user_is_friend.
     */
    public boolean isFriend() {
        return user_is_friend;
    }

    public void setIsFriend(boolean user_is_friend) {
        this.user_is_friend = user_is_friend;
    }

    public boolean isFriendLocal() {
        return user_is_friend_local;
    }

    public void setIsFriendLocal(boolean user_is_friend_local) {
        this.user_is_friend_local = user_is_friend_local;
    }

    /**
     * Reads user_is_requested. The field named requested is reached only through isPinned.
     */
    public boolean isRequested() {
        return user_is_requested;
    }

    public void setIsRequested(boolean user_is_requested) {
        this.user_is_requested = user_is_requested;
    }

    public boolean isRequestedLocal() {
        return user_is_requested_local;
    }

    public void setIsRequestedLocal(boolean user_is_requested_local) {
        this.user_is_requested_local = user_is_requested_local;
    }

    public boolean isBlocked() {
        return user_blocked;
    }

    /**
     * Writes user_blocked. The local copy uses setIsBlockedLocal, with the Is prefix this setter
     * lacks.
     */
    public void setBlocked(boolean user_blocked) {
        this.user_blocked = user_blocked;
    }

    public boolean isBlockedLocal() {
        return user_blocked_local;
    }

    public void setIsBlockedLocal(boolean user_blocked_local) {
        this.user_blocked_local = user_blocked_local;
    }

    public boolean isBlockedState() {
        return blocked_state;
    }

    public void setBlockedState(boolean blocked_state) {
        this.blocked_state = blocked_state;
    }

    public boolean isMuted() {
        return user_muted;
    }

    public void setMuted(boolean user_muted) {
        this.user_muted = user_muted;
    }

    public boolean isMutedLocal() {
        return user_muted_local;
    }

    public void setMutedLocal(boolean user_muted_local) {
        this.user_muted_local = user_muted_local;
    }

    public boolean isFollowsMe() {
        return user_follow_me;
    }

    public void setFollowsMe(boolean user_follow_me) {
        this.user_follow_me = user_follow_me;
    }

    /**
     * Returns the notify level as an int; getNotifyingLocal reads the separate local value.
     */
    public int getNotifying() {
        return notify;
    }

    public void setNotifying(int notify) {
        this.notify = notify;
    }

    public int getNotifyingLocal() {
        return notify_local;
    }

    public void setNotifyingLocal(int notify_local) {
        this.notify_local = notify_local;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public String getAddSource() {
        return add_source;
    }

    public void setAddSource(String add_source) {
        this.add_source = add_source;
    }

    public Integer getQuickAddIndex() {
        return quickAddIndex;
    }

    public void setQuickAddIndex(Integer quickAddIndex) {
        this.quickAddIndex = quickAddIndex;
    }

    public Integer getRecommendedIndex() {
        return recommendedIndex;
    }

    public void setRecommendedIndex(Integer recommendedIndex) {
        this.recommendedIndex = recommendedIndex;
    }

    /**
     * Returns orderIndex, which defaults to 0 when it was never set.
     */
    public int getOrder() {
        return orderIndex;
    }

    public void setOrder(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    /**
     * Returns the field named requested. For example, setPinned(true) leaves isRequested
     * unchanged.
     */
    public boolean isPinned() {
        return requested;
    }

    public void setPinned(boolean requested) {
        this.requested = requested;
    }
}

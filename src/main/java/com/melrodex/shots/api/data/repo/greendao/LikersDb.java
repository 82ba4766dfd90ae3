package com.melrodex.shots.api.data.repo.greendao;

/**
 * Plain holder. likerId is a boxed Long so it can be null, while likedAt and updatedAt default to
 * 0 when not set.
 */
public class LikersDb {
    private long likedAt;
    private Long likerId;
    private String name;
    private long updatedAt;

    public LikersDb() {
    }

    /**
     * Arguments follow this order, not field order. likedAt and updatedAt are both long, so
     * swapping them still compiles.
     */
    public LikersDb(Long likerId, long likedAt, long updatedAt, String name) {
        this.likerId = likerId;
        this.likedAt = likedAt;
        this.updatedAt = updatedAt;
        this.name = name;
    }

    public final Long getLikerId() {
        return this.likerId;
    }

    public final void setLikerId(Long likerId) {
        this.likerId = likerId;
    }

    public final long getLikedAt() {
        return this.likedAt;
    }

    public final void setLikedAt(long likedAt) {
        this.likedAt = likedAt;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}

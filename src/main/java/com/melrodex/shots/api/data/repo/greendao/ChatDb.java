package com.melrodex.shots.api.data.repo.greendao;

/**
 * id is boxed and may be null. senderId and createdAt are primitives: they are never null and read
 * 0 until set.
 */
public class ChatDb {
    private Long id;

    private long senderId;

    private long createdAt;

    public ChatDb() {
    }

    public ChatDb(Long id, long senderId, long createdAt) {
        this.id = id;
        this.senderId = senderId;
        this.createdAt = createdAt;
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final long getSenderId() {
        return this.senderId;
    }

    public final void setSenderId(long senderId) {
        this.senderId = senderId;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}

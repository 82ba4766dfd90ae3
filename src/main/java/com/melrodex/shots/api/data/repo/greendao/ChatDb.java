/*
 * Holds a chat row made of a boxed id, an archived count and a time value. getCreatedAt and
 * setCreatedAt read and write the time field.
 */
package com.melrodex.shots.api.data.repo.greendao;

/**
 * Row of table CHAT_DB.
 */
public class ChatDb {

    private Long id;
    private long archived_count;
    private long time;

    public ChatDb() {
    }

    public ChatDb(Long id, long archived_count, long time) {
        this.id = id;
        this.archived_count = archived_count;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getArchivedCount() {
        return archived_count;
    }

    public void setArchivedCount(long archived_count) {
        this.archived_count = archived_count;
    }

    /**
     * No field is named createdAt; this returns time, which is 0 until set.
     */
    public long getCreatedAt() {
        return time;
    }

    public void setCreatedAt(long time) {
        this.time = time;
    }
}

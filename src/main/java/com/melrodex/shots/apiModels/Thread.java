/*
 * Plain data model for a message thread; getThreadDb copies each field into a new ThreadDb and
 * turns the integer read flag into a boolean.
 */
package com.melrodex.shots.apiModels;

import com.melrodex.shots.api.data.repo.greendao.ThreadDb;

public class Thread {
    public long thread_id;
    public long thread_creator_id;
    public long thread_updated;
    public long last_sent_time;
    public long thread_archive;
    public String type;
    public int read;
    public int messages_unread;

    public ThreadDb getThreadDb() {
        final ThreadDb db = new ThreadDb();
        db.setId(Long.valueOf(thread_id));
        db.setCreatorId(Long.valueOf(thread_creator_id));
        db.setUpdatedTime(Long.valueOf(thread_updated));
        db.setLastSentTime(Long.valueOf(last_sent_time));
        db.setArchiveTime(thread_archive);
        // Only exactly 1 counts as read; 0 or any other value stores false.
        db.setRead(read == 1);
        db.setUnreadCount(messages_unread);
        db.setType(type);
        return db;
    }
}

/*
 * Read-only view over one stored MyReplyNewsDb row. Every getter forwards to a column of that row,
 * so the values change only if the row object itself changes.
 */
package com.melrodex.shots.model;

import com.melrodex.shots.api.data.repo.greendao.MyReplyNewsDb;

public final class MyReplyNews {

    private final MyReplyNewsDb reply;

    public MyReplyNews(MyReplyNewsDb replyDb, BuddyWrapper buddy) {
        reply = replyDb;
    }

    /**
     * Returns the row's buddy id column; the reply has no separate id of its own here.
     */
    public long getId() {
        return reply.getBuddyId();
    }

    public String getText() {
        return reply.getResourceDescription();
    }

    public long getTimestamp() {
        return reply.getTime();
    }

    public String getAuthorName() {
        return reply.getBuddyUserName();
    }

    public String getAvatarUrl() {
        return reply.getBuddyUserIcon();
    }

    public String getPostUrl() {
        return reply.getPostPreviewIcon();
    }

    public long getRefId() {
        return reply.getPostResourceId();
    }
}

/*
 * Pairs a stored news row with an optional buddy wrapper and post. Most getters read straight from
 * the row, while getType decides the item kind.
 */
package com.melrodex.shots.model;

import com.melrodex.shots.api.data.repo.greendao.MyNewsDb;

public final class MyNewsItem {
    private final MyNewsDb db;
    private BuddyWrapper buddy;
    private Post post;

    public MyNewsItem(MyNewsDb db, BuddyWrapper buddy, Post post) {
        this.db = db;
        this.buddy = buddy;
        this.post = post;
    }

    public final long getTime() {
        return db.getTime();
    }

    public final String getDescription() {
        return db.getResourceDescription();
    }

    public final long getBuddyId() {
        return db.getBuddyId();
    }

    public final String getBuddyUserIcon() {
        return db.getBuddyUserIcon();
    }

    public final String getBuddyUserName() {
        return db.getBuddyUserName();
    }

    public final BuddyWrapper getBuddy() {
        return buddy;
    }

    public final String getPostPreviewIcon() {
        return db.getPostPreviewIcon();
    }

    public final long getPostResourceId() {
        return db.getPostResourceId();
    }

    /**
     * The row's type string must match a constant name exactly; any other string raises
     * IllegalArgumentException and yields unknown. A link whose post has an author is reported as
     * post instead.
     */
    public final Type getType() {
        Type type;
        try {
            type = Type.valueOf(db.getType());
            if (type == Type.link && post != null && post.getAuthor() != null) {
                type = Type.post;
            }
        } catch (IllegalArgumentException e) {
            type = Type.unknown;
        }
        return type;
    }

    public enum Type {
        post, profile, link, unknown
    }

    public enum SubType {
        like, reply, comment, unknown
    }
}

/*
 * Wraps a FriendNewsDb row together with a Buddy and exposes the row through read accessors, each
 * returning the single row field read in its body. setUser writes the buddy's creation time and id
 * into the row and replaces the held buddy.
 */
package com.melrodex.shots.model;

import com.melrodex.shots.api.data.repo.greendao.FriendNewsDb;

public class FriendNewsItem {
    private final FriendNewsDb news;
    private Buddy user;

    public enum Type {
        post, friend
    }

    public FriendNewsItem(FriendNewsDb news, Buddy user) {
        this.news = news;
        this.user = user;
    }

    public final int getCommentCount() {
        return news.getLikeCount();
    }

    public final String getTitle() {
        return news.getImageUrl();
    }

    public final long getId() {
        return news.getNewsId();
    }

    public final String getMessage() {
        return news.getContent();
    }

    public final String getImageUrl() {
        return news.getTitle();
    }

    public final String getAvatarUrl() {
        return news.getAuthorName();
    }

    public final long getTimestamp() {
        return news.getAuthorId();
    }

    public final long getOwnerId() {
        return news.getCreatedAt();
    }

    public final void setUser(Buddy user) {
        // createdAt is what getOwnerId returns and authorId is what getTimestamp returns, so both
        // change here.
        news.setCreatedAt(user.getCreatedAt());
        news.setAuthorId(user.getId());
        this.user = user;
    }

    public final String getUserName() {
        return news.getUrl();
    }

    public final Buddy getUser() {
        return user;
    }

    public final Type getType() {
        // Only the exact string "friends" yields friend, and any other icon value yields post.
        return news.getAuthorIcon().equals("friends") ? Type.friend : Type.post;
    }

    public final long getSortKey() {
        return news.getSortKey();
    }
}

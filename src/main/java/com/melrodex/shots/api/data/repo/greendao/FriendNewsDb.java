/*
 * Plain holder for a friend news item and its author, filled either through the full constructor
 * or field by field with the setters after the no-argument constructor.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class FriendNewsDb {
    private long authorId;
    private String authorIcon;
    private String authorName;
    private long createdAt;
    private String content;
    private String imageUrl;
    /**
     * Boxed, unlike newsId, createdAt and authorId, so null can stand for an unknown count.
     */
    private Integer likeCount;
    private long newsId;
    /**
     * Nullable Long; null means no sort key has been set, which is also what the no-argument
     * constructor leaves.
     */
    private Long sortKey;
    private String title;
    private String url;

    /**
     * Leaves newsId, createdAt and authorId at 0, likeCount and sortKey null, and all text fields
     * null.
     */
    public FriendNewsDb() {}

    /**
     * Parameters are positional and ordered differently from the field declarations; newsId,
     * createdAt and authorId are all long, so swapping them, for example passing authorId first,
     * still compiles but stores the wrong values.
     */
    public FriendNewsDb(long newsId, String title, String content, Integer likeCount, long createdAt, String url, String imageUrl, long authorId, String authorName, String authorIcon, Long sortKey) {
        this.newsId = newsId;
        this.title = title;
        this.content = content;
        this.likeCount = likeCount;
        this.createdAt = createdAt;
        this.url = url;
        this.imageUrl = imageUrl;
        this.authorId = authorId;
        this.authorName = authorName;
        this.authorIcon = authorIcon;
        this.sortKey = sortKey;
    }

    public final long getAuthorId() {
        return this.authorId;
    }

    public final String getAuthorIcon() {
        return this.authorIcon;
    }

    public final String getAuthorName() {
        return this.authorName;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Integer getLikeCount() {
        return this.likeCount;
    }

    public final long getNewsId() {
        return this.newsId;
    }

    public final Long getSortKey() {
        return this.sortKey;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public final void setAuthorIcon(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public final void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public final void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public final void setSortKey(Long sortKey) {
        this.sortKey = sortKey;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}

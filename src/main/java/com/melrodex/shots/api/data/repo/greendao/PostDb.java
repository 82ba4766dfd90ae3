package com.melrodex.shots.api.data.repo.greendao;

/**
 * Plain holder with 40 fields. Every field except commentCount is a wrapper type and may be null.
 * commentCount is a primitive int, so it is never null.
 */
public class PostDb {

    private Long id;
    private String title;
    private Long userId;
    private Long createdTime;
    private String body;
    private String imageUrl;
    private String thumbnailUrl;
    private String location;
    private Integer likeCount;
    /**
     * As an int, this has no unknown state distinct from 0, unlike likeCount, viewCount and
     * shareCount, which can be null.
     */
    private int commentCount;
    private Long updatedTime;
    private String tag;
    private String category;
    private Integer viewCount;
    private Integer shareCount;
    private Long groupId;
    private String author;
    private Long replyId;
    private String summary;
    private String subtitle;
    private String link;
    private Integer rank;
    private Integer width;
    private Integer height;
    private String color;
    private String theme;
    private String avatar;
    private String cover;
    private String source;
    private String sourceUrl;
    private String audio;
    private String video;
    private String extra;
    private String note;
    private String remark;
    /**
     * Boolean, so null is a third state separate from false. Unboxing a null into boolean throws
     * NullPointerException.
     */
    private Boolean pinned;
    private String district;
    private String city;
    private String country;
    private Integer priority;

    /**
     * Leaves every field at its default: null for the wrappers and 0 for commentCount.
     */
    public PostDb() {
    }

    /**
     * Arguments are positional and follow field declaration order. Many adjacent ones share a
     * type, such as the Strings from summary to link or from cover to remark, so swapping two
     * still compiles. Passing a null Integer for commentCount throws NullPointerException when it
     * is unboxed.
     */
    public PostDb(Long id, String title, Long userId, Long createdTime, String body, String imageUrl, String thumbnailUrl, String location, Integer likeCount, int commentCount, Long updatedTime, String tag, String category, Integer viewCount, Integer shareCount, Long groupId, String author, Long replyId, String summary, String subtitle, String link, Integer rank, Integer width, Integer height, String color, String theme, String avatar, String cover, String source, String sourceUrl, String audio, String video, String extra, String note, String remark, Boolean pinned, String district, String city, String country, Integer priority) {
        this.id = id;
        this.title = title;
        this.userId = userId;
        this.createdTime = createdTime;
        this.body = body;
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.location = location;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.updatedTime = updatedTime;
        this.tag = tag;
        this.category = category;
        this.viewCount = viewCount;
        this.shareCount = shareCount;
        this.groupId = groupId;
        this.author = author;
        this.replyId = replyId;
        this.summary = summary;
        this.subtitle = subtitle;
        this.link = link;
        this.rank = rank;
        this.width = width;
        this.height = height;
        this.color = color;
        this.theme = theme;
        this.avatar = avatar;
        this.cover = cover;
        this.source = source;
        this.sourceUrl = sourceUrl;
        this.audio = audio;
        this.video = video;
        this.extra = extra;
        this.note = note;
        this.remark = remark;
        this.pinned = pinned;
        this.district = district;
        this.city = city;
        this.country = country;
        this.priority = priority;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Long getUserId() {
        return userId;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }

    public final Long getCreatedTime() {
        return createdTime;
    }

    public final void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public final String getBody() {
        return body;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public final String getLocation() {
        return location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final Integer getLikeCount() {
        return likeCount;
    }

    /**
     * Accepts null, unlike setCommentCount.
     */
    public final void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Returns int, so the result is never null and defaults to 0.
     */
    public final int getCommentCount() {
        return commentCount;
    }

    /**
     * Takes int, so passing a null Integer throws NullPointerException on unboxing.
     */
    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public final Long getUpdatedTime() {
        return updatedTime;
    }

    public final void setUpdatedTime(Long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final Integer getViewCount() {
        return viewCount;
    }

    public final void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    public final Integer getShareCount() {
        return shareCount;
    }

    public final void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public final Long getGroupId() {
        return groupId;
    }

    public final void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final Long getReplyId() {
        return replyId;
    }

    public final void setReplyId(Long replyId) {
        this.replyId = replyId;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final String getLink() {
        return link;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final Integer getRank() {
        return rank;
    }

    public final void setRank(Integer rank) {
        this.rank = rank;
    }

    public final Integer getWidth() {
        return width;
    }

    public final void setWidth(Integer width) {
        this.width = width;
    }

    public final Integer getHeight() {
        return height;
    }

    public final void setHeight(Integer height) {
        this.height = height;
    }

    public final String getColor() {
        return color;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final String getTheme() {
        return theme;
    }

    public final void setTheme(String theme) {
        this.theme = theme;
    }

    public final String getAvatar() {
        return avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getCover() {
        return cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getSourceUrl() {
        return sourceUrl;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final String getAudio() {
        return audio;
    }

    public final void setAudio(String audio) {
        this.audio = audio;
    }

    public final String getVideo() {
        return video;
    }

    public final void setVideo(String video) {
        this.video = video;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getRemark() {
        return remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * May return null. Check for null before unboxing this into boolean.
     */
    public final Boolean getPinned() {
        return pinned;
    }

    public final void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public final String getDistrict() {
        return district;
    }

    public final void setDistrict(String district) {
        this.district = district;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final Integer getPriority() {
        return priority;
    }

    public final void setPriority(Integer priority) {
        this.priority = priority;
    }

}

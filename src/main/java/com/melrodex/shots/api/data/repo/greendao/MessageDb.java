package com.melrodex.shots.api.data.repo.greendao;

/**
 * Plain holder with no validation. The Long id fields can be null. The primitive long and boolean
 * fields cannot be null and default to 0 and false when not set.
 */
public class MessageDb {
    private String avatar;
    private String content;
    private String coverUrl;
    private long createdAt;
    private boolean deleted;
    private long duration;
    private String extra;
    private String fileName;
    private Long groupId;
    private boolean hidden;
    private String language;
    private String localPath;
    private String localUrl;
    private Long messageId;
    private String mimeType;
    private String nickname;
    private Long ownerId;
    private Long parentId;
    private boolean pinned;
    private String previewText;
    private Long receiverId;
    private String remark;
    private boolean starred;
    private Long senderId;
    private String senderName;
    private long sentAt;
    private String sourceName;
    private String sourceText;
    private String sourceUrl;
    private String status;
    private String tag;
    private String thumbnail;
    private long timestamp;
    private long updatedAt;
    private String url;

    /**
     * Leaves every field at its default: null references, 0 for every long, and false for every
     * flag.
     */
    public MessageDb() {
    }

    /**
     * Parameters follow neither field order nor alphabetical order; type sits between language and
     * timestamp. Many adjacent arguments share a type, such as runs of Strings and of longs. A
     * positional slip therefore compiles and silently stores values in the wrong fields, so check
     * each argument against this signature.
     */
    public MessageDb(Long messageId, Long senderId, Long receiverId, String content, String url, String thumbnail, String extra, long createdAt, String previewText, boolean starred, boolean pinned, long sentAt, long updatedAt, long duration, Long parentId, Long groupId, String fileName, String mimeType, String coverUrl, String sourceUrl, String sourceName, String sourceText, Long ownerId, String remark, String tag, String localPath, String senderName, String avatar, String nickname, String language, String type, long timestamp, boolean deleted, boolean hidden, String localUrl, String status) {
        this.messageId = messageId;
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.content = content;
        this.url = url;
        this.thumbnail = thumbnail;
        this.extra = extra;
        this.createdAt = createdAt;
        this.previewText = previewText;
        this.starred = starred;
        this.pinned = pinned;
        this.sentAt = sentAt;
        this.updatedAt = updatedAt;
        this.duration = duration;
        this.parentId = parentId;
        this.groupId = groupId;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.coverUrl = coverUrl;
        this.sourceUrl = sourceUrl;
        this.sourceName = sourceName;
        this.sourceText = sourceText;
        this.ownerId = ownerId;
        this.remark = remark;
        this.tag = tag;
        this.localPath = localPath;
        this.senderName = senderName;
        this.avatar = avatar;
        this.nickname = nickname;
        this.language = language;
        this.type = type;
        this.timestamp = timestamp;
        this.deleted = deleted;
        this.hidden = hidden;
        this.localUrl = localUrl;
        this.status = status;
    }

    /**
     * Declared after the constructor, but it is assigned there like every other field; its
     * position in the class has no effect.
     */
    private String type;

    /**
     * Null both after the no-arg constructor and whenever null was passed in.
     */
    public final Long getMessageId() {
        return this.messageId;
    }

    public final void setMessageId(Long messageId) {
        this.messageId = messageId;
    }

    public final Long getSenderId() {
        return this.senderId;
    }

    public final void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public final Long getReceiverId() {
        return this.receiverId;
    }

    public final void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public final String getContent() {
        return this.content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * createdAt, sentAt, updatedAt and timestamp are four separate values. Nothing in this class
     * keeps them consistent with each other or in any order.
     */
    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final boolean isStarred() {
        return this.starred;
    }

    public final void setStarred(boolean starred) {
        this.starred = starred;
    }

    public final boolean isPinned() {
        return this.pinned;
    }

    public final void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /**
     * deleted and hidden are independent flags; setting one never changes the other, and both
     * start false.
     */
    public final boolean isDeleted() {
        return this.deleted;
    }

    public final void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public final long getSentAt() {
        return this.sentAt;
    }

    public final void setSentAt(long sentAt) {
        this.sentAt = sentAt;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final String getPreviewText() {
        return this.previewText;
    }

    public final void setPreviewText(String previewText) {
        this.previewText = previewText;
    }

    /**
     * Returns 0 when no duration was set, which cannot be told apart from a real zero-length
     * duration.
     */
    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final Long getParentId() {
        return this.parentId;
    }

    public final void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getMimeType() {
        return this.mimeType;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final String getCoverUrl() {
        return this.coverUrl;
    }

    public final void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public final String getSourceUrl() {
        return this.sourceUrl;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final String getSourceName() {
        return this.sourceName;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final String getSourceText() {
        return this.sourceText;
    }

    public final void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public final Long getOwnerId() {
        return this.ownerId;
    }

    public final void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getLocalPath() {
        return this.localPath;
    }

    public final void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public final String getSenderName() {
        return this.senderName;
    }

    public final void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Null when groupId was never set, unlike the primitive fields, which read as 0.
     */
    public final Long getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public final String getLocalUrl() {
        return this.localUrl;
    }

    public final void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }
}

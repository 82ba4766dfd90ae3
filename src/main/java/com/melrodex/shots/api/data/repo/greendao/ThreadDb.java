package com.melrodex.shots.api.data.repo.greendao;

/**
 * Plain holder for a thread. The wrapper fields may be null. replyCount and viewCount are
 * primitives, so they cannot be null and start at 0 with the no-arg constructor.
 */
public class ThreadDb {
	private Long id;
	private Long userId;
	private Long forumId;
	private Boolean isPinned;
	private String title;
	private Long lastPostId;
	private String lastUsername;
	private String lastMessage;
	private String imageUrl;
	private String thumbnailUrl;
	private Long createdAt;
	private String description;
	private Long updatedAt;
	private int replyCount;
	private long viewCount;

	public ThreadDb() {
	}

	/**
	 * Parameters follow the field order and are stored exactly as passed, nulls included.
	 */
	public ThreadDb(Long id, Long userId, Long forumId,
			Boolean isPinned, String title, Long lastPostId,
			String lastUsername, String lastMessage,
			String imageUrl, String thumbnailUrl,
			Long createdAt, String description,
			Long updatedAt, int replyCount, long viewCount) {
		this.id = id;
		this.userId = userId;
		this.forumId = forumId;
		this.isPinned = isPinned;
		this.title = title;
		this.lastPostId = lastPostId;
		this.lastUsername = lastUsername;
		this.lastMessage = lastMessage;
		this.imageUrl = imageUrl;
		this.thumbnailUrl = thumbnailUrl;
		this.createdAt = createdAt;
		this.description = description;
		this.updatedAt = updatedAt;
		this.replyCount = replyCount;
		this.viewCount = viewCount;
	}

	public final Long getId() {
		return id;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final Long getUserId() {
		return userId;
	}

	public final void setUserId(Long userId) {
		this.userId = userId;
	}

	public final Long getForumId() {
		return forumId;
	}

	public final void setForumId(Long forumId) {
		this.forumId = forumId;
	}

	/**
	 * Reads and writes the isPinned field. Null is kept as a separate value from false.
	 */
	public final Boolean getPinned() {
		return isPinned;
	}

	public final void setPinned(Boolean isPinned) {
		this.isPinned = isPinned;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final Long getLastPostId() {
		return lastPostId;
	}

	public final void setLastPostId(Long lastPostId) {
		this.lastPostId = lastPostId;
	}

	public final String getLastUsername() {
		return lastUsername;
	}

	public final void setLastUsername(String lastUsername) {
		this.lastUsername = lastUsername;
	}

	public final String getLastMessage() {
		return lastMessage;
	}

	public final void setLastMessage(String lastMessage) {
		this.lastMessage = lastMessage;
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

	public final void setThumbnailUrl(
			String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public final Long getCreatedAt() {
		return createdAt;
	}

	public final void setCreatedAt(Long createdAt) {
		this.createdAt = createdAt;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(
			String description) {
		this.description = description;
	}

	public final Long getUpdatedAt() {
		return updatedAt;
	}

	public final void setUpdatedAt(Long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public final int getReplyCount() {
		return replyCount;
	}

	public final void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	/**
	 * viewCount is a long here, while replyCount is an int.
	 */
	public final long getViewCount() {
		return viewCount;
	}

	public final void setViewCount(long viewCount) {
		this.viewCount = viewCount;
	}
}

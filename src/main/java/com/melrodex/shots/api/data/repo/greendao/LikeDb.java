/*
 * Holds one like record: a nullable row id and two string ids, for the shot and the user, set
 * through the constructor or setters and returned as stored.
 */
package com.melrodex.shots.api.data.repo.greendao;

public class LikeDb {
	private Long id;
	private String shotId;
	private String userId;

	public LikeDb() {
	}

	public LikeDb(Long id, String shotId, String userId) {
		this.id = id;
		this.shotId = shotId;
		this.userId = userId;
	}

	public final Long getId() {
		return id;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final String getShotId() {
		return shotId;
	}

	public final void setShotId(String shotId) {
		this.shotId = shotId;
	}

	public final String getUserId() {
		return userId;
	}

	public final void setUserId(String userId) {
		this.userId = userId;
	}
}

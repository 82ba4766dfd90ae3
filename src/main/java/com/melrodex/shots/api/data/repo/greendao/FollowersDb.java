package com.melrodex.shots.api.data.repo.greendao;

/**
 * id is nullable, while userId and followerId are primitives that default to 0 when the empty
 * constructor is used.
 */
public class FollowersDb {
	private Long id;
	private long userId;
	private long followerId;

	public FollowersDb() {
	}

	public FollowersDb(Long id, long userId, long followerId) {
		this.id = id;
		this.userId = userId;
		this.followerId = followerId;
	}

	public final Long getId() {
		return id;
	}

	public final void setId(Long id) {
		this.id = id;
	}

	public final long getUserId() {
		return userId;
	}

	public final void setUserId(long userId) {
		this.userId = userId;
	}

	public final long getFollowerId() {
		return followerId;
	}

	public final void setFollowerId(long followerId) {
		this.followerId = followerId;
	}
}

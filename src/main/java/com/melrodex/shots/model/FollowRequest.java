package com.melrodex.shots.model;

import android.content.Context;

import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.data.repo.greendao.FollowRequestDb;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.EntityStore;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.event.FollowRequestUpdatedEvent;

import de.greenrobot.event.EventBus;

/**
 * Wraps a stored follow request. Identity is the requesting user's id, so equals and hashCode
 * ignore the status.
 */
public final class FollowRequest {

	private final FollowRequestDb followRequestDb;
	private final EntityStore<FollowRequestDb> followRequests;
	private final Context context;

	private final EventBus eventBus = EventBus.getDefault();

	public FollowRequest(final FollowRequestDb followRequestDb, final Context context,
			final EntityStore<FollowRequestDb> followRequests) {

		this.followRequestDb = followRequestDb;
		this.context = context;
		this.followRequests = followRequests;
	}

	public long getId() {
		return followRequestDb.getUserId();
	}

	public String getName() {
		return followRequestDb.getUsername();
	}

	// status: 0 pending, 1 accepted, 2 declined, 3 cancelled
	public boolean isPending() {
		return followRequestDb.getStatus() == 0;
	}

	public boolean isAccepted() {
		return followRequestDb.getStatus() == 1;
	}

	public boolean isDeclined() {
		return followRequestDb.getStatus() == 2;
	}

	public boolean isCancelled() {
		return followRequestDb.getStatus() == 3;
	}

	/**
	 * Only a pending request changes. The new status is stored and posted before the server call
	 * is started, and any later call on the same request does nothing.
	 */
	public void accept(final FlowEvent flow) {
		if (isPending()) {
			followRequestDb.setStatus(1);
			followRequests.upsert(followRequestDb);

			FriendsService_.intent(context).acceptFriendRequest2(followRequestDb.getUserId(), flow).start();
			eventBus.post(new FollowRequestUpdatedEvent(followRequestDb));
		}
	}

	public void decline(final FlowEvent flow) {
		if (isPending()) {
			followRequestDb.setStatus(2);
			followRequests.upsert(followRequestDb);

			FriendsService_.intent(context).declineFriendRequest2(followRequestDb.getUserId(), flow).start();
			eventBus.post(new FollowRequestUpdatedEvent(followRequestDb));
		}
	}

	/**
	 * Unlike accept and decline, no flow event is passed to the server call.
	 */
	public void cancel() {
		if (isPending()) {
			followRequestDb.setStatus(3);
			followRequests.upsert(followRequestDb);

			FriendsService_.intent(context).ignoreFriendRequest2(followRequestDb.getUserId()).start();
			eventBus.post(new FollowRequestUpdatedEvent(followRequestDb));
		}
	}

	public void remove() {
		followRequests.insert(followRequestDb);

		BuddyRepositoryImpl.getInstance(context).clearBuddyFlag(followRequestDb.getUserId());
	}

	public static void fetchAll(final Context context) {
		FriendsService_.intent(context).loadRequests().start();
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		final FollowRequest that = (FollowRequest) o;

		if (followRequestDb.getUserId() != that.followRequestDb.getUserId()) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit user id into an int the way Long.hashCode does, matching equals, which
		// compares only the user id.
		return (int) (followRequestDb.getUserId() ^ (followRequestDb.getUserId() >>> 32));
	}
}

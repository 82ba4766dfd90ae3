/*
 * Runnable queued by upsert on the repository's executor; when it runs it reads the cached user id
 * and calls follow for that user and the buddy's id.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;

final class FollowBuddyTask implements Runnable {
    private BuddyRepository repository;
    private BuddyDb buddy;

    FollowBuddyTask(BuddyRepository buddyFRepository, BuddyDb buddyDb) {
        this.repository = buddyFRepository;
        this.buddy = buddyDb;
    }

    @Override
    public final void run() {
        // refresh the local following list
        long myUserId = repository.userSession.getCachedUser().getUserId();
        repository.follow(myUserId, buddy.getId());
    }

}

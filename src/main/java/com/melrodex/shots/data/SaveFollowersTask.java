/*
 * Runnable for saveFollowRelations that inserts the given follow rows in one insertInTx call and
 * leaves existing rows in place, unlike ReplaceFollowersTask.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.FollowersDbDao;

import java.util.List;

final class SaveFollowersTask implements Runnable {
    private List followers;
    private BuddyRepository repository;

    SaveFollowersTask(BuddyRepository repository, List followersList) {
        this.repository = repository;
        this.followers = followersList;
    }

    @Override
    public final void run() {
        FollowersDbDao followersDao = repository.daoProvider.getSession().getFollowersDbDao();
        followersDao.insertInTx(this.followers);
    }
}

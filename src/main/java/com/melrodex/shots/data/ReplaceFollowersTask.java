/*
 * Runnable for replaceFollowRelations that replaces all follow rows matching one user id in the
 * column it is given, either Follower_id or Following_id.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.FollowersDb;
import com.melrodex.shots.api.data.repo.greendao.FollowersDbDao;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

final class ReplaceFollowersTask implements Runnable {
    private List followers;
    private BuddyRepository repository;
    private Property property;
    private long userId;

    ReplaceFollowersTask(BuddyRepository repository, Property property, long id, List newFollowings) {
        this.repository = repository;
        this.property = property;
        this.userId = id;
        this.followers = newFollowings;
    }

    @Override
    public final void run() {
        FollowersDbDao followersDao = repository.daoProvider.getSession().getFollowersDbDao();
        List<FollowersDb> follows = QueryBuilder.internalCreate(followersDao).where(this.property.eq(this.userId)).list();
        // Deleting before inserting means a relation found both in the old rows and in the new
        // list ends up stored once, taken from the new list.
        followersDao.deleteInTx(follows);
        followersDao.insertInTx(this.followers);
    }
}

/*
 * Runnable for saveBuddiesInTx that merges each buddy through mergeBuddy using one shared DAO.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.BuddyDbDao;

import java.util.Collection;

final class BuddySaveTask implements Runnable {
    private Collection buddies;
    private boolean overwrite;
    private BuddyDbDao buddyDao;
    private BuddyRepository repository;

    BuddySaveTask(BuddyRepository repository, Collection buddies, boolean overwrite, BuddyDbDao dao) {
        this.repository = repository;
        this.buddies = buddies;
        this.overwrite = overwrite;
        this.buddyDao = dao;
    }

    @Override
    public final void run() {
        for (BuddyDb buddyDb : (Collection<BuddyDb>) buddies) {
            // overwrite becomes fromServer and replace stays false, so when overwrite is true
            // every existing row keeps its stored order and key.
            repository.mergeBuddy(buddyDb, false, overwrite, buddyDao, false);
        }
    }
}

/*
 * Runnable that saveBuddyListInTx runs in a transaction to store a recommended-buddy list. With
 * replaceAll it first clears every recommended index, so only the new list stays recommended;
 * otherwise the list is appended. Buddies without an index are numbered in list order, then each
 * is merged.
 */
package com.melrodex.shots.data;

import android.support.v4.d.a_2;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.BuddyDbDao;
import com.melrodex.shots.api.data.repo.greendao.DaoSession;

import java.util.Iterator;
import java.util.List;

final class SaveBuddyListTask implements Runnable {
    private List buddies;
    private boolean replaceAll;
    private DaoSession session;
    private BuddyRepository repository;

    SaveBuddyListTask(BuddyRepository repository, DaoSession session, boolean replace, List buddies) {
        this.repository = repository;
        this.session = session;
        this.replaceAll = replace;
        this.buddies = buddies;
    }

    @Override
    public final void run() {
        BuddyDbDao dao = session.getBuddyDbDao();
        List<BuddyDb> bs = BuddyRepository.queryRecommendedBuddies(dao);
        int max = 0;
        if (replaceAll) {
            for (BuddyDb b : bs) {
                b.setRecommendedIndex(null);
            }
            a_2.b(BuddyRepository.TAG, "update in transaction(): " + bs.size() + " buddies");
            dao.updateInTx(bs);
        } else {
            // Appending starts at the count of recommended rows, not their highest index; example:
            // with 3 existing rows, two unindexed buddies get 3 and 4.
            max = bs.size();
        }

        for (Iterator localObject = this.buddies.iterator(); localObject.hasNext(); ) {
            BuddyDb buddyDb = (BuddyDb) localObject.next();

            if (buddyDb.getRecommendedIndex() == null) {
                // A buddy that brings its own index keeps it and does not advance max.
                buddyDb.setRecommendedIndex(max);
                max += 1;
            }

            this.repository.mergeBuddy(buddyDb, false, false, dao, false);
        }
    }
}

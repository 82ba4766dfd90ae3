/*
 * Runnable that saveBuddyListOrdered runs in a transaction to make the given list the whole
 * quick-add set. Every existing quick-add index is cleared first, then each buddy gets its list
 * position as its index, replacing any it carried, and is merged.
 */
package com.melrodex.shots.data;

import android.support.v4.d.a_2;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;
import com.melrodex.shots.api.data.repo.greendao.BuddyDbDao;
import com.melrodex.shots.api.data.repo.greendao.DaoSession;

import java.util.Iterator;
import java.util.List;

final class SaveBuddyOrderTask implements Runnable {
    private BuddyRepository repository;
    private DaoSession session;
    private List buddies;

    SaveBuddyOrderTask(BuddyRepository repository, DaoSession session, List buddies) {
        this.repository = repository;
        this.session = session;
        this.buddies = buddies;
    }

    @Override
    public final void run() {
        BuddyDbDao dao = session.getBuddyDbDao();
        List<BuddyDb> bs = BuddyRepository.queryQuickAddBuddies(dao);
        for (BuddyDb b : bs) {
            b.setQuickAddIndex(null);
        }
        a_2.b(BuddyRepository.TAG, "update in transaction(): " + bs.size() + " buddies");
        dao.updateInTx(bs);

        int max = 0;
        for (Iterator localObject = this.buddies.iterator(); localObject.hasNext(); ) {
            BuddyDb buddyDb = (BuddyDb) localObject.next();
            // Example: a three-buddy list gets 0, 1 and 2; buddies not in the list keep a null
            // index and drop out of queryQuickAddBuddies.
            buddyDb.setQuickAddIndex(max);
            this.repository.mergeBuddy(buddyDb, false, false, dao, false);
            max += 1;
        }

    }
}

/*
 * Adds to EntityStore two buddy writes: one for the flag fields and one for the order fields.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.BuddyDb;

public interface BuddyDataSource extends EntityStore<BuddyDb> {

        void updateBuddyFlags(BuddyDb buddyDb);

        void updateBuddyOrder(BuddyDb buddyDb);

}

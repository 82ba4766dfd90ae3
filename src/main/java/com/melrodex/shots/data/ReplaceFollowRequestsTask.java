/*
 * Deletes every follow request and bulk-inserts the given list. It reads repository.dao only when
 * run, so it uses whichever DAO is current, and it expects to run inside a transaction.
 */
package com.melrodex.shots.data;

import java.util.List;

final class ReplaceFollowRequestsTask implements Runnable {
    private FollowRequestRepository repository;
    private List items;

    ReplaceFollowRequestsTask(FollowRequestRepository repository, List items) {
        this.repository = repository;
        this.items = items;
    }

    @Override
    public void run() {
        repository.dao.deleteAll();
        repository.dao.insertInTx(items);
    }
}

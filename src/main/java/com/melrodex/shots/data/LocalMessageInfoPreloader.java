package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.LocalMessageInfo;

final class LocalMessageInfoPreloader implements Runnable {
    private LocalMessageInfoRepository repository;

    LocalMessageInfoPreloader(LocalMessageInfoRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void run() {
        // Holds the cache's lock, as saveInfo does, so a save made meanwhile waits and then wins.
        synchronized (this.repository.cache) {
            for (LocalMessageInfo info : this.repository.dao.loadAll()) {
                this.repository.cache.put(info.getMessageId(), info);
            }
        }

        // Counted down only after every row is in the cache, which releases lookups blocked in
        // findInfo.
        this.repository.loaded.countDown();
    }
}

/*
 * Runnable that calls runSync on the manager it was given, so the sync can run on another thread.
 */
package com.melrodex.shots.model;

final class SyncTask implements Runnable {

    private SyncManager manager;

    SyncTask(SyncManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.runSync();
    }
}

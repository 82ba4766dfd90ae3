/*
 * Wraps each task LatestOnlyExecutor queues. It takes a sequence number from the owner's counter
 * at submission and runs the task only if no later submission has raised that counter. Example: A,
 * B and C are submitted quickly and get 1, 2 and 3; A and B then see 3 and are skipped, and only C
 * runs.
 */
package com.melrodex.shots;

final class LatestRunnable implements Runnable {

    private LatestOnlyExecutor owner;
    private long sequence;
    private Runnable task;

    LatestRunnable(LatestOnlyExecutor owner, Runnable task) {
        this.owner = owner;
        this.task = task;
        synchronized (LatestOnlyExecutor.class) {
            sequence = ++owner.submitCount;
        }
    }

    @Override
    public final void run() {
        boolean isLatest = false;
        if ( sequence == owner.submitCount ) {
            synchronized (LatestOnlyExecutor.class) {
                if (sequence == owner.submitCount) {
                    isLatest = true;
                }
            }
        }
        if (isLatest) {
            task.run();
        }

    }
}

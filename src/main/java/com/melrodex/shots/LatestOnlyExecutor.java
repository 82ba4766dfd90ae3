package com.melrodex.shots;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Runs submitted tasks one at a time; a task is skipped if a newer one was submitted meanwhile.
public class LatestOnlyExecutor {

    private Executor executor;
    /**
     * Incremented once per submission under the LatestOnlyExecutor.class lock. The newest task
     * holds its current value.
     */
    long submitCount;

    public LatestOnlyExecutor() {
        // A single thread runs the tasks in submission order.
        this.executor = Executors.newSingleThreadExecutor();
    }

    public final void execute(Runnable task) {
        executor.execute(new LatestRunnable(this,task));
    }
}

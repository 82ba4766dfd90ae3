/*
 * A worker holding jobs in one volatile slot. Its constructor starts a thread running
 * ThreadWorkerRunnable, submit replaces the pending job and wakes waiters on this object, and
 * subclasses supply process.
 */
package com.melrodex.shots.api;

public abstract class ThreadWorker<JobDefinition> {

    protected final String tag = getClass().getSimpleName();

    /**
     * Holds only the latest job, so a job submitted before the previous one is taken replaces it.
     */
    volatile JobDefinition currentJob;

    public ThreadWorker() {
        new Thread(new ThreadWorkerRunnable(this)).start();
    }

    public final void submit(JobDefinition jobDefinition) {
        synchronized (this) {
            currentJob = jobDefinition;
            this.notifyAll();
        }
    }

    protected abstract void process(JobDefinition jobDefinition);

}

/*
 * Runs a single-job handoff loop that shares the worker's currentJob field and its monitor with
 * whatever code submits jobs.
 */
package com.melrodex.shots.api;

/**
 * The worker thread of a ThreadWorker: waits for a submitted job, takes the latest one and
 * processes it, then waits again. A job submitted while another runs replaces any job still
 * waiting.
 */
final class ThreadWorkerRunnable implements Runnable {

    private final ThreadWorker worker;

    ThreadWorkerRunnable(ThreadWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        while (true) {
            Object job;
            synchronized (worker) {
                // Waiting in a loop rechecks the field after every wakeup, so a spurious wakeup
                // never processes null; an interrupt ends the thread.
                while (worker.currentJob == null) {
                    try {
                        worker.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                job = worker.currentJob;
                // Clearing the slot under the lock lets a later submission be seen, and processing
                // outside the lock keeps submitters from blocking.
                worker.currentJob = null;
            }
            worker.process(job);
        }
    }
}

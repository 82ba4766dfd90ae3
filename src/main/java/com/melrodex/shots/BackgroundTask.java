/*
 * Subclasses implement doWork(). The executor calls execute(), which is final, so every task runs
 * through doWork.
 */
package com.melrodex.shots;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Work that runs on the background executor.
 */
abstract class BackgroundTask extends BackgroundExecutor.Task {

    BackgroundTask() {
        super("", 0L, "");
    }

    @Override
    public final void execute() {
        doWork();
    }

    protected abstract void doWork();
}

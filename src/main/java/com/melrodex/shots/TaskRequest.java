/*
 * Wraps Application_.super$clearData in an executor task, so the call runs when the executor
 * executes the task.
 */
package com.melrodex.shots;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the application's clearData on the background executor.
 */
final class TaskRequest extends BackgroundExecutor.Task {
    private final Application_ application;

    TaskRequest(Application_ application, String id, long delay, String serial) {
        // The id, delay and serial go to the executor task unchanged.
        super(id, delay, serial);
        this.application = application;
    }

    @Override
    public void execute() {
        application.super$clearData();
    }
}

/*
 * Carries the selected ThreadDb record in a public field.
 */
package com.melrodex.shots.events;

import com.melrodex.shots.api.data.repo.greendao.ThreadDb;

public class ThreadSelectedEvent {
    public ThreadDb thread;

    public ThreadSelectedEvent(ThreadDb thread) {
        this.thread = thread;
    }
}

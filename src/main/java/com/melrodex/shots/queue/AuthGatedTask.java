/*
 * Runs a non-login intent only if the same user who was logged in when it was queued is still
 * logged in when it reaches the worker thread; otherwise it is dropped.
 */
package com.melrodex.shots.queue;

import android.content.Intent;

import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.model.UserSession;

final class AuthGatedTask implements Runnable {

    final QueuedIntentService service;
    final Intent intent;
    final long userId;

    AuthGatedTask(final QueuedIntentService service, final Intent intent) {
        this.service = service;
        this.intent = intent;
        // Captured at enqueue: if user 42 queued the intent and user 43 is logged in at run time,
        // nothing runs.
        this.userId = service.session.getCachedUser().getUserId();
    }

    @Override
    public final void run() {
        CurrentUserRepository session = service.session;
        long userId = this.userId;
        DeferredIntentTask deferredTask = new DeferredIntentTask(this);
        UserSession currentUser = session.getCachedUser();
        if (currentUser.isLoggedIn() && currentUser.getUserId() == userId) {
            deferredTask.run();
        }
    }
}

/*
 * Background task that carries one MessagingListResponse together with its lastId and refresh
 * flag, and hands all three to MessagingService_.access$2900 when the executor runs it.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.apiModels.MessagingListResponse;

import org.androidannotations.api.BackgroundExecutor;

final class MessageSaveTask extends BackgroundExecutor.Task {
    private Long lastId;
    private MessagingListResponse response;
    private boolean refresh;
    private MessagingService_ service;

    MessageSaveTask(MessagingService_ messagingService_, String str, int i, String str2, MessagingListResponse messagingListResponse, Long l, boolean z) {
        super(str, 0, str2);
        this.service = messagingService_;
        this.response = messagingListResponse;
        this.lastId = l;
        this.refresh = z;
    }

    @Override
    public final void execute() {
        try {
            MessagingService_.access$2900(this.service, this.response, this.lastId, this.refresh);
        } catch (Throwable th) {
            // A throwable from the save is passed to the default uncaught-exception handler for
            // the current thread instead of being rethrown, so it is reported the way an uncaught
            // crash would be.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}

/*
 * Sets the delivered time on one message found by primary key, and skips the update if no such
 * message exists. The callback, when given, gets true in both cases, so it cannot tell whether a
 * row was changed.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;

import java.util.concurrent.Callable;

final class SetMessageDeliveredTask implements Callable<Object> {
    private MessageRepository owner;
    private long messageId;
    private long time;
    private ResultCallback callback;

    SetMessageDeliveredTask(MessageRepository owner, long messageId, long time, ResultCallback callback) {
        this.owner = owner;
        this.messageId = messageId;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        MessageDbDao messageDao = this.owner.daoSessionProvider.getSession().getMessageDbDao();
        MessageDb message = messageDao.load(Long.valueOf(this.messageId));
        if (message != null) {
            // Any delivered time already stored is overwritten, unlike
            // MarkThreadMessagesDeliveredTask, which only fills rows still at 0.
            message.setDeliveredOn(this.time);
            messageDao.update(message);
        }

        if (this.callback != null) {
            this.callback.onResult(true);
        }

        return null;
    }
}

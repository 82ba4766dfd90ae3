/*
 * Inserts a new message and then refreshes the summary columns of the thread it belongs to. The
 * message is inserted before the thread is read. If the thread row is found, the task sets its
 * updated time from the long field, its last sent time, last message id and text from the message,
 * its unread count from status and its read flag from delivered, then updates the row. The
 * callback gets true only in that case, and false when no such thread exists.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDbDao;

import java.util.concurrent.Callable;

final class UpdateMessageThreadTask implements Callable {
    private MessageRepository owner;
    private MessageDb message;
    private long threadUpdated;
    private int status;
    private boolean delivered;
    private ResultCallback callback;

    UpdateMessageThreadTask(MessageRepository owner, MessageDb message, long threadUpdated, int status, boolean delivered, ResultCallback callback) {
        this.owner = owner;
        this.message = message;
        this.threadUpdated = threadUpdated;
        this.status = status;
        this.delivered = delivered;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        this.owner.daoSessionProvider.getSession().getMessageDbDao().insert(this.message);
        long threadPk = message.getThreadId();
        ThreadDbDao threadDao = this.owner.daoSessionProvider.getSession().getThreadDbDao();
        // The row is found with message.getThreadId(), not with threadUpdated. threadUpdated is only written onto the
        // row.
        ThreadDb thread = threadDao.load(Long.valueOf(threadPk));
        // This local boolean hides the long field of the same name, so inside the block the field
        // is reached as this.threadUpdated.
        boolean threadUpdated = false;
        if (thread != null) {
            thread.setUpdatedTime(Long.valueOf(this.threadUpdated));
            thread.setLastSentTime(Long.valueOf(this.message.getTime()));
            thread.setLastMessageId(this.message.getMessageId());
            thread.setLastMessage(this.message.getMessage());
            thread.setUnreadCount(this.status);
            // delivered true marks the thread read, false marks it unread, overwriting any earlier
            // value.
            if (this.delivered) {
                thread.setRead(Boolean.valueOf(true));
            } else {
                thread.setRead(Boolean.valueOf(false));
            }

            threadDao.update(thread);
            threadUpdated = true;
        }

        if (this.callback != null) {
            this.callback.onResult(threadUpdated);
        }

        return null;
    }
}

/*
 * Swaps one stored message for another and refreshes the summary columns of the thread the new
 * message belongs to. The old row is deleted as an entity, then the new one goes through
 * insertOrReplace, so a row already stored under the new key is overwritten instead of causing a
 * failure. The thread is looked up with newMessage.getThreadId(). If that thread is missing,
 * nothing else changes and the callback gets false. Otherwise the thread's times, last message id
 * and text, unread count and read flag are set, the row is updated and the callback gets true.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDbDao;

import java.util.concurrent.Callable;

final class ReplaceMessageTask implements Callable {
    private MessageRepository owner;
    private MessageDb oldMessage;
    private MessageDb newMessage;
    private long threadId;
    private int status;
    private boolean delivered;
    private ResultCallback callback;

    ReplaceMessageTask(MessageRepository owner, MessageDb oldMessage, MessageDb newMessage, long threadId, int status, boolean delivered, ResultCallback callback) {
        this.owner = owner;
        this.oldMessage = oldMessage;
        this.newMessage = newMessage;
        this.threadId = threadId;
        this.status = status;
        this.delivered = delivered;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        MessageDbDao messageDao = this.owner.daoSessionProvider.getSession().getMessageDbDao();
        messageDao.delete(this.oldMessage);
        messageDao.insertOrReplace(this.newMessage);
        long threadPk = this.newMessage.getThreadId();
        ThreadDbDao threadDao = this.owner.daoSessionProvider.getSession().getThreadDbDao();
        ThreadDb thread = threadDao.load(Long.valueOf(threadPk));
        boolean threadUpdated = false;
        if (thread != null) {
            thread.setUpdatedTime(Long.valueOf(this.threadId));
            thread.setLastSentTime(Long.valueOf(this.newMessage.getTime()));
            thread.setLastMessageId(this.newMessage.getMessageId());
            thread.setLastMessage(this.newMessage.getMessage());
            // status is stored unchanged as the thread's unread count.
            thread.setUnreadCount(this.status);
            // The delivered flag maps straight onto the thread's read flag: true marks it read,
            // false marks it unread.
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

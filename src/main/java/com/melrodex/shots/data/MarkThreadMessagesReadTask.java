/*
 * Marks a thread's unread messages as read with a given read time in one batch, then reports
 * success. Rows are selected by thread id and a read-on value of 0, so messages that already have
 * a read time are not loaded again. Every matched row is written back through updateInTx, changed
 * or not. The callback, when present, gets true even if the thread had no such rows.
 */
package com.melrodex.shots.data;

import de.greenrobot.dao.query.QueryBuilder;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;

import java.util.List;
import java.util.concurrent.Callable;

final class MarkThreadMessagesReadTask implements Callable<Object> {
    private MessageRepository owner;
    private long threadId;
    private long readTime;
    private ResultCallback callback;

    MarkThreadMessagesReadTask(MessageRepository owner, long threadId, long readTime, ResultCallback callback) {
        this.owner = owner;
        this.threadId = threadId;
        this.readTime = readTime;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        MessageDbDao messageDao = this.owner.daoSessionProvider.getSession().getMessageDbDao();
        List<MessageDb> messages = QueryBuilder.internalCreate(messageDao).where(MessageDbDao.Properties.Thread_id.eq(Long.valueOf(this.threadId))).where(MessageDbDao.Properties.Read_on.eq(Integer.valueOf(0))).list();
        if (messages != null && !messages.isEmpty()) {
            for (MessageDb message : messages) {
                // Only candidates with a positive id, isNewMessage() false and getReadOn() equal to 0 are flagged and
                // stamped. The rest pass through unchanged.
                if (message.getMessageId() > 0L && !message.isNewMessage() && message.getReadOn() == 0L) {
                    // The read flag and the read-on time are set together. A row that passes the
                    // check therefore stops having read-on 0, and a later run will not select it.
                    message.setRead(true);
                    message.setReadOn(this.readTime);
                }
            }
            messageDao.updateInTx(messages);
        }

        if (this.callback != null) {
            this.callback.onResult(true);
        }

        return null;
    }
}

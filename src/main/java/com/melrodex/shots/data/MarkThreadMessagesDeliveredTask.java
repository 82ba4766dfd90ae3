/*
 * Stamps a delivery time on a thread's undelivered messages in one batch, then reports success.
 * The query selects rows with a matching thread id and a delivered-on value of 0. Every selected
 * row goes back through updateInTx, whether or not the loop changed it. The callback, if given,
 * gets true even when no rows matched.
 */
package com.melrodex.shots.data;

import de.greenrobot.dao.query.QueryBuilder;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;

import java.util.List;
import java.util.concurrent.Callable;

final class MarkThreadMessagesDeliveredTask implements Callable<Object> {
    private MessageRepository owner;
    private long threadId;
    private long deliveredTime;
    private ResultCallback callback;

    MarkThreadMessagesDeliveredTask(MessageRepository owner, long threadId, long deliveredTime, ResultCallback callback) {
        this.owner = owner;
        this.threadId = threadId;
        this.deliveredTime = deliveredTime;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        MessageDbDao messageDao = this.owner.daoSessionProvider.getSession().getMessageDbDao();
        // Example: thread 7 holding messages with delivered-on 0, 0 and 1500 loads only the first
        // two.
        List<MessageDb> messages = QueryBuilder.internalCreate(messageDao).where(MessageDbDao.Properties.Thread_id.eq(Long.valueOf(this.threadId))).where(MessageDbDao.Properties.Delivered_on.eq(Integer.valueOf(0))).list();
        if (messages != null && !messages.isEmpty()) {
            for (MessageDb message : messages) {
                // Only candidates with a positive id, isNewMessage() false and getDeliveredOn() equal to 0 get the time.
                // All others are written back unchanged.
                if (message.getMessageId() > 0L && !message.isNewMessage() && message.getDeliveredOn() == 0L) {
                    message.setDeliveredOn(deliveredTime);
                }
            }
            // One updateInTx writes the whole list in a single transaction instead of one update
            // per row.
            messageDao.updateInTx(messages);
        }

        if (this.callback != null) {
            this.callback.onResult(true);
        }

        return null;
    }
}

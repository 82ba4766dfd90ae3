/*
 * Stores a batch of thread messages, first replacing the thread row and clearing the thread's
 * older messages where asked. With replaceExisting set and a thread given, the thread row is
 * deleted by key and inserted again, and its id becomes the thread to clean. Otherwise the thread
 * id comes from the first message. Stored non-new messages of that thread are then deleted before
 * the batch is inserted: all of them in replace mode, or only those in the overlap range
 * otherwise. threadsToDelete is upserted through the post DAO, and the callback, if present, gets
 * true once these steps finish.
 */
package com.melrodex.shots.data;

import de.greenrobot.dao.query.QueryBuilder;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDbDao;

import java.util.List;
import java.util.concurrent.Callable;

final class SaveThreadMessagesTask implements Callable<Object> {
    private MessageRepository owner;
    private boolean replaceExisting;
    private ThreadDb thread;
    private List messages;
    private Long lastMessageId;
    private List threadsToDelete;
    private ResultCallback callback;

    SaveThreadMessagesTask(MessageRepository owner, boolean replaceExisting, ThreadDb thread, List messages, Long lastMessageId, List threadsToDelete, ResultCallback callback) {
        this.owner = owner;
        this.replaceExisting = replaceExisting;
        this.thread = thread;
        this.messages = messages;
        this.lastMessageId = lastMessageId;
        this.threadsToDelete = threadsToDelete;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        long threadId = 0L;
        // Deleting the row and then inserting it means the stored thread ends up with exactly the
        // passed entity's values.
        if (this.replaceExisting && this.thread != null) {
            ThreadDbDao threadDao = this.owner.daoSessionProvider.getSession().getThreadDbDao();
            threadId = this.thread.getId();
            threadDao.deleteByKey(Long.valueOf(threadId));
            threadDao.insert(this.thread);
        }

        if (this.messages != null) {
            MessageDbDao messageDao = this.owner.daoSessionProvider.getSession().getMessageDbDao();
            // If threadId is still 0 and the list is not empty, the first message's thread id is
            // used. An empty list leaves threadId at 0.
            if (threadId == 0L && this.messages.size() != 0) {
                threadId = ((MessageDb) this.messages.get(0)).getThreadId();
            }

            Long lowestId = null;

            MessageDb query;
            // Finds the smallest message id in the batch. For ids 40, 35 and 52, lowestId ends as
            // 35; an empty list leaves it null.
            for (Object message : this.messages) {
                query = (MessageDb) message;
                if (lowestId == null || lowestId > query.getMessageId()) {
                    lowestId = query.getMessageId();
                }
            }

            // Old stored messages of the thread that the incoming batch supersedes are deleted first
            QueryBuilder query1 = null;
            // In replace mode this deletes every non-new message of the thread, even when no
            // thread entity was passed and the id came from the first message.
            if (this.replaceExisting) {
                query1 = QueryBuilder.internalCreate(messageDao).where(MessageDbDao.Properties.Thread_id.eq(Long.valueOf(threadId)), MessageDbDao.Properties.Is_new_message.eq(Boolean.valueOf(false)));
            } else if (lowestId != null && this.lastMessageId != null && lowestId <= this.lastMessageId - 1L) {
                query1 = QueryBuilder.internalCreate(messageDao).where(MessageDbDao.Properties.Thread_id.eq(Long.valueOf(threadId)), MessageDbDao.Properties.Is_new_message.eq(Boolean.valueOf(false)), MessageDbDao.Properties.Message_id.between(lowestId, Long.valueOf(this.lastMessageId.longValue() - 1L)));
            }

            if (query1 != null) {
                // This delete does not detach entities from the DAO's identity scope, so cached
                // objects for the removed rows stay in memory.
                query1.buildDelete().executeDeleteWithoutDetachingEntities();
            }

            try {
                // An insert failure is only logged and not rethrown, so the post upsert and the
                // callback still run.
                messageDao.insertInTx(this.messages);
            } catch (Exception e) {
                android.support.v4.d.a_2.b(MessageRepository.TAG, "insert message exception " + e.getLocalizedMessage());
            }
        }

        if (this.threadsToDelete != null) {
            this.owner.daoSessionProvider.getSession().getPostDbDao().insertOrReplaceInTx(this.threadsToDelete);
        }

        if (this.callback != null) {
            this.callback.onResult(true);
        }

        return null;
    }
}

/*
 * Reverses an archive of one thread. The archive time of the thread and its messages is reset to
 * 0, and the archived count on the chat row drops by one. The messaging service is asked to
 * unarchive the thread remotely, and the optional callback is told true.
 * MessageRepository.unarchiveThread runs it through callInTransaction, with database access
 * through the owner's daoSessionProvider.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.MessagingService_;
import com.melrodex.shots.api.data.repo.greendao.ChatDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDbDao;

import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

final class UnarchiveThreadTask
implements Callable<Object>
{
    private ResultCallback callback;
    private MessageRepository owner;
    private ThreadDb thread;

    UnarchiveThreadTask(MessageRepository synchronizedList, ThreadDb synchronizedThread, ResultCallback resultCallback)
    {
        owner = synchronizedList;
        thread = synchronizedThread;
        callback = resultCallback;
    }

    @Override
    public final Object call()
    {
        ThreadDbDao threadDao = owner.daoSessionProvider.getSession().getThreadDbDao();

        // An archive time of 0 is what archivedFilter(false) matches, so the thread shows up in
        // getActiveThreads again.
        thread.setArchiveTime(0L);
        threadDao.update(thread);

        // decrement the counter of the chat record, or create the record
        ChatDb chatDb = QueryBuilder
                .internalCreate(owner.daoSessionProvider.getSession().getChatDbDao())
                .limit(1)
                .unique();

        if(chatDb != null)
        {
            long total = chatDb.getArchivedCount();
            chatDb.setArchivedCount(total - 1);
            owner.saveChat(chatDb);
        }
        else
        {
            // With no chat row, the new row starts at 0 rather than being decremented. insertChat
            // clears the table first, so this becomes the only row.
            owner.insertChat(0, owner.getServerTime());
        }

        /*
            clear the archive time of the thread's messages
         */
        long threadId = thread.getId();
        // Ids of 0 or less and Long.MAX_VALUE mark a message without a thread, so clearing message
        // archive times is skipped for them.
        if(threadId>0&&threadId<Long.MAX_VALUE) {
            MessageDbDao repository = owner.daoSessionProvider.getSession().getMessageDbDao();

            List<MessageDb> byThreadId = QueryBuilder.internalCreate(repository)
                    .where(MessageDbDao.Properties.Thread_id.eq(threadId), new WhereCondition[0]).list();

            for (MessageDb record : byThreadId) {
                record.setArchiveTime(0L);
            }

            repository.updateInTx(byThreadId);
        }

        /*
            notify the messaging service
         */
        MessagingService_
                .create(owner.context)
                .unarchiveThread(thread.getId())
                .start();

        // An exception in any earlier step propagates to the catch in unarchiveThread, and then
        // this callback is not reached.
        if (callback!= null)
        {
            callback.onResult(true);
        }

        return null;
    }
}

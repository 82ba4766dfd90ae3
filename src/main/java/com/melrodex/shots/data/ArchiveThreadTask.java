/*
 * Archives one conversation thread. The thread and its messages are stamped with the current
 * server time, and the archived count on the single chat row goes up by one. The messaging service
 * is then asked to archive the thread remotely, and the optional callback is told true.
 * MessageRepository.archiveThread runs it through callInTransaction. All database access goes
 * through the owner's daoSessionProvider, and the time comes from the owner's getServerTime.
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

final class ArchiveThreadTask
implements Callable<Object>
{
    private ResultCallback callback;
    private MessageRepository owner;
    private ThreadDb thread;

    ArchiveThreadTask(MessageRepository synchronizedList, ThreadDb synchronizedThread, ResultCallback resultCallback)
    {
        owner = synchronizedList;
        thread = synchronizedThread;
        callback = resultCallback;
    }

    @Override
    public final Object call()
    {
        ThreadDbDao threadDao = owner.daoSessionProvider.getSession().getThreadDbDao();

        // One timestamp is read once and reused for the thread and its messages, so both carry the
        // same nonzero archive time that archivedFilter(true) matches.
        long timestamp = owner.getServerTime();
        thread.setArchiveTime(timestamp);
        threadDao.update(thread);

        // increment the counter of the chat record, or create the record
        ChatDb chatDb = QueryBuilder
                .internalCreate(owner.daoSessionProvider.getSession().getChatDbDao())
                .limit(1)
                .unique();

        // With no chat row yet, insertChat creates one holding 1. That is the same count an
        // existing row at 0 would reach after the increment.
        if(chatDb != null)
        {
            long total = chatDb.getArchivedCount();
            chatDb.setArchivedCount(total + 1);
            owner.saveChat(chatDb);
        }
        else
        {
            owner.insertChat(1, owner.getServerTime());
        }



        /*
            stamp the thread's messages with the archive time
         */

        long threadId = thread.getId();
        // An id of 0 or less, or Long.MAX_VALUE, is the marker insertMessageRecord stores for a
        // message without a thread, so message stamping is skipped for these ids.
        if(threadId>0&&threadId<Long.MAX_VALUE) {
            MessageDbDao repository = owner.daoSessionProvider.getSession().getMessageDbDao();

            List<MessageDb> byThreadId = QueryBuilder.internalCreate(repository)
                    .where(MessageDbDao.Properties.Thread_id.eq(threadId), new WhereCondition[0]).list();

            for (MessageDb record : byThreadId) {
                record.setArchiveTime(timestamp);
            }

            repository.updateInTx(byThreadId);
        }

        /*
            notify the messaging service
         */
        MessagingService_
                .create(owner.context)
                .archiveThread(thread.getId())
                .start();

        // An exception in any earlier step propagates to the catch in archiveThread, and then this
        // callback is not reached.
        if (callback!= null)
        {
            callback.onResult(true);
        }

        return null;
    }
}

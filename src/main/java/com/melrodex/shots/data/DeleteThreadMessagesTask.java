/*
 * Deletes every stored message whose thread id equals the given id.
 * MessageRepository.deleteMessagesByThread runs it through callInTransaction, but only for ids
 * above 0.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;

import java.util.concurrent.Callable;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

final class DeleteThreadMessagesTask
implements Callable<Object>
{
    private long threadId;
    private MessageRepository owner;

    DeleteThreadMessagesTask(MessageRepository synchronizedList, long threadIdValue)
    {
        owner = synchronizedList;
        threadId = threadIdValue;
    }

    @Override
    public final Object call()
    {
        // executeDeleteWithoutDetachingEntities issues the SQL delete only. Message objects
        // already cached in the session are left attached.
        QueryBuilder.internalCreate(owner.daoSessionProvider.getSession().getMessageDbDao())
                .where(MessageDbDao.Properties.Thread_id.eq(threadId), new WhereCondition[0])
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        return null;
    }
}

/*
 * Replaces the stored reply keyboards for a conversation. It first deletes the old rows, then
 * inserts the KeyboardDb list that MessageRepository.saveKeyboards built with row and column set.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.KeyboardDbDao;

import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

final class KeyboardSaveTask
implements Callable<Object> {

    private long threadId;
    private long participantId;
    private List keyboards;
    private MessageRepository owner;

    KeyboardSaveTask(MessageRepository trustedThreadId, long threadIdValue, long participantIdValue, List list) {
        owner = trustedThreadId;
        threadId = threadIdValue;
        participantId = participantIdValue;
        keyboards = list;
    }

    @Override
    public final Object call()
    {
        KeyboardDbDao repository = owner.daoSessionProvider.getSession().getKeyboardDbDao();
        // The delete matches thread id OR participant id, the same condition getKeyboards reads
        // with. Deleting before insertInTx means getKeyboards never returns old and new rows
        // together.
        QueryBuilder.internalCreate(repository)
                .whereOr(KeyboardDbDao.Properties.Thread_id.eq(threadId), KeyboardDbDao.Properties.Participant_id.eq(participantId), new WhereCondition[0]).buildDelete().executeDeleteWithoutDetachingEntities();
        repository.insertInTx(keyboards);
        return null;
    }
}

/*
 * Marks one stored message as read at a time the caller supplies, then reports true to an optional
 * callback. MessageRepository.updateMessageRead runs it through callInTransaction.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;

import java.util.concurrent.Callable;

final class MarkMessageReadTask
implements Callable<Object>
{
    private ResultCallback callback;
    private long messageId;
    private MessageRepository owner;
    private long time;

    MarkMessageReadTask(MessageRepository synchronizedList, long messageIdValue, long timeValue, ResultCallback resultCallback)
    {
        owner = synchronizedList;
        messageId = messageIdValue;
        time = timeValue;
        callback = resultCallback;
    }

    @Override
    public final Object call()
    {
        MessageDbDao repository = owner.daoSessionProvider.getSession().getMessageDbDao();
        MessageDb trustedThread = repository.load(messageId);
        // An unknown message id is not treated as an error: nothing is written, but the callback
        // still receives true.
        if (trustedThread!=null) {
            trustedThread.setRead(true);
            trustedThread.setReadOn(time);
            repository.update(trustedThread);
        }

        if (callback!= null)
        {
            callback.onResult(true);
        }

        return null;
    }
}

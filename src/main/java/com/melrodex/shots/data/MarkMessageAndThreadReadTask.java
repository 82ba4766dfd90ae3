/*
 * Marks one message and one thread as read, as a Callable working through the owner's current DAO
 * session. Each row is loaded by primary key and updated only if found. A missing message is
 * skipped without stopping the thread update, and a missing thread is skipped as well. The two ids
 * are used independently, with no check that the message belongs to the thread. The call returns
 * null.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDbDao;

import java.util.concurrent.Callable;

final class MarkMessageAndThreadReadTask implements Callable<Object> {
    private MessageRepository owner;
    private long messageId;
    private long threadId;

    MarkMessageAndThreadReadTask(MessageRepository owner, long messageId, long threadId) {
        this.owner = owner;
        this.messageId = messageId;
        this.threadId = threadId;
    }

    @Override
    public final Object call() {
        MessageDbDao messageDao = this.owner.daoSessionProvider.getSession().getMessageDbDao();
        MessageDb message = messageDao.load(Long.valueOf(this.messageId));
        if (message != null) {
            message.setRead(true);
            messageDao.update(message);
        }

        ThreadDbDao threadDao = this.owner.daoSessionProvider.getSession().getThreadDbDao();
        ThreadDb thread = threadDao.load(Long.valueOf(this.threadId));
        if (thread != null) {
            thread.setRead(Boolean.valueOf(true));
            threadDao.update(thread);
        }

        return null;
    }
}

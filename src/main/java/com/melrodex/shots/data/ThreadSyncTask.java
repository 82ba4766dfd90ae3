/*
 * Deletes a single message and keeps its thread consistent, as a background Callable. It checks
 * whether the message is the thread's latest, deletes it, then either re-points the thread at the
 * newest remaining message or removes the thread; a surviving thread finally gets the given unread
 * count. A null message skips all storage work, but the callback still receives true.
 */
package com.melrodex.shots.data;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDbDao;

import java.util.List;
import java.util.concurrent.Callable;

final class ThreadSyncTask implements Callable<Object> {

  private MessageDb message;
  private int unreadCount;
  private MessageRepository repository;
  private ResultCallback callback;

  ThreadSyncTask(MessageRepository repository, MessageDb message, int unreadCount,
      ResultCallback callback) {
    this.repository = repository;
    this.message = message;
    this.unreadCount = unreadCount;
    this.callback = callback;
  }

  @Override public Object call() {
    if (message != null) {
      ThreadDbDao daoThreads = repository.daoSessionProvider.getSession().getThreadDbDao();
      long threadId = message.getThreadId();
      ThreadDb threadDb = null;
      boolean deleteThread = false;
      // A thread id of zero or below loads no thread, so only the message is deleted and no unread
      // count is written.
      if (threadId > 0) {
        threadDb = daoThreads.load(threadId);
        // The flag is set only when both ids are non-null and equal, e.g. lastMessageId 42 and
        // message id 42; it marks the message as the thread's latest, not a thread to delete
        // outright.
        if (threadDb != null
            && threadDb.getLastMessageId() != null
            && message.getMessageId() != null
            && threadDb.getLastMessageId().longValue() == message.getMessageId().longValue()) {
          deleteThread = true;
        }
      }
      MessageDbDao daoMessages = repository.daoSessionProvider.getSession().getMessageDbDao();
      daoMessages.delete(message);
      // the removed message was the thread's latest one: point the thread at the newest
      // remaining message, or drop the thread when none is left
      if (deleteThread && threadDb != null) {
        // The query runs after the delete, so the removed message cannot be found again; with
        // remaining times 100 and 200, the message at 200 becomes the latest.
        List<MessageDb> messages =
            QueryBuilder.internalCreate(daoMessages)
                .where(MessageDbDao.Properties.Thread_id.eq(threadId), new WhereCondition[0])
                .orderDesc(MessageDbDao.Properties.Time)
                .limit(1)
                .list();
        if (messages != null && !messages.isEmpty()) {
          MessageDb newMessage = messages.get(0);
          // lastMessageId holds the latest message's id, the same field matched above.
          threadDb.setLastMessageId(newMessage.getMessageId());
          threadDb.setLastMessage(newMessage.getMessage());
          threadDb.setLastSentTime(Long.valueOf(newMessage.getTime()));
        } else {
          repository.removeThread(threadDb);
          threadDb = null;
        }
      }
      if (threadDb != null) {
        threadDb.setUnreadCount(unreadCount);
        daoThreads.update(threadDb);
      }
    }

    if (callback != null) {
      callback.onResult(true);
    }

    return null;
  }
}

/*
 * Bulk-stores threads and then messages in one background Callable, using DAOs from the
 * repository's session. For each non-empty list, older rows may first be purged, then the new rows
 * are written with insert-or-replace in a transaction. After both steps, insertChat records the
 * two timestamps and the optional callback gets true, whatever happened during the writes.
 */
package com.melrodex.shots.data;

import de.greenrobot.dao.query.QueryBuilder;
import android.support.v4.d.a_2;

import com.melrodex.shots.api.data.repo.greendao.MessageDb;
import com.melrodex.shots.api.data.repo.greendao.MessageDbDao;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDbDao;

import java.util.List;
import java.util.concurrent.Callable;

final class SaveTask implements Callable {

  private List<MessageDb> messages;
  private List<ThreadDb> threads;
  private boolean replaceThreads;
  private ResultCallback callback;
  private boolean replaceMessages;
  private long messageTimestamp;
  private long threadTimestamp;
  private MessageRepository repository;

  SaveTask(MessageRepository repository, List<ThreadDb> threads, boolean replaceThreads,
      boolean replaceMessages, List<MessageDb> messages, long threadTimestamp,
      long messageTimestamp, ResultCallback callback) {
    this.repository = repository;
    this.threads = threads;
    this.replaceThreads = replaceThreads;
    this.replaceMessages = replaceMessages;
    this.messages = messages;
    this.threadTimestamp = threadTimestamp;
    this.messageTimestamp = messageTimestamp;
    this.callback = callback;
  }

  @Override public Object call() {
    return saveAll();
  }

  private Void saveAll() {
    ThreadDbDao daoThreads = repository.daoSessionProvider.getSession().getThreadDbDao();
    MessageDbDao daoMessages = repository.daoSessionProvider.getSession().getMessageDbDao();
    if (threads != null && !threads.isEmpty()) {
      // A null or empty thread list skips the purge as well, so replaceThreads alone never clears
      // stored threads.
      if (replaceThreads) {
        // drop stored threads with an id between 1 and Long.MAX_VALUE - 1
        QueryBuilder.internalCreate(daoThreads)
            .where(
            ThreadDbDao.Properties.Thread_id.between(1, Long.MAX_VALUE - 1),
                MessageRepository.archivedFilter(replaceMessages))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities();
      }
      // A failed write is passed to the log call and not rethrown, so the message step, insertChat
      // and the callback still run.
      try {
        daoThreads.insertOrReplaceInTx(threads);
      } catch (Exception e) {
        a_2.b(MessageRepository.TAG, "insert threads exception " + e.getLocalizedMessage());
      }
    }

    if (messages != null && !messages.isEmpty()) {
      // The message purge is also governed by replaceThreads; replaceMessages only selects which
      // archived filter narrows it, and only rows whose Is_new_message is false are deleted.
      if (replaceThreads) {
        // executeDeleteWithoutDetachingEntities removes the rows in SQL but leaves any already
        // loaded entities in the DAO's identity scope.
        QueryBuilder.internalCreate(daoMessages)
            .where(MessageDbDao.Properties.Is_new_message.eq(false),
                MessageRepository.messageArchivedFilter(replaceMessages))
            .buildDelete()
            .executeDeleteWithoutDetachingEntities();
      }
      try {
        daoMessages.insertOrReplaceInTx(messages);

      } catch (Exception e) {
        a_2.b(MessageRepository.TAG, "insert messages exception " + e.getLocalizedMessage());
      }
    }

    // Runs even when both lists were empty.
    repository.insertChat(threadTimestamp, messageTimestamp);

    if (callback != null) {
      callback.onResult(true);
    }

    return null;
  }
}

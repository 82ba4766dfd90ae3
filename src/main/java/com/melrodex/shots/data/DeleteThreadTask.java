/*
 * Deletes one thread as a background Callable: it optionally wipes the thread's messages first,
 * then removes the thread through the repository, then reports true to the optional callback. The
 * call always returns null.
 */
package com.melrodex.shots.data;

import com.melrodex.shots.api.data.repo.greendao.ThreadDb;

import java.util.concurrent.Callable;

final class DeleteThreadTask implements Callable<Object> {

  private MessageRepository repository;
  private boolean clearMessages;
  private ThreadDb thread;
  private ResultCallback callback;

  DeleteThreadTask(MessageRepository repository, boolean clearMessages, ThreadDb thread,
      ResultCallback callback) {
    this.repository = repository;
    this.clearMessages = clearMessages;
    this.thread = thread;
    this.callback = callback;
  }

  @Override public Object call() {
    // When clearMessages is false, the thread's messages are left in storage and only the thread
    // row is removed.
    if (clearMessages) {
      repository.deleteMessagesByThread(thread.getId().longValue());
    }

    repository.removeThread(thread);

    if (callback != null) {
      callback.onResult(true);
    }

    return null;
  }
}

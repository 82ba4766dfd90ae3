/*
 * Replaces every row of the reply news table with the given list, deleting first and then bulk
 * inserting; replaceReplyNews runs it inside a database transaction.
 */
package com.melrodex.shots.data;

import java.util.List;

final class ReplyNewsReplaceTask implements Runnable {
    private MyNewsRepository owner;
    private List news;

    ReplyNewsReplaceTask(MyNewsRepository myNewsRepository, List list) {
        this.owner = myNewsRepository;
        this.news = list;
    }

    @Override
    public final void run() {
        this.owner.replyNewsDao.deleteAll();
        this.owner.replyNewsDao.insertInTx(this.news);
    }
}

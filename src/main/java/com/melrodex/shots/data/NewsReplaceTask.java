/*
 * Replaces every row of the news table with the given list, deleting first and then bulk
 * inserting, so an empty list leaves the table empty; replaceNews runs it inside a transaction.
 */
package com.melrodex.shots.data;

import java.util.List;

final class NewsReplaceTask implements Runnable {
    private MyNewsRepository owner;
    private List news;

    NewsReplaceTask(MyNewsRepository myNewsRepository, List list) {
        this.owner = myNewsRepository;
        this.news = list;
    }

    @Override
    public final void run() {
        this.owner.newsDao.deleteAll();
        this.owner.newsDao.insertInTx(this.news);
    }
}

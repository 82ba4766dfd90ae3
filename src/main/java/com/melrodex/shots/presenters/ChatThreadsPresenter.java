/*
 * Chat-list presenter for archived threads. fetchData syncs archived threads, loadItems wraps each
 * stored archived thread as a ChatTarget, and the resume hook syncs the latest archived thread.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.chat.models.ChatTarget;

import java.util.ArrayList;
import java.util.List;

public final class ChatThreadsPresenter extends BaseChatListPresenter {

    public ChatThreadsPresenter(Context context) {
        super(context);
    }

    @Override
    protected final void fetchData() {
        store.syncArchivedThreads();
    }

    @Override
    protected final List<ChatTarget> loadItems() {
        List<ChatTarget> items = new ArrayList<>();

        List<ThreadDb> dbThreads = store.getArchivedThreads();
        // A null list from the repository gives an empty result instead of an error.
        if(dbThreads != null) {
            for (ThreadDb dbThread : dbThreads) {
                items.add(new ChatTarget(dbThread));
            }
        }
        return items;
    }

    @Override
    protected final void onRefreshDone() {
        store.syncLatestArchivedThread();
    }
}

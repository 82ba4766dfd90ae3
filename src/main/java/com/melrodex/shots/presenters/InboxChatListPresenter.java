/*
 * Chat-list presenter for the inbox. fetchData syncs all threads, loadItems builds the list from
 * the stored chat summary and the active threads, and the resume hook syncs the latest active
 * thread.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.data.repo.greendao.ChatDb;
import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.chat.models.ChatTarget;

import java.util.ArrayList;
import java.util.List;

public final class InboxChatListPresenter extends BaseChatListPresenter {

    public InboxChatListPresenter(Context context) {
        super(context);
    }

    @Override
    protected final void fetchData() {
        store.syncThreads();
    }

    @Override
    protected final List<ChatTarget> loadItems() {
        List<ChatTarget> items = new ArrayList<>();

        List<ThreadDb> dbThreads = store.getActiveThreads();
        ChatDb dbChat = store.getChat();

        // The archived-chats row comes first, and only while some thread is archived.
        if (dbChat != null && dbChat.getArchivedCount() > 0) {
            items.add(new ChatTarget(dbChat));
        }
        // A null thread list leaves only the archived row or nothing. For example, an archived
        // count of 3 with no active threads gives one item.
        if (dbThreads != null) {
            for (ThreadDb dbThread : dbThreads) {
                items.add(new ChatTarget(dbThread));
            }
        }
        return items;
    }

    @Override
    protected final void onRefreshDone() {
        store.syncLatestActiveThread();
    }
}

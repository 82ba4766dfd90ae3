/*
 * BaseChatListPresenter.requestRefresh runs this on a fresh thread. It loads the presenter's items
 * and passes them to the listener on that same thread, or does nothing when no listener is set.
 */
package com.melrodex.shots.presenters;

import com.melrodex.shots.chat.models.ChatTarget;

import java.util.List;

final class ChatListLoadTask implements Runnable {

    private BaseChatListPresenter presenter;

    ChatListLoadTask(BaseChatListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (presenter.listener != null) {
            List<ChatTarget> targets = presenter.loadItems();
            presenter.listener.onChatsLoaded(targets);
        }
    }
}

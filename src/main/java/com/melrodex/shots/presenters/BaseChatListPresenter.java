/*
 * Base for chat-list presenters. A refresh runs loadItems on a new background thread through
 * ChatListLoadTask, and the result goes to the listener taken from the attached view. initStores
 * reads the repository through the view's context, so attachView must run before any store or
 * refresh use.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.chat.models.ChatTarget;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.views.BaseView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChatListPresenter extends BasePresenter {

    MessageRepository store;
    ChatListListener listener;

    public BaseChatListPresenter(Context context) {
        super(context);
    }

    @Override
    protected final void requestRefresh() {
        // Each refresh starts its own thread, so overlapping refreshes can run loadItems at the
        // same time and deliver in either order.
        Thread thread = new Thread(new ChatListLoadTask(this));
        thread.start();
    }

    @Override
    protected final void initStores() {
        this.store = AppDataStore.getInstance(((BaseView) viewRef.get()).getContext());
    }

    @Override
    protected final void setListener(PresenterListener listener) {
        this.listener = (ChatListListener) listener;
    }

    protected List<ChatTarget> loadItems() {
        return new ArrayList<>();
    }

    @Override
    public final void resume() {
        // This relies on attachView having set the listener. The loading-start callbacks run
        // first, then the subclass hook.
        listener.getTwitterOn();
        onRefreshDone();
    }

    protected void onRefreshDone() {
    }

}

/*
 * Shows chat threads in a RecyclerView and manages the empty state around them. Setup hooks
 * install a MostVisibleLinearLayoutManager with its scroll listener and a ThreadListAdapter. That
 * adapter must exist before onChatsLoaded, showLoading or hideLoading run. Thread updates, new
 * messages and every outcome of a thread action call getPush. A selected thread opens a
 * ThreadOptionHandler, and the next matching ActionSelectedEvent is routed to it. The empty
 * container fades in over one second, and scrolling cancels that fade and drives the container's
 * alpha from the scroll offset.
 */
package com.melrodex.shots.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.melrodex.shots.chat.list.ThreadListAdapter;
import com.melrodex.shots.chat.models.ChatTarget;
import com.melrodex.shots.common.utils.MostVisibleLinearLayoutManager;
import com.melrodex.shots.common.utils.ThreadActionListener;
import com.melrodex.shots.common.utils.ThreadOptionHandler;
import com.melrodex.shots.event.ThreadsUpdatedEvent;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.events.SingleMessageReceivedEvent;
import com.melrodex.shots.events.ThreadSelectedEvent;
import com.melrodex.shots.presenters.ChatListListener;

import java.util.Collections;
import java.util.List;

public abstract class ChatThreadListView extends SimpleListView implements ChatListListener {
    private ObjectAnimator emptyAnimator;
    protected ThreadListAdapter chatAdapter;
    /**
     * Replaced on each ThreadSelectedEvent; while it is still null, thread actions are ignored.
     */
    private ThreadOptionHandler threadOptionHandler;

    @Override
    protected final void getChatAlert() {
        MostVisibleLinearLayoutManager layoutManager = new MostVisibleLinearLayoutManager(this.context);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(layoutManager);
        addScrollListener(layoutManager);
    }

    public ChatThreadListView(Context context) {
        super(context);
    }

    @Override
    protected final void getShotTaken() {
        this.chatAdapter = new ThreadListAdapter(this.context);
        this.recyclerView.setAdapter(this.chatAdapter);
    }

    @Override
    public final void onChatsLoaded(final List<ChatTarget> targetList) {
        this.runOnMain(new Runnable() {
            @Override
            public final void run() {
                // A null list is stored as empty so the adapter never holds null, and both null
                // and empty lists show the empty state.
                chatAdapter.setItems(targetList == null ? Collections.emptyList() : targetList);
                chatAdapter.notifyDataSetChanged();
                if (targetList == null || targetList.isEmpty()) {
                    showEmptyState();
                } else {
                    emptyContainer.setVisibility(View.GONE);
                }
                onLoadFinished();
            }
        });
    }

    public void onEvent(ThreadsUpdatedEvent event) {
        getPush();
    }

    public void onEvent(ThreadSelectedEvent event) {
        threadOptionHandler = new ThreadOptionHandler(context);
        threadOptionHandler.showOptions(event.thread);
    }

    public void onEvent(SingleMessageReceivedEvent event) {
        getPush();
    }

    @Override
    public void onEvent(ActionSelectedEvent event) {
        // Only ThreadSelectedOptions actions reach the handler; other actions are not passed on
        // from here.
        if (threadOptionHandler != null && event.getAction() instanceof ThreadOptionHandler.ThreadSelectedOptions) {
            threadOptionHandler.handleAction(event, new ThreadActionListener() {
                @Override
                public final void onActionSucceeded() {
                    ChatThreadListView.this.getPush();
                }

                @Override
                public final void onActionFailed() {
                    ChatThreadListView.this.getPush();
                }

                @Override
                public final void onActionCancelled() {
                    ChatThreadListView.this.getPush();
                }
            });
        }
    }

    @Override
    public final void showLoading() {
        this.chatAdapter.showLoadingCard();
    }

    @Override
    public final void hideLoading() {
        this.chatAdapter.hideLoadingCard();
    }

    protected void showEmptyState() {
        emptyArrow.setVisibility(View.VISIBLE);
        // The fade starts only when the container is hidden or fully transparent. A container left
        // at alpha 0.4 by a scroll keeps its alpha, so repeated empty loads don't restart the
        // animation.
        if (emptyContainer.getVisibility() != View.VISIBLE || Float.compare(emptyContainer.getAlpha(), 0f) == 0) {
            emptyContainer.setVisibility(View.VISIBLE);
            emptyAnimator = ObjectAnimator.ofFloat(emptyContainer, View.ALPHA, 0f, 1f);
            emptyAnimator.setDuration(1000);
            emptyAnimator.start();
        }
    }

    @Override
    protected final void onScrollProgress(float offset) {
        hideEmptyAnimation();
        if (emptyContainer.getVisibility() == View.VISIBLE) {
            // Cancelling the fade first stops it from overwriting this value. An offset of 0.25
            // gives alpha 0.75, and an offset of 1 makes the container transparent.
            emptyContainer.setAlpha(1f - offset);
        }
        super.onScrollProgress(offset);
    }

    @Override
    protected final void getLastTimelineResourceId() {
        super.getLastTimelineResourceId();
        // The container is hidden and the fade stopped after the superclass step, so the fade
        // cannot keep raising alpha on a hidden container.
        emptyContainer.setVisibility(View.GONE);
        hideEmptyAnimation();
    }

    private void hideEmptyAnimation() {
        if (emptyAnimator != null) {
            emptyAnimator.cancel();
            emptyAnimator = null;
        }
    }
}

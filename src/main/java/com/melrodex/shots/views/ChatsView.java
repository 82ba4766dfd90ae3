/*
 * Specialises the chat thread list for the inbox. It attaches an InboxChatListPresenter and sets
 * up an action bar with a title and a new-chat icon. It supplies the empty-thread message and
 * scrolls back to the top on a Chats ResetScrollPosition event.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.ResetScrollPosition;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.presenters.InboxChatListPresenter;
import com.shots.android.R;

public final class ChatsView
        extends ChatThreadListView {
    public ChatsView(Context context) {
        super(context);
    }

    @Override
    protected final void getLastUsedFilter() {
        // The presenter is kept in loadingIndicator, and this view attaches itself to it.
        this.loadingIndicator = new InboxChatListPresenter(this.context);
        this.loadingIndicator.attachView(this);
    }

    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        this.abBackArrowNavigation.setVisibility(View.GONE);
        this.abTitleView.setVisibility(View.VISIBLE);
        this.abTitleView.setPadding(this.getResources().getDimensionPixelSize(R.dimen.normal_padding), 0, 0, 0);
        this.abTitleView.setText(R.string.chats);
        this.abRightIcon.setVisibility(View.VISIBLE);
        this.abRightIcon.setImageResource(R.drawable.ic_new_chat);
        // One listener serves both the icon and its container, so a tap on either posts the same
        // AttachScreenEvent on the event bus.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Screen screen = new Screen(12, 0L);
                ChatsView.this.eventBus.post(new AttachScreenEvent(screen));
            }
        };
        this.abRightIcon.setOnClickListener(onClickListener);
        this.abRightContainer.setOnClickListener(onClickListener);
    }

    @Override
    protected final void showEmptyState() {
        // The message text is set before the superclass makes the empty container visible and
        // fades it in, so the text is already in place when it appears.
        this.emptyMessage.setText(R.string.empty_threads_message);
        super.showEmptyState();
    }

    public final void onEvent(ResetScrollPosition event) {
        // Acts only on Chats resets, and only when the view and adapter exist and chatAdapter.getItemCount()
        // is above zero. Otherwise the event is ignored.
        if (event.getType() == TimeLineId.Type.Chats && this.recyclerView != null && this.chatAdapter != null && this.chatAdapter.getItemCount() > 0 && this.recyclerView.getLayoutManager() != null) {
            this.recyclerView.scrollToPosition(0);
        }
    }
}

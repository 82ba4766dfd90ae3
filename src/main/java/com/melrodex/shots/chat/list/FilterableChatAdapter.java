/*
 * Adds prefix filtering and a callback after opening to the click-to-open user list adapter.
 * setItems supplies the full list that ChatItemFilter searches, and the filter writes its matches
 * through setUsers, so each new query starts again from the full list. getFilter creates one
 * filter on first use and reuses it.
 */
package com.melrodex.shots.chat.list;

import android.widget.Filter;
import android.widget.Filterable;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.ui.components.ActionCallback;

import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * Adapter which supports filtering and opens a chat when item is clicked.
 */
@EBean
public class FilterableChatAdapter extends ScreenOpeningAdapter implements Filterable {

    private ChatItemFilter filter;
    private ActionCallback changeListener;

    List<BuddyWrapper> items;

    @Override
    public Object getItem(int position) {
        return getUser(position);
    }

    public FilterableChatAdapter() {
        Screen screen = Screen.UNKNOWN;
    }

    public final void setItems(final List<BuddyWrapper> items) {
        this.items = items;
    }

    @Override
    public final BuddyWrapper getUser(final int position) {
        // Positions index the displayed, filtered users, not the items list.
        return (BuddyWrapper) getUsers().get(position);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ChatItemFilter(this);
        }
        return filter;
    }

    @Override
    public final void setListener(final ActionCallback listener) {
        this.changeListener = listener;
    }

    @Override
    protected final void openChat(final BuddyWrapper buddy) {
        // The listener runs only after the chat-open event has been posted.
        super.openChat(buddy);
        if (this.changeListener != null) {
            this.changeListener.execute();
        }
    }

}

/*
 * Shows chat threads in a RecyclerView, where null entries serve as loading placeholders. Each
 * ChatTarget maps to one of three view types: a thread row, an archived chat row or a loading
 * card. The same code picks both the holder and how it is bound. showLoadingCard and
 * hideLoadingCard add and remove the null placeholder only at the end of the list.
 */
package com.melrodex.shots.chat.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrodex.shots.chat.models.ChatTarget;
import com.melrodex.shots.timeline.ContextListAdapter;
import com.melrodex.shots.views.holders.ArchivedItemViewHolder;
import com.melrodex.shots.views.holders.LoadingCardViewHolder;
import com.melrodex.shots.views.holders.ThreadItemViewHolder;
import com.shots.android.R;

import java.util.List;

public final class ThreadListAdapter extends ContextListAdapter<ChatTarget, RecyclerView.ViewHolder> {

    public ThreadListAdapter(final Context context) {
        super(context);
    }

    public final void showLoadingCard() {
        if (items == null)
            return;

        // A null is appended only when the list is empty or its last entry is a real item, so at
        // most one placeholder sits at the end.
        if (items.isEmpty() || items.get(getItemCount() - 1) != null) {
            items.add(null);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public final void hideLoadingCard() {
        if (items == null || getItemCount() == 0)
            return;

        final int last = getItemCount() - 1;
        // Only a trailing null is removed; real items are left alone.
        if (items.get(last) == null) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }

    @Override
    public final int getItemViewType(final int position) {
        ChatTarget item;
        if (items != null && !items.isEmpty() && position < items.size() && position >= 0) {
            item = items.get(position);
        } else {
            item = null;
        }
        // A null item, an item with neither thread nor chat, or an out-of-range position gives 1
        // (loading). Otherwise an item with chat set gives 2 (archived), even if thread is also
        // set, and thread alone gives 0.
        return item != null && !(item.thread == null && item.chat == null) ? (item.chat != null ? 2 : 0) : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        RecyclerView.ViewHolder c = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_thread_item, parent, false);
                c = new ThreadItemViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_loading_card, parent, false);
                c = new LoadingCardViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.v_archived_item, parent, false);
                c = new ArchivedItemViewHolder(view);
                break;
        }

        return c;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder cvh, final int position) {
        // Loading rows (1) have nothing to bind.
        switch (getItemViewType(position)) {
            case 0:
                ((ThreadItemViewHolder) cvh).bindThread(items.get(position).thread);
                break;
            case 2:
                ((ArchivedItemViewHolder) cvh).bindChat(items.get(position).chat);
                break;
        }
    }

    /**
     * Replaces the list without notifying the adapter, so rows already shown stay until a notify
     * call.
     */
    public final void setItems(final List<ChatTarget> items) {
        this.items = items;
    }

}

/*
 * Shows the archived-chats entry in the timeline: bindChat writes the chat's archived count in
 * parentheses, a tap on the whole row goes through ArchivedItemClickListener, and
 * openArchivedScreen posts an AttachScreenEvent for a fixed screen on the default EventBus.
 */
package com.melrodex.shots.views.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.data.repo.greendao.ChatDb;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.timeline.TimelineViewHolder;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

public class ArchivedItemViewHolder extends TimelineViewHolder {

    @Bind(R.id.archived_threads_text) TextView archivedThreadsTextView;
    @Bind(R.id.archived_threads_count) TextView archivedThreadsCountView;

    private ChatDb chat;

    public ArchivedItemViewHolder(View view) {
        super(view);
    }

    @Override protected final void initViews() {
        archivedThreadsTextView.setTypeface(resolver.regular);
        archivedThreadsCountView.setTypeface(resolver.regular);

        itemView.setOnClickListener(new ArchivedItemClickListener(this));
    }

    public final void bindChat(ChatDb chat) {
        this.chat = chat;

        // An archived count of 3 shows as "(3)"; the label text itself is not set here.
        archivedThreadsCountView.setText("(" + this.chat.getArchivedCount() + ")" );
    }

    /**
     * Static and independent of the bound chat, so it needs no prior bindChat.
     */
    protected static void openArchivedScreen() {
        final AttachScreenEvent event = new AttachScreenEvent(new Screen(34, 0L));
        EventBus.getDefault().post(event);
    }

}

/*
 * Lists the user's friends as chat entries. initStores binds the buddy and message repositories,
 * and fetchData asks the message repository for mutual friends. buildItems, run on the background
 * task, turns each friend from the buddy repository into a TimelineItem tied to a chat flow.
 * resume does nothing.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.ArrayList;
import java.util.List;

public final class ChatTimelineLoader extends BaseTimelineLoader
{
    private BuddyRepository chatStore;
    private MessageRepository messageStore;


    public ChatTimelineLoader(Context context)
    {
        super(context);
    }


    @Override
    protected final List<TimelineItem> buildItems()
    {
        List<TimelineItem> result = new ArrayList<TimelineItem>();

        // chatStore is assigned only in initStores, so that must run before this.
        List<BuddyWrapper> list = chatStore.getFriends();

        for (BuddyWrapper buddy : list)
        {
            final FlowEvent buddyEvent = new FlowEvent(Screen.CHAT, new ChatFlowArgs(buddy.getId()));
            // Each item carries two things: a flow event for Screen.CHAT with the buddy id, and a
            // separate Screen object holding the buddy's username and id.
            final com.melrodex.shots.Screen buddyScreen = new com.melrodex.shots.Screen(6, buddy.getUsername(), buddy.getId());

            TimelineItem item = new TimelineItem(buddy, buddyEvent, buddyScreen, false);
            result.add(item);
        }

        return result;
    }


    @Override
    public final void resume()
    {
    }


    @Override
    protected final void fetchData()
    {
        messageStore.requestMutualFriends();
    }


    @Override
    protected final void initStores()
    {
        chatStore = BuddyRepositoryImpl.getInstance(contextRef.get());
        messageStore = AppDataStore.getInstance(contextRef.get());
    }
}

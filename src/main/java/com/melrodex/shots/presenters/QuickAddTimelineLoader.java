/*
 * Quick-add suggestions. initStores binds the buddy repository, and fetchData asks FriendsService
 * to load quick adds. buildItems turns each quick-add buddy into an item whose flow event targets
 * Screen.QUICK_ADD with the buddy's id, offering ignore and block options. resume does nothing.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.common.utils.BuddyOptionHandler;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.ArrayList;
import java.util.List;

public final class QuickAddTimelineLoader extends BaseTimelineLoader
{
    private BuddyRepository friendStore;

    public QuickAddTimelineLoader(Context context)
    {
        super(context);
    }


    @Override
    protected final List<TimelineItem> buildItems()
    {
        // friendStore is set only in initStores, which must run first.
        List<BuddyWrapper> list = friendStore.getQuickAddBuddies();

        List<TimelineItem> result = new ArrayList<TimelineItem>();

        for (BuddyWrapper buddy : list)
        {
            FlowEvent action = new FlowEvent(Screen.QUICK_ADD, new ChatFlowArgs(buddy.getId()));

            // A new options array is made per buddy, so no two items share one array.
            BuddyOptionHandler.BuddyOption[] options = new BuddyOptionHandler.BuddyOption[]{BuddyOptionHandler.BuddyOption.IGNORE, BuddyOptionHandler.BuddyOption.BLOCK};

            TimelineItem item = new TimelineItem(buddy, action, options);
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
        FriendsService_.intent(contextRef.get()).loadQuickAdds().start();
    }


    @Override
    protected final void initStores()
    {
        friendStore = BuddyRepositoryImpl.getInstance(contextRef.get());
    }
}

/*
 * Lists recommended buddies. fetchData starts ListsService to load recommended users. loadItems
 * turns the repository's visible buddies into timeline items that offer ignore and block options.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.ListsService_;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.common.utils.BuddyOptionHandler.BuddyOption;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.ArrayList;
import java.util.List;

public final class RecommendedPresenter extends BaseTimelineLoader {

    public RecommendedPresenter(Context context) {
        super(context);
    }
    /**
     * Set in initStores. loadItems reads it, so attachView must run first.
     */
    private BuddyRepository buddyRepository;

    @Override
    protected final List<TimelineItem> loadItems() {
        List<TimelineItem> items = new ArrayList<>();
        List<BuddyWrapper> buddies = buddyRepository.getVisibleBuddies();
        // Every item except the last gets true as the third constructor argument. For example,
        // three buddies give true, true, false. Each flow event uses the recommended screen and
        // the buddy's id.
        for (int i = 0; i < buddies.size(); i++) {
            boolean lastItem = i == buddies.size()-1;
            FlowEvent flowEvent = new
                    FlowEvent(Screen.RECOMMENDED, new ChatFlowArgs(buddies.get(i).getId()));
            TimelineItem item = new TimelineItem(buddies.get(i), flowEvent, !lastItem,
                    new BuddyOption[]{BuddyOption.IGNORE, BuddyOption.BLOCK});
            items.add(item);
        }
        return items;
    }

    @Override
    public final void resume() {
    }

    @Override
    protected final void fetchData() {
        ListsService_.intent(contextRef.get()).loadRecommendedUsers(-1).start();
    }

    @Override
    protected final void initStores() {
        this.buddyRepository = BuddyRepositoryImpl.getInstance((Context) contextRef.get());
    }
}

/*
 * Lists a user's followers or followings, chosen by the constructor type: 1 for followings, 2 for
 * followers. initStores builds a User timeline id from the user id, fetchData asks BuddyWrapper to
 * update the matching list, and loadItems turns the stored buddies into timeline items. A
 * followings list that is not empty also gets a leading interactive share row.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.Screen;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.timeline.ShareItem;
import com.melrodex.shots.timeline.TimelineItem;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.List;

public final class FollowListPresenter extends BaseTimelineLoader {

    private static final int TYPE_FOLLOWINGS = 1;
    private static final int TYPE_FOLLOWERS = 2;
    private long userId;
    private int listType;

    private BuddyRepository userStore;

    public FollowListPresenter(Context context, long userId, int type) {
        super(context);
        this.userId = userId;
        this.listType = type;
    }

    @Override
    protected final void fetchData() {
        // Any type other than 1 or 2 fetches nothing.
        switch (listType) {
            case TYPE_FOLLOWINGS:
                // Reads timeLineId, which initStores sets, so attachView must already have run.
                BuddyWrapper.updateFollowing(contextRef.get(), timeLineId.getId(), -1);
                break;
            case TYPE_FOLLOWERS:
                BuddyWrapper.updateFollowers(contextRef.get(), timeLineId.getId(), -1);
                break;
            default:
                break;
        }
    }

    @Override
    protected final void initStores() {
        SingletonCurrentUserRepository.getInstance((Context) contextRef.get());
        this.userStore = BuddyRepositoryImpl.getInstance((Context) contextRef.get());
        this.timeLineId = new TimeLineId(userId, TimeLineId.Type.User);
    }

    @Override
    protected final List<TimelineItem> loadItems() {
        List<TimelineItem> items = new ArrayList<>();
        List<BuddyWrapper> buddies = null;
        switch (listType) {
            case TYPE_FOLLOWERS:
                buddies = userStore.getFollowers(timeLineId.getId());
                break;
            case TYPE_FOLLOWINGS:
                buddies = userStore.getFollowing(timeLineId.getId());
                // The share row appears only above a non-empty followings list. With no followings
                // the result is empty.
                if (buddies != null && !buddies.isEmpty()) {
                    ShareItem item = new ShareItem(-1, R.string.add_more_friends, -1, Screen.THIRD);
                    TimelineItem timelineItem = new TimelineItem(item);
                    timelineItem.setInteractive(true);
                    items.add(timelineItem);
                }
                break;
            default:
                break;
        }
        // Every type other than followings, including unknown ones, tags items with the followers
        // screen.
        com.melrodex.shots.api.flow.Screen listScreen = listType == TYPE_FOLLOWINGS
                ? com.melrodex.shots.api.flow.Screen.FOLLOWINGS
                : com.melrodex.shots.api.flow.Screen.FOLLOWERS;
        // An unknown type leaves buddies null, so only an empty list comes back.
        if (buddies == null) {
            return items;
        }
        for (BuddyWrapper buddy : buddies) {
            // Each buddy gets its own navigation screen with its username and id, and a flow event
            // keyed by its id, so tapping a row targets that buddy.
            com.melrodex.shots.Screen screen = new com.melrodex.shots.Screen(5, buddy.getUsername(), buddy.getId());
            FlowEvent flowEvent = new FlowEvent(listScreen, new ChatFlowArgs(buddy.getId()));
            TimelineItem item = new TimelineItem(buddy, flowEvent, screen, true);
            items.add(item);
        }
        return items;
    }

    @Override
    public final void resume() {
    }
}

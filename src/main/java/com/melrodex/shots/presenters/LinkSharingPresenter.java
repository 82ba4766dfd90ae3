/*
 * Builds the link-sharing list: an optional header string row, up to 20 recent-thread buddies who
 * pass two follow checks, then every friend under a friends-on-app title. fetchData asks the
 * message store to refresh mutual friends and threads, while buildItems reads only local stores,
 * so initStores must have run first.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.data.repo.greendao.ThreadDb;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.ContactSyncerSingleton;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.timeline.ScreenReference;
import com.melrodex.shots.timeline.TimelineItem;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.List;

public final class LinkSharingPresenter extends BaseTimelineLoader {

    private MessageRepository threadRepository;
    private BuddyRepository friendRepository;

    private boolean showHeader;

    public LinkSharingPresenter(Context context, boolean showHeader) {
        super(context);
        this.showHeader = showHeader;
    }

    @Override
    protected final List<TimelineItem> buildItems() {
        List<TimelineItem> itemList = new ArrayList<>();

        // showHeader is fixed at construction.
        if (showHeader) {
            String emoji = getContext2().getResources()
                .getString(R.string.links_sharing_timeline_item);
            itemList.add(new TimelineItem(emoji));
        }

        List<ThreadDb> threads = threadRepository.getActiveThreads();
        if (threads != null && !threads.isEmpty()) {
            ScreenReference title = new ScreenReference(
                getContext2().getString(R.string.links_sharing_recent_title));
            itemList.add(new TimelineItem(title));
            // i walks every thread while count stops the loop after 20 accepted buddies, so
            // skipped threads don't use up a slot.
            for (int i = 0, size = threads.size(), count = 0; i < size && count < 20; i++) {
                ThreadDb thread = threads.get(i);
                long id = thread.getUserId();
                BuddyWrapper lastBuddy = friendRepository.getBuddy(id);
                // Only buddies found locally with both isFollowedBy and isRequested true are
                // listed.
                if (lastBuddy != null
                    && lastBuddy.isFollowedBy()
                    && lastBuddy.isRequested()) {
                    TimelineItem item = new TimelineItem(lastBuddy, true);
                    // The row is made non-interactive when it comes from the final thread or is
                    // the twentieth accepted row (count 19 before incrementing).
                    boolean lastFriend = i == size - 1 || count == 19;
                    if (lastFriend) {
                        item.setInteractive(false);
                    }
                    itemList.add(item);
                    count++;
                }
            }
        }

        List<BuddyWrapper> friendList = friendRepository.getFriends();
        // The friends section has no cap, and a buddy may appear both here and among recent
        // threads.
        if (friendList != null && !friendList.isEmpty()) {
            String title = String.format(getContext2().getString(R.string.friends_on_app),
                getContext2().getString(R.string.app_name));
            ScreenReference screenReference = new ScreenReference(title);
            itemList.add(new TimelineItem(screenReference));
            for (BuddyWrapper data : friendList) {
                TimelineItem item = new TimelineItem(data, true);
                itemList.add(item);
            }
        }

        return itemList;
    }

    @Override protected final void fetchData() {
        // Mutual friends are requested before threads are synced.
        threadRepository.requestMutualFriends();
        threadRepository.syncThreads();
    }

    @Override protected final void initStores() {
        threadRepository = AppDataStore.getInstance(contextRef.get());
        friendRepository = BuddyRepositoryImpl.getInstance(contextRef.get());

        ContactSyncerSingleton.getInstance(contextRef.get());
    }

    @Override public final void resume() {
    }
}

/*
 * Builds the news list in three parts. First comes an optional reply-shots share entry. Then a
 * recommended section shows at most two visible buddies, plus a see-more link when there are more.
 * Last come all stored news items. initStores binds the preference, buddy and news stores that
 * buildItems reads, and fetchData asks ListsService to refresh them.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.Screen;
import com.melrodex.shots.ShotsFeaturePreferences;
import com.melrodex.shots.api.ListsService_;
import com.melrodex.shots.api.ListsRequestBuilder;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.common.utils.BuddyOptionHandler;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.MyNewsRepositoryProvider;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.MyNewsItem;
import com.melrodex.shots.timeline.ScreenReference;
import com.melrodex.shots.timeline.ShareItem;
import com.melrodex.shots.timeline.TimelineItem;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.List;

public final class NewsTimelineLoader extends BaseTimelineLoader
{
    private ShotsFeaturePreferences settingsStore;
    private BuddyRepositoryImpl userStore;
    private MyNewsRepositoryProvider newsStore;

    public NewsTimelineLoader(Context context)
    {
        super(context);
    }


    @Override
    protected final void fetchData()
    {
        // Two separate list requests are started: loadRecommendedUsers(-1) and the "downloadNews" action.
        ListsService_.intent(contextRef.get()).loadRecommendedUsers(-1).start();
        final ListsRequestBuilder listsRequest = ListsService_.intent(contextRef.get());
        listsRequest.action("downloadNews");
        listsRequest.start();
    }


    @Override
    protected final void initStores()
    {
        settingsStore = new ShotsFeaturePreferences(contextRef.get());
        userStore = BuddyRepositoryImpl.getInstance(contextRef.get());
        newsStore = MyNewsRepositoryProvider.getInstance(contextRef.get());
    }


    @Override
    protected final List<TimelineItem> buildItems()
    {
        List<TimelineItem> result = new ArrayList<TimelineItem>();

        // The share entry is built on every call but added only when the isReplyNewsOn preference
        // is true.
        Screen replyScreen = new Screen(10, 0L);
        ShareItem replyNews = new ShareItem(R.drawable.ic_reply_shots, R.string.reply_shots, R.string.view_reply_shots, replyScreen);

        if (settingsStore.isReplyNewsOn().get())
        {
            TimelineItem shareItem = new TimelineItem(replyNews);
            result.add(shareItem);
        }

        List<BuddyWrapper> users = userStore.getVisibleBuddies();

        // The recommended header and buddy rows appear only when there is at least one visible
        // buddy.
        if (!users.isEmpty())
        {
            ScreenReference recommended = new ScreenReference(getContext2().getString(R.string.recommended));
            result.add(new TimelineItem(recommended));

            boolean expandable = false;

            // Cut to the first two buddies, so five buddies give two rows plus a see-more item,
            // while exactly two give two rows and none. subList is a view backed by the list
            // getVisibleBuddies returned.
            if (users.size() > 2)
            {
                expandable = true;
                users = users.subList(0, 2);
            }

            int idx = 0;

            for (BuddyWrapper buddy : users)
            {
                // Every row but the final shown one gets true as the third argument; with two
                // buddies that is true, then false.
                final boolean last = idx == users.size() - 1;

                FlowEvent event = new FlowEvent(com.melrodex.shots.api.flow.Screen.NEWS, new ChatFlowArgs(buddy.getId()));

                BuddyOptionHandler.BuddyOption[] options = new BuddyOptionHandler.BuddyOption[]{BuddyOptionHandler.BuddyOption.IGNORE, BuddyOptionHandler.BuddyOption.BLOCK};

                TimelineItem buddyItem = new TimelineItem(buddy, event, !last, options);
                result.add(buddyItem);
                idx++;
            }

            if (expandable)
            {
                Screen manageDateScreen = new Screen(11, 0L);
                ScreenReference screenReference = new ScreenReference(1, manageDateScreen, getContext2().getString(R.string.see_more));
                TimelineItem seeMore = new TimelineItem(screenReference);
                seeMore.setInteractive(true);
                result.add(seeMore);
            }
        }

        List<MyNewsItem> news = newsStore.getNews();

        if (!news.isEmpty())
        {
            for (MyNewsItem item : news)
            {
                final TimelineItem newsItem = new TimelineItem(item, new FlowEvent(com.melrodex.shots.api.flow.Screen.NEWS, null));
                result.add(newsItem);
            }

            // Only the final news item is made non-interactive. This runs only when news is
            // non-empty, so the last element is a news item and the list is never empty here.
            result.get(result.size() - 1).setInteractive(false);
        }

        return result;
    }


    @Override
    public final void resume()
    {
    }
}

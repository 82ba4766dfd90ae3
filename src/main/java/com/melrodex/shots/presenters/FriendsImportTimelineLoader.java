/*
 * Shows buddies brought in by a friends import. fetchData starts an Instagram or Twitter import
 * according to importType. buildItems loads the buddies for the stored friendIds and gives each a
 * flow event whose screen also depends on importType. setFriendIds replaces the id list used by
 * later builds.
 */
package com.melrodex.shots.presenters;

import android.content.Context;

import com.melrodex.shots.api.InstagramService_;
import com.melrodex.shots.api.PlatformService_;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.analytics.ChatFlowArgs;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FriendsImportType;
import com.melrodex.shots.model.InstagramAccount;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FriendsImportTimelineLoader extends BaseTimelineLoader
{
    private CurrentUserRepository friendStore;
    private BuddyRepository friendRepo;
    /**
     * Starts empty so buildItems has a list to query when the constructor gets null ids.
     */
    private List<Long> friendIds = Collections.emptyList();
    private final FriendsImportType importType;


    public FriendsImportTimelineLoader(Context context, FriendsImportType importType,
                                       List<Long> friendIds)
    {
        super(context);
        this.importType = importType;

        // A null list keeps the empty default, and a non-null list is stored by reference, not
        // copied.
        if (friendIds != null)
        {
            this.friendIds = friendIds;
        }
    }


    @Override
    protected final List<TimelineItem> buildItems()
    {
        List<BuddyWrapper> list = friendRepo.getBuddiesByIds(friendIds);

        List<TimelineItem> result = new ArrayList<TimelineItem>();

        for (BuddyWrapper buddy : list)
        {
            Screen actionScreen;

            // Instagram maps to Screen.INSTAGRAM, Twitter to Screen.TWITTER, and any other import
            // type to Screen.FRIENDS. Twitter is the last case, so it needs no break.
            switch (importType) {
                default:
                    actionScreen = Screen.FRIENDS;
                    break;
                case Instagram:
                    actionScreen = Screen.INSTAGRAM;
                    break;
                case Twitter:
                    actionScreen = Screen.TWITTER;
            }

            FlowEvent action = new FlowEvent(actionScreen, new ChatFlowArgs(buddy.getId()));

            TimelineItem item = new TimelineItem(buddy, action);
            result.add(item);
        }

        return result;
    }


    @Override
    protected final void initStores()
    {
        friendStore = SingletonCurrentUserRepository.getInstance(getContext2());
        friendRepo = BuddyRepositoryImpl.getInstance(getContext2());
    }


    @Override
    protected final void fetchData()
    {
        // Only Instagram and Twitter start an import; any other type fetches nothing.
        switch (importType) {
            case Instagram:
            {
                // Expects the cached user to hold Instagram credentials, since its token and id
                // are read from them directly.
                InstagramAccount instagram = friendStore.getCachedUser().getInstagramCredentials();
                InstagramService_.intent(getContext2()).importFriends(instagram.token, instagram.id).start();
                break;
            }
            case Twitter:
            {
                PlatformService_.create(getContext2()).importFriends(FriendsImportType.Twitter).start();
                break;
            }
        }
    }


    @Override
    public final void resume()
    {
    }


    /**
     * Unlike the constructor, this stores whatever is passed, null included, and it takes effect
     * on the next buildItems.
     */
    public final void setFriendIds(List<Long> friendIds)
    {
        this.friendIds = friendIds;
    }
}

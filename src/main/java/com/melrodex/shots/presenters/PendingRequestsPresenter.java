/*
 * Lists each pending follow request whose buddy is known locally as a row with ignore and block
 * actions and a PENDING_REQUESTS click event. fetchData asks the friends service to reload
 * requests, while buildItems reads only the repositories created in initStores.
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
import com.melrodex.shots.data.FollowRequestRepository;
import com.melrodex.shots.data.FollowRequestRepositoryImpl;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;
import com.melrodex.shots.timeline.TimelineItem;

import java.util.ArrayList;
import java.util.List;

public final class PendingRequestsPresenter extends BaseTimelineLoader {

    private FollowRequestRepository requestRepository;
    private BuddyRepository friendRepository;

    public PendingRequestsPresenter(Context context) {
        super(context);
    }

    @Override
    protected final List<TimelineItem> buildItems() {
        List<TimelineItem> items = new ArrayList<>();
        // getPending must not return null here, since its size is read right away.
        List<FollowRequest> pending = requestRepository.getPending();
        List<EmptyItemHolder> holders = new ArrayList<>(pending.size());
        for (FollowRequest request : pending) {
            EmptyItemHolder holder = new EmptyItemHolder();
            BuddyWrapper buddy = friendRepository.getBuddy(request.getId());
            // A request whose buddy isn't in the local repository yields no row, so the list can
            // be shorter than the pending count.
            if (buddy != null) {
                FlowEvent click = new FlowEvent(Screen.PENDING_REQUESTS,
                    new ChatFlowArgs(buddy.getId()));

                // Unlike the home screen's request rows, there is no five-row cap, no see-more
                // link and no public or approved filter.
                items.add(new TimelineItem(buddy, click,
                    new BuddyOptionHandler.BuddyOption[]{BuddyOptionHandler.BuddyOption.IGNORE,
                        BuddyOptionHandler.BuddyOption.BLOCK}));
            }
            holders.add(holder);
        }

        return items;
    }

    @Override
    protected final void fetchData() {
        FriendsService_.intent(contextRef.get()).loadRequests()
            .start();
    }

    @Override
    protected final void initStores() {
        requestRepository = FollowRequestRepositoryImpl.create(contextRef.get());
        friendRepository = BuddyRepositoryImpl.getInstance(contextRef.get());
    }

    @Override public final void resume() {
    }
}

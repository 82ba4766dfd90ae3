/*
 * Shows pending friend requests as a user list. A PendingRequestsPresenter is created and attached
 * as the loader, the action bar shows a back arrow and the friend-requests title, and bus events
 * either reload the list or start a new load. When a load yields no rows, the view posts a
 * BackPressEvent so the screen leaves instead of showing an empty list.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.api.FriendsApi;
import com.melrodex.shots.apiEvent.BuddyEvent;
import com.melrodex.shots.event.FollowRequestsLoadedEvent;
import com.melrodex.shots.events.BackPressEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.presenters.PendingRequestsPresenter;
import com.melrodex.shots.timeline.TimelineItem;
import com.shots.android.R;

import java.util.List;

public final class FriendRequestsView extends AbstractUserListView {
    public FriendRequestsView(Context context) {
        super(context);
    }

    @Override
    protected void getLastUsedFilter() {
        // The presenter goes into the shared loadingIndicator field, which the BuddyEvent handler
        // below calls load() on.
        loadingIndicator = new PendingRequestsPresenter(context);
        loadingIndicator.attachView(this);
    }

    @Override
    protected void getBackgroundTime() {
        super.getBackgroundTime();
        abBackArrowNavigation.setVisibility(View.VISIBLE);
        abTitleView.setVisibility(View.VISIBLE);
        abTitleView.setText(R.string.friend_requests);
    }

    @Override
    public void onTimelineLoaded(List<TimelineItem> filteredList) {
        // No rows means no requests remain, so the screen is popped rather than left blank.
        if (filteredList.isEmpty()) {
            eventBus.post(new BackPressEvent());
        } else {
            super.onTimelineLoaded(filteredList);
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(FollowRequestsLoadedEvent event) {
        reloadList();
    }

    @SuppressWarnings("unused")
    public void onEvent(BuddyEvent event) {
        // Update results count only when they come from FriendsApi.
        boolean userUpdateFinished = FriendsApi.class.getName().equals(event.getSource())
                && (event.getActions().contains("com.melrodex.shots.model.Buddy.UPDATE_FINISHED")
                || event.getActions().contains("com.melrodex.shots.model.Buddy.UPDATE_FAILED"));
        // Follow start, finish and failure count from any source, unlike the update pair above,
        // which must come from FriendsApi.
        boolean buddyFollowingFinished = event.getActions().contains("com.melrodex.shots.model.Buddy.FOLLOWING_STARTED")
                || event.getActions().contains("com.melrodex.shots.model.Buddy.FOLLOWING_FINISHED")
                || event.getActions().contains("com.melrodex.shots.model.Buddy.FOLLOWING_FAILED");
        boolean isAcceptRequest = event.getActions().contains(BuddyWrapper.ACCEPT_REQUEST_ACTION);
        // Any one of the three matches starts a fresh load through the presenter; other buddy
        // actions are ignored.
        if (userUpdateFinished || buddyFollowingFinished || isAcceptRequest) {
            loadingIndicator.load();
        }
    }
}

/*
 * Shows the friends list through a HomePresenter held in the shared loadingIndicator field, with a
 * back arrow, a title and a search icon in the action bar. Bus callbacks fall into three kinds:
 * some only reload the list from the presenter's current data, the Instagram and Twitter login
 * handlers start a fresh load, and the rest first change presenter state through a cast to
 * HomePresenter. Those casts depend on getLastUsedFilter setting the field to a HomePresenter.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.view.View;

import com.melrodex.shots.api.FriendsApi;
import com.melrodex.shots.apiEvent.BuddyEvent;
import com.melrodex.shots.event.ContactEvent;
import com.melrodex.shots.event.FollowRequestsLoadedEvent;
import com.melrodex.shots.event.FriendsImportFinishedEvent;
import com.melrodex.shots.event.QuickAddsUpdatedEvent;
import com.melrodex.shots.events.ConnectContactsEvent;
import com.melrodex.shots.events.ContactListReadyEvent;
import com.melrodex.shots.events.InstagramLoginEvent;
import com.melrodex.shots.events.PhoneNumberChangeEvent;
import com.melrodex.shots.events.TwitterLoginEvent;
import com.melrodex.shots.model.FriendsImportType;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.presenters.HomePresenter;
import com.shots.android.R;

public final class FriendsView extends AbstractUserListView {
    public FriendsView(Context context) {
        super(context);
    }

    @Override
    protected void getLastUsedFilter() {
        // Every HomePresenter cast below depends on this assignment; any other presenter type here
        // would make those casts throw ClassCastException.
        loadingIndicator = new HomePresenter(context);
        loadingIndicator.attachView(this);
    }

    @Override
    protected void getBackgroundTime() {
        super.getBackgroundTime();
        abBackArrowNavigation.setVisibility(View.VISIBLE);
        abTitleView.setVisibility(View.VISIBLE);
        abTitleView.setText(R.string.friends);
        abRightIcon.setVisibility(View.VISIBLE);
        abRightIcon.setImageResource(R.drawable.ic_search);
        // A new listener is made each time the header is set up; tapping the icon posts an
        // AttachScreenEvent through the view's event bus.
        abRightIcon.setOnClickListener(new FriendsSearchClickListener(this));
    }

    @SuppressWarnings("unused")
    public void onEvent(BuddyEvent event) {
        // Update finish or failure counts only when FriendsApi posted it, while follow events and
        // request acceptance count from any source.
        boolean userUpdateFinished = FriendsApi.class.getName().equals(event.getSource())
                && (event.getActions().contains("com.melrodex.shots.model.Buddy.UPDATE_FINISHED")
                || event.getActions().contains("com.melrodex.shots.model.Buddy.UPDATE_FAILED"));
        boolean buddyFollowingFinished = event.getActions().contains("com.melrodex.shots.model.Buddy.FOLLOWING_STARTED")
                || event.getActions().contains("com.melrodex.shots.model.Buddy.FOLLOWING_FINISHED")
                || event.getActions().contains("com.melrodex.shots.model.Buddy.FOLLOWING_FAILED");
        boolean isAcceptRequest = event.getActions().contains(BuddyWrapper.ACCEPT_REQUEST_ACTION);
        // On a match, the presenter is given the event's buddy id through onFriendRemoved rather
        // than reloading everything, as FriendRequestsView does.
        if (userUpdateFinished || buddyFollowingFinished || isAcceptRequest) {
            ((HomePresenter) loadingIndicator).onFriendRemoved(event.getBuddyId());
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(FollowRequestsLoadedEvent event) {
        ((HomePresenter) loadingIndicator).clearRequests();
        // clearRequests runs before the reload, so the rebuilt list reads the presenter's state
        // after the clear.
        reloadList();
    }

    @SuppressWarnings("unused")
    public void onEvent(QuickAddsUpdatedEvent event) {
        // Quick-add and contact-list events only redraw from data the presenter already holds;
        // this handler starts no new load.
        reloadList();
    }

    @SuppressWarnings("unused")
    public void onEvent(ContactListReadyEvent event) {
        reloadList();
    }

    /**
     * Passes the event's changed flag to the presenter as a contacts-permission change; this
     * handler does not reload the list.
     */
    @SuppressWarnings("unused")
    public void onEvent(PhoneNumberChangeEvent event) {
        ((HomePresenter) loadingIndicator).onContactsPermissionChanged(event.isChanged());
    }

    /**
     * Forwards the connect-contacts request to the presenter as it is.
     */
    @SuppressWarnings("unused")
    public void onEvent(ConnectContactsEvent event) {
        ((HomePresenter) loadingIndicator).onConnect();
    }

    @SuppressWarnings("unused")
    public void onEvent(ContactEvent event) {
        // Only the contacts-updated action clears the presenter's contacts. Because the literal
        // comes first, a null contact name just fails the check.
        if ("com.melrodex.shots.api.contacts.ContactProvider.ACTION_CONTACTS_UPDATED".equals(event.getContactName())) {
            ((HomePresenter) loadingIndicator).clearContacts();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(InstagramLoginEvent event) {
        // Instagram and Twitter logins both start a fresh load, not just a list reload.
        loadingIndicator.load();
    }

    @SuppressWarnings("unused")
    public void onEvent(TwitterLoginEvent event) {
        loadingIndicator.load();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(FriendsImportFinishedEvent event) {
        // Runs on the main thread, and only an import of type Contacts clears the presenter's
        // contacts; other import types are ignored.
        if (event.type == FriendsImportType.Contacts) {
            ((HomePresenter) loadingIndicator).clearContacts();
        }
    }
}

/*
 * Lists the users found by one friend import, whose type chooses the title. getLastUsedFilter
 * builds the loader from the ids passed to the constructor. importReceiver is registered with a
 * local broadcast filter from BuddyWrapper in getBackCameraInSecondShot and unregistered on
 * detach. A finished-import event of the same type either reloads the list with its ids or shows
 * an error toast.
 */
package com.melrodex.shots.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import butterknife.BindString;

import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.event.FriendsImportFinishedEvent;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FriendsImportType;
import com.melrodex.shots.presenters.FriendsImportTimelineLoader;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import java.util.List;

public class ImportedFriendsView extends AbstractUserListView {
    private final List<Long> friendIds;
    private FriendsImportType importType;

    @BindString(R.string.we_are_having_issues)
    String weAreHavingIssues;

    @BindString(R.string.server_communication_error)
    String serverCommunicationError;

    public ImportedFriendsView(Context context, FriendsImportType importType, List<Long> friendIds) {
        super(context);
        this.importType = importType;
        this.friendIds = friendIds;
    }

    @Override
    protected final void getLastUsedFilter() {
        // The loader starts with the constructor's ids; onEvent later swaps them through
        // setFriendIds, which relies on loadingIndicator still being this
        // FriendsImportTimelineLoader.
        loadingIndicator = new FriendsImportTimelineLoader(context, importType, friendIds);
        loadingIndicator.attachView(this);
    }

    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        abBackArrowNavigation.setVisibility(VISIBLE);
        abTitleView.setVisibility(VISIBLE);

        final int titleRes;
        // importType must be non-null, or this switch throws a NullPointerException; any type
        // other than Contacts, Instagram or Twitter throws IllegalStateException.
        switch (importType) {
            case Contacts:
                titleRes = R.string.contacts;
                break;
            case Instagram:
                titleRes = R.string.instagram;
                break;
            case Twitter:
                titleRes = R.string.twitter;
                break;
            default:
                throw new IllegalStateException();
        }
        abTitleView.setText(titleRes);
    }

    @Override
    public final void getBackCameraInSecondShot() {
        super.getBackCameraInSecondShot();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(importReceiver, BuddyWrapper.followingFinishedFilter());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in getBackCameraInSecondShot.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(importReceiver);
    }

    private final BroadcastReceiver importReceiver = new ImportedFriendsReceiver(this);

    public void onEvent(FriendsImportFinishedEvent event) {
        // Events for another import type are ignored entirely, including stopLoading.
        if (importType == event.type) {
            if (event.success) {
                ((FriendsImportTimelineLoader) loadingIndicator).setFriendIds(event.contactIds);
                loadingIndicator.load();
            } else {
                if (DeviceUtils.getInstance(getContext()).isNetworkAvailable()) {
                    // The server message is appended directly after serverCommunicationError with
                    // no separator.
                    Toaster.showShortToastText(serverCommunicationError + event.message, getContext());
                } else {
                    Toaster.showShortToastText(getResources().getString(R.string.check_your_network_connection), getContext());
                }
            }
            // Loading stops after either outcome, whether or not a reload was started.
            stopLoading();
        }
    }
}

/*
 * Share-to picker: a user list fed by LinkSharingPresenter whose rows can be selected, with a Send
 * text in the action bar that is enabled only while some row is selected. Selection changes arrive
 * as ListItemSelectedEvent and are checked against the adapter's rows. SendClickListener reads the
 * same selected rows when sending, and ShareTargetLoadTask handles a list that comes back empty.
 * Selected user ids and the timeline row's flag are saved to and restored from the state bundle.
 * Closing finishes the hosting activity when finishOnSend is set and otherwise uses the base
 * close.
 */
package com.melrodex.shots.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.melrodex.shots.api.MessagingApi;
import com.melrodex.shots.apiEvent.MessageAPICallEvent;
import com.melrodex.shots.apiEvent.MutualFriendsLoadedEvent;
import com.melrodex.shots.data.AppDataStore;
import com.melrodex.shots.data.MessageRepository;
import com.melrodex.shots.event.ThreadsUpdatedEvent;
import com.melrodex.shots.events.ListItemSelectedEvent;
import com.melrodex.shots.presenters.LinkSharingPresenter;
import com.melrodex.shots.timeline.TimelineItem;
import com.shots.android.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class ShareTargetView extends AbstractUserListView {
    /**
     * Package-visible so SendClickListener and the runnables in this package can read it; with a
     * value above zero, sends target this thread instead of the username.
     */
    long threadId;
    String username;
    /**
     * Set by ShareTargetLoadTask so its empty-list path runs only once.
     */
    boolean loadStarted;
    /**
     * Created with the view; EnableSendAction attaches it to the Send text and DisableSendAction
     * removes it.
     */
    View.OnClickListener sendClickListener = new SendClickListener(this);
    boolean finishOnSend;
    private boolean shareMode;
    /**
     * Assigned in getMorePeopleWarning; SendClickListener inserts one message record per selected
     * user through it.
     */
    MessageRepository messageRepository;

    public ShareTargetView(Context context, long threadId, String username) {
        // Uses shareMode false and finishOnSend false.
        this(context, threadId, username, false, false);
    }

    public ShareTargetView(Context context, long threadId, String username, boolean shareMode, boolean finishOnSend) {
        super(context);
        this.threadId = threadId;
        this.username = username;
        this.shareMode = shareMode;
        this.finishOnSend = finishOnSend;
    }

    @Override
    protected void getMorePeopleWarning() {
        super.getMorePeopleWarning();
        this.messageRepository = AppDataStore.getInstance(context);
        abRightText.setTypeface(fontManager.regular);
    }

    @Override
    protected void getLastUsedFilter() {
        loadingIndicator = new LinkSharingPresenter(context, shareMode);
        loadingIndicator.attachView(this);
    }

    @Override
    protected void getBackgroundTime() {
        super.getBackgroundTime();
        abBackArrowNavigation.setVisibility(View.VISIBLE);
        abTitleView.setVisibility(View.VISIBLE);
        abRightText.setVisibility(View.VISIBLE);
        abRightIcon.setVisibility(View.GONE);
        // shareMode picks the share-to title; otherwise the forward title is shown.
        abTitleView.setText(getContext().getString(shareMode ? R.string.links_sharing_share_to_title : R.string.links_sharing_forward_title));
        abRightText.setText(R.string.send);
        // Send starts disabled until a row is selected.
        disableSend();
        abRightIcon.setOnClickListener(sendClickListener);
    }

    @Override
    protected void onEmptyList() {
        // With nobody to send to, the load task queues the link once and closes the screen.
        runOnMain(new ShareTargetLoadTask(this));
    }

    @Override
    protected void close() {
        // With finishOnSend set, the context must be an Activity, since it is cast here.
        if (finishOnSend) {
            ((Activity) context).finish();
        } else {
            super.close();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(MutualFriendsLoadedEvent event) {
        // Each of the three reload handlers sets loading before reloading.
        loading = true;
        reloadList();
    }

    @SuppressWarnings("unused")
    public void onEvent(MessageAPICallEvent event) {
        // Only a load-mutual-friends action from the mutual-friends filter source reloads; other
        // messaging events are ignored.
        if (MessagingApi.FILTER_LOAD_MUTUAL_FRIENDS_ACTION.equals(event.getSource())) {
            if (MessagingApi.LOAD_MUTUAL_FRIENDS_ACTION.equals(event.getAction())) {
                loading = true;
                reloadList();
            }

        }
    }

    @SuppressWarnings("unused")
    public void onEvent(ThreadsUpdatedEvent event) {
        loading = true;
        reloadList();
    }

    @SuppressWarnings("unused")
    public void onEvent(ListItemSelectedEvent event) {
        // The set starts from the user rows already selected, then takes the event's change; an
        // item id of 0 leaves the set as it is.
        Set<Long> selectionSet = new HashSet<>();
        for (int i = 0; i < timelineAdapter.getItemCount(); i++) {
            TimelineItem item = timelineAdapter.getItem(i);
            if (item.isSelected() && item.getUser() != null) {
                selectionSet.add(item.getUser().getId());
            }
        }

        // For example, with users 5 and 9 selected, an event deselecting 9 leaves {5}, so only row
        // 9 flips and is redrawn.
        if (event.getItemId() != 0) {
            if (event.isSelected()) {
                selectionSet.add(event.getItemId());
            } else {
                selectionSet.remove(event.getItemId());
            }
        }
        boolean hasSelected = false;
        // Rows with a user are set to whether their id is in the set, and only rows whose state
        // flips are redrawn. Rows without a user keep their state but still count toward
        // hasSelected.
        for (int i = 0; i < timelineAdapter.getItemCount(); i++) {
            TimelineItem item = timelineAdapter.getItem(i);
            if (item.getUser() != null) {
                boolean newState = selectionSet.contains(item.getUser().getId());
                if (item.isSelected() != newState) {
                    item.setSelected(newState);
                    timelineAdapter.notifyItemChanged(i);
                }
            }
            if (item.isSelected()) {
                hasSelected = true;
            }
        }

        // Send is enabled if any row, with or without a user, ends up selected.
        if (hasSelected) {
            runOnMain(new EnableSendAction(this));
        } else {
            disableSend();
        }
    }

    private void disableSend() {
        runOnMain(new DisableSendAction(this));
    }

    @Override
    protected Bundle saveState() {
        Bundle bundle = super.saveState();
        // Only user rows and the timeline row are saved; a selected row with no user and any other
        // kind is dropped.
        boolean timelineSelected = false;
        ArrayList<Long> selected = new ArrayList<>();
        for (int i = 0; i < timelineAdapter.getItemCount(); i++) {
            TimelineItem item = timelineAdapter.getItem(i);
            if (item.isSelected()) {
                if (item.getUser() != null) {
                    selected.add(item.getUser().getId());
                } else if (item.getKind() == 11) {
                    // kind 11 marks the timeline entry
                    timelineSelected = true;
                }
            }
        }
        bundle.putSerializable("SELECTED_ITEMS", selected);
        bundle.putBoolean("TIMELINE_SELECTED", timelineSelected);
        return bundle;
    }

    @Override
    protected void restoreRecyclerState(Bundle savedInstanceState) {
        super.restoreRecyclerState(savedInstanceState);
        if (savedInstanceState.containsKey("SELECTED_ITEMS")) {
            // The list holds boxed Long ids and contains compares them with equals, so ids match
            // by value.
            ArrayList<Long> selected = (ArrayList<Long>) savedInstanceState.get("SELECTED_ITEMS");
            boolean timelineSelected = savedInstanceState.getBoolean("TIMELINE_SELECTED", false);
            // Restoring walks the current adapter rows, so a saved id with no matching row is
            // ignored.
            for (int i = 0; i < timelineAdapter.getItemCount(); i++) {
                TimelineItem item = timelineAdapter.getItem(i);
                if (item.getUser() != null) {
                    item.setSelected(selected.contains(item.getUser().getId()));
                } else if (item.getKind() == 11) {
                    item.setSelected(timelineSelected);
                }
            }
        }
        // The whole list is redrawn, even when no selection was saved.
        timelineAdapter.notifyDataSetChanged();
    }
}

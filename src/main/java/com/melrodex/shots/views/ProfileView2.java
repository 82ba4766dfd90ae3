/*
 * Timeline screen for the user in userId3, titled by title. A JournalPresenter loads the timeline,
 * and loaded results can replace the id and title. The more icon is added only once userId3 is
 * positive. Upload, link and clipboard events are acted on only when userId3 equals the inherited
 * userId, so other users' profiles ignore them.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.apiEvent.UserTimelineUpdatedEvent;
import com.melrodex.shots.common.utils.LinkShareManager;
import com.melrodex.shots.common.utils.UserOptionHandler;
import com.melrodex.shots.common.utils.UserOptionHandler.ProfileSelectedOptions;
import com.melrodex.shots.event.LinkInfoFetchEvent;
import com.melrodex.shots.event.UploadLinkStatusUpdatedEvent;
import com.melrodex.shots.event.UploadProgressUpdatedEvent;
import com.melrodex.shots.event.UploadStatusUpdatedEvent;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.presenters.JournalPresenter;
import com.melrodex.shots.timeline.TimeLineCard;

import java.util.List;

public final class ProfileView2 extends TimelineView {
    /**
     * Created only when the more icon is tapped; it stays null until then.
     */
    UserOptionHandler optionHandler;
    /**
     * Can be replaced by the id carried in a loaded timeline.
     */
    long userId3;

    private String title;

    public ProfileView2(Context context, long userId, String title) {
        super(context);
        userId3 = userId;
        this.title = title;
    }

    @Override
    protected final void getLastUsedFilter() {
        // The presenter gets the id and title as they are at attach time.
        loadingIndicator = new JournalPresenter(context, userId3, title);
        loadingIndicator.attachView(this);
    }

    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        abTitleView.setVisibility(View.VISIBLE);
        abBackArrowNavigation.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(title)) {
            abTitleView.setText(title);
        }
        // Posts the icon setup through mainHandler, so it runs later on that handler's thread.
        postScrollReset();
    }

    private void postScrollReset() {
        // Zero or negative ids get no more icon; a later onTimelineLoaded with a positive id can
        // still add it, and each post sets a fresh click handler.
        if (userId3 > 0) {
            mainHandler.post(new MoreIconSetter(this));
        }
    }

    @Override
    protected final void getShotTaken() {
        super.getShotTaken();
        timelineAdapter.setScreen(Screen.JOURNAL);
    }

    @Override
    public final void onTimelineLoaded(List<TimeLineCard> newCards, TimeLineId timeLineId) {
        // Example: a loaded id of 42 replaces userId3 and posts the icon setup, while an id of 0
        // or a blank name leaves the current values.
        if (timeLineId != null) {
            if (timeLineId.getId() > 0L) {
                userId3 = timeLineId.getId();
                postScrollReset();
            }
            if (!TextUtils.isEmpty(timeLineId.getName())) {
                title = timeLineId.getName();
            }
        }
        // The fields are updated before the cards are passed on to the base class.
        super.onTimelineLoaded(newCards, timeLineId);
    }

    @Override
    public final void getBackCameraInSecondShot() {
        super.getBackCameraInSecondShot();
        // check if user is viewing personal profile
        if (userId3 == userId) {
            LinkShareManager linkShareManager = LinkShareManager.getInstance(context);
            linkShareManager.checkClipboardLink(context);
        }
    }

    @Override
    public final void onEvent(ActionSelectedEvent event) {
        // Profile options go only to optionHandler and are dropped if the more icon was never
        // tapped; any other action is passed to the base view.
        if (event.getAction() instanceof ProfileSelectedOptions) {
            if (optionHandler != null) {
                optionHandler.handleAction(event);
            }
        } else {
            super.onEvent(event);
        }
    }

    // refresh when the user's timeline was updated
    public final void onEvent(UserTimelineUpdatedEvent event) {
        // Sets the loading flag and the loading state in one step, so the timeline reloads with
        // the indicator shown.
        loading = true;
        setLoading(true);
    }

    // handles shot upload statuses
    public final void onEventMainThread(UploadStatusUpdatedEvent event) {
        // check if user is viewing personal profile
        if (userId3 == userId) {
            timelineAdapter.onUploadStatusUpdated(event);
        }
    }

    // handles social upload statuses
    public final void onEventMainThread(UploadLinkStatusUpdatedEvent event) {
        // check if user is viewing personal profile
        if (userId3 == userId) {
            timelineAdapter.onUploadLinkStatusUpdated(event);
        }
    }

    // shows the share dialog for the fetched link info
    public final void onEventMainThread(LinkInfoFetchEvent event) {
        // check if user is viewing personal profile
        if (userId3 == userId) {
            LinkShareManager linkShareManager = LinkShareManager.getInstance(context);
            linkShareManager.showShareDialog(context, event.getLinkInfo());
        }
    }

    // handles progress bar updates
    public final void onEventMainThread(UploadProgressUpdatedEvent event) {
        // check if user is viewing personal profile
        if (userId3 == userId) {
            timelineAdapter.onUploadProgressUpdated(event);
        }
    }
}

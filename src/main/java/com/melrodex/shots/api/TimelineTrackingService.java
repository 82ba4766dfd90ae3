/*
 * Reports timeline views to the App Indexing API. trackViewStart and trackViewEnd share one path:
 * a title and a deep-link URI are derived from the timeline id. When the Google API client is
 * available, both are sent as a view action, and AppIndexingResultCallback handles the result.
 * Nothing is sent for timeline types other than tag and user, for a missing client, or for an
 * empty title.
 */
package com.melrodex.shots.api;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.util.GoogleApiHelper;

public class TimelineTrackingService extends IntentService {

    static final String logTag = TimelineTrackingService.class.getSimpleName();

    GoogleApiHelper appIndexingClient;

    BuddyRepository buddyStore;

    public TimelineTrackingService() {
        super(logTag);
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        // nothing to handle here, tracking is done through the public methods
    }

    public final void trackViewStart(final TimeLineId timeLineId) {
        track(true, timeLineId);
    }

    public final void trackViewEnd(final TimeLineId timeLineId) {
        track(false, timeLineId);
    }

    /**
     * The title and URI are rebuilt from the id and the buddy store on every call rather than kept
     * from the start call. A start and its end therefore describe the same view only if that data
     * is unchanged in between.
     */
    private void track(final boolean isStart, final TimeLineId timeLineId) {
        String viewTitle = null;
        switch(timeLineId.getType()) {
            case Tag:
                viewTitle = "#" + timeLineId.getName();
                break;
            case User:
                BuddyWrapper buddy = null;
                // An id of zero means the buddy is looked up by username; any other id is used
                // directly.
                if(timeLineId.getId() == 0) {
                    buddy = buddyStore.findBuddyByUsername(timeLineId.getName());
                }
                else {
                    buddy = buddyStore.getBuddy(timeLineId.getId());
                }
                if (buddy != null) {
                    // Empty parts are skipped. For example, username u1, first name A and no last
                    // name give "@u1 A".
                    final StringBuilder titleBuilder = new StringBuilder("@" + buddy.getUsername());
                    if (!TextUtils.isEmpty(buddy.getFirstName())) {
                        titleBuilder.append(" ").append(buddy.getFirstName());
                    }
                    if (!TextUtils.isEmpty(buddy.getLastName())) {
                        titleBuilder.append(" ").append(buddy.getLastName());
                    }
                    viewTitle = titleBuilder.toString();
                }
                else {
                    android.support.v4.d.a_2.b(logTag, "Failed to load buddy for " + timeLineId);
                    viewTitle = "@" + timeLineId.getName();
                }
                break;
        }

        android.support.v4.d.a_2.b(logTag, "Tracking timeline view " + timeLineId);
        final Uri viewUri;
        switch (timeLineId.getType()) {
            case Tag:
                // A tag view links to the hashtag path by name, while a user view links by numeric
                // id.
                viewUri = Uri.parse(
                        "android-app://com.shots.android/shotsapp/open/hashtag/" + timeLineId.getName());
                break;
            case User:
                viewUri = Uri.parse("android-app://com.shots.android/shots/user/" + timeLineId.getId());
                break;
            default:
                viewUri = null;
        }
        GoogleApiClient apiClient = appIndexingClient.getClient();
        if (apiClient != null && !TextUtils.isEmpty(viewTitle) && viewUri != null) {
            final Action viewAction = Action.newAction("http://schema.org/ViewAction", viewTitle, viewUri);
            // Start and end build the same kind of action; only the API call differs, and the
            // callback is told which one was made.
            if (isStart) {
                AppIndex.AppIndexApi.start(apiClient, viewAction)
                        .setResultCallback(new AppIndexingResultCallback(this, true, viewTitle));
            }
            else {
                AppIndex.AppIndexApi.end(apiClient, viewAction)
                        .setResultCallback(new AppIndexingResultCallback(this, false, viewTitle));
            }
        }
    }
}

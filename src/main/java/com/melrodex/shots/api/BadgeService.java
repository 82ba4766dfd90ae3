package com.melrodex.shots.api;

import com.melrodex.shots.api.data.repo.greendao.BadgeDb;
import com.melrodex.shots.apiEvent.BadgeCountUpdatedEvent;
import com.melrodex.shots.apiModels.BadgeCount;
import com.melrodex.shots.apiModels.BadgeCountResponse;
import com.melrodex.shots.data.BadgeStore;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * Service that interacts with the shots API to keep track of the number of unseen
 * elements in the timeline, such as badges.
 */
public class BadgeService extends ApiIntentService {

    private static final String logTag2 = BadgeService.class.getSimpleName();

    BadgeStore badgeStore;

    protected BadgeService() {
        super(logTag2);
    }

    /*************************
     * Retrieving badge data *
     *************************/

    /**
     * Converts the {@link BadgeCountResponse} to business logic data and updates it.
     *
     * @param responseString Response string to convert.
     */
    public final void handleInitBadgeCounts(final String responseString) {
        // Applies a counters payload already in hand, with no network call, the same way as a
        // fetched one.
        final com.google.gson.Gson gson = new com.google.gson.Gson();
        BadgeCountResponse response = gson.fromJson(responseString,
                BadgeCountResponse.class);
        applyBadgeCounts(response.counters);
    }

    /**
     * Retrieve counters for the time line entries that the current user has not
     * seen yet.
     */
    public final void requestBadgeCounts() {
        // The call is asynchronous. The reply is applied later by BadgeCountCallback through
        // applyBadgeCounts.
        final RequestParams params = new RequestParams("/counters/get");
        final Map<String, String> allParams = serviceClient.buildParams(params, null);
        serviceClient.getApiInterface().getBadgeCounters(allParams, new BadgeCountCallback(this));
    }

    /**
     * Package-private so the callbacks can reach it. Null counts leave the store untouched and
     * post no event. The event follows the store update, so listeners read new values.
     */
    void applyBadgeCounts(final BadgeCount counts) {
        if (counts != null) {
            List<BadgeDb> badges = counts.getBadgeDbs();
            badgeStore.updateBadges(badges);
            EventBus.getDefault().post(new BadgeCountUpdatedEvent());
        }
    }

    /********************************
     * Resetting bader count number *
     ********************************/
    public final void resetBadgeCounters(final String badgetTyp) {
        final RequestParams params = new RequestParams("/counters/reset");
        // The reset reply also carries counters, and BadgeResetCallback applies them like a fetch.
        params.addParam("category", badgetTyp);
        final Map<String, String> allParams = serviceClient.buildParams(params, null);
        serviceClient.getApiInterface().resetBadgeCounters(allParams, new BadgeResetCallback(this));
    }
}

/*
 * Builds intents that start the generated BadgeService_. The action strings equal BadgeService
 * method names, and one string extra holds the argument: either a raw counter response to apply or
 * a badge category to reset.
 */
package com.melrodex.shots.api;

import android.content.Context;

public final class BadgeServiceBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<BadgeServiceBuilder> {

    public BadgeServiceBuilder(final Context context) {
        super(context, BadgeService_.class);
    }

    public BadgeServiceBuilder initBadgeCounts(final String response) {
        action("handleInitBadgeCounts");
        super.extra("initBadgeCountsResponse", response);
        return this;
    }

    public BadgeServiceBuilder resetBadgeCountsBy(final String category) {
        action("resetBadgeCounters");
        super.extra("badgeType", category);
        return this;
    }
}

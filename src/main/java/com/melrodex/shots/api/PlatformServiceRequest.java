/*
 * Builds an intent for PlatformService_ with the "importFriends" action and the import type under
 * the "importType" extra, and returns the builder for chaining before the service is started.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.model.FriendsImportType;

public final class PlatformServiceRequest extends org.androidannotations.api.builder.ServiceIntentBuilder<PlatformServiceRequest> {
    public PlatformServiceRequest(Context context) {
        super(context, PlatformService_.class);
    }

    public final PlatformServiceRequest importFriends(FriendsImportType friendsImportType) {
        action("importFriends");
        extra("importType", friendsImportType);
        return this;
    }
}

/*
 * Builds intents for InstagramService_, one per entry point. Each sets an action matching the
 * service method name, puts the Instagram token under "token" and returns the builder for
 * chaining.
 */
package com.melrodex.shots.api;

import android.content.Context;

public final class InstagramServiceBuilder extends org.androidannotations.api.builder.ServiceIntentBuilder<InstagramServiceBuilder> {

    public InstagramServiceBuilder(Context context) {
        super(context, InstagramService_.class);
    }

    public final InstagramServiceBuilder followShots(String token) {
        super.action("followShots");
        super.extra("token", token);
        return this;
    }

    public final InstagramServiceBuilder loadIdAndImportFriends(String token) {
        super.action("loadIdAndImportFriends");
        super.extra("token", token);
        return this;
    }

    public final InstagramServiceBuilder loadIdAndImportAccount(String token) {
        super.action("loadIdAndImportAccount");
        super.extra("token", token);
        return this;
    }

    /**
     * Only this action also carries the Instagram user id, under "userId".
     */
    public final InstagramServiceBuilder importFriends(String token, long userId) {
        super.action("importFriends");
        super.extra("token", token);
        super.extra("userId", userId);
        return this;
    }
}

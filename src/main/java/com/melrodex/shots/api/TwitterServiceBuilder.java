/*
 * Both methods set the action and then the extras on one intent and return the builder for
 * chaining. Calling both on one builder keeps only the later action, but the extras from both
 * calls stay on the intent.
 */
package com.melrodex.shots.api;

import android.content.Context;

import com.melrodex.shots.model.TwitterAccount;

import org.androidannotations.api.builder.ServiceIntentBuilder;

/**
 * Builds intents that target TwitterService_, with the action names and extra keys it reads.
 */
public final class TwitterServiceBuilder extends ServiceIntentBuilder<TwitterServiceBuilder> {

    public TwitterServiceBuilder(Context context) {
        super(context, TwitterService_.class);
    }

    public final TwitterServiceBuilder login(String username, String password, boolean followShotsInTwitter) {
        action("login");
        extra("username", username);
        extra("password", password);
        // followShotsInTwitter is stored as a boolean extra, so the service must read it with the
        // same key and type.
        extra("followShotsInTwitter", followShotsInTwitter);
        return this;
    }

    public final TwitterServiceBuilder linkTwitterAccount(TwitterAccount twitterAccount) {
        action("linkTwitterAccount");
        extra("twitterAccount", twitterAccount);
        return this;
    }
}

/*
 * Fluent builder for intents that start the generated PushNotificationService_ service. Each
 * method sets the intent action that names one operation, adds its argument as an extra and
 * returns the builder for chaining. Each call replaces the action, so only the last action method
 * called before the service starts takes effect. Extras added by earlier calls stay on the intent.
 */
package com.melrodex.shots.api;

import android.content.Context;

public final class PushNotificationServiceBuilder
        extends org.androidannotations.api.builder.ServiceIntentBuilder<PushNotificationServiceBuilder> {

    public PushNotificationServiceBuilder(Context context) {
        super(context, PushNotificationService_.class);
    }

    public final PushNotificationServiceBuilder subscribe(long userId) {
        action("setSubscribeTo");
        // subscribe and unsubscribe both use the user_id key, and every setter below uses the
        // value key, holding a String or an int depending on the method.
        super.extra("user_id", userId);
        return this;
    }

    public final PushNotificationServiceBuilder getSettings() {
        action("getPushNotificationsSettings");
        return this;
    }

    public final PushNotificationServiceBuilder unsubscribe(long userId) {
        action("setUnSubscribeTo");
        super.extra("user_id", userId);
        return this;
    }

    public final PushNotificationServiceBuilder setNewFriendsMode(String value) {
        action("setNewFriendsMode");
        super.extra("value", value);
        return this;
    }

    public final PushNotificationServiceBuilder setChatUserTyping(int value) {
        action("setChatUserTyping");
        super.extra("value", value);
        return this;
    }

    public final PushNotificationServiceBuilder setPush(int value) {
        action("setPush");
        super.extra("value", value);
        return this;
    }

    public final PushNotificationServiceBuilder setChatAlert(int value) {
        action("setChatAlert");
        super.extra("value", value);
        return this;
    }

    public final PushNotificationServiceBuilder setLikesMode(String value) {
        action("setLikesMode");
        super.extra("value", value);
        return this;
    }
}

package com.melrodex.shots.api;

import android.content.Context;

/**
 * Builds the start request for PushNotificationService_. Each method names one service action and
 * attaches at most one argument.
 */
public final class PushNotificationServiceBuilder
        extends org.androidannotations.a.a.e<PushNotificationServiceBuilder> {

    public PushNotificationServiceBuilder(Context context) {
        super(context, PushNotificationService_.class);
    }

    public final PushNotificationServiceBuilder subscribe(long userId) {
        d("setSubscribeTo");
        // The id is attached as a long under "user_id"; subscribe and unsubscribe use the same
        // key.
        super.b("user_id", userId);
        return this;
    }

    public final PushNotificationServiceBuilder getSettings() {
        d("getPushNotificationsSettings");
        return this;
    }

    public final PushNotificationServiceBuilder unsubscribe(long userId) {
        d("setUnSubscribeTo");
        super.b("user_id", userId);
        return this;
    }

    public final PushNotificationServiceBuilder setNewFriendsMode(String value) {
        d("setNewFriendsMode");
        // String and int settings all share the key "value"; the named action determines which
        // type is expected.
        super.a("value", value);
        return this;
    }

    public final PushNotificationServiceBuilder setChatUserTyping(int value) {
        d("setChatUserTyping");
        super.a("value", value);
        return this;
    }

    public final PushNotificationServiceBuilder setPush(int value) {
        d("setPush");
        super.a("value", value);
        return this;
    }

    public final PushNotificationServiceBuilder setChatAlert(int value) {
        d("setChatAlert");
        super.a("value", value);
        return this;
    }

    public final PushNotificationServiceBuilder setLikesMode(String value) {
        d("setLikesMode");
        super.a("value", value);
        return this;
    }
}

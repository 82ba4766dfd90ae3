/*
 * Drives the app's push handling end to end under Robolectric. Each test broadcasts a GCM RECEIVE
 * intent carrying "body" and "args" extras. It then runs started services through
 * PushTest.runServicesUntil until the shadow NotificationManager records a notification. The
 * follow-request test first builds the state the push refers to: ann is private, bob has followed
 * her, and ann is signed in again. It then fires the notification's first action and polls
 * AppDriver's server until the follow is recorded.
 */
package com.melrodex.shots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.model.BuddyWrapper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push as the host delivers it: an intent to the app's receiver; then its notification's action. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private AppDriver app;
    private Application context;

    @Before
    public void startServer() throws Exception {
        app = new AppDriver();
        context = RuntimeEnvironment.getApplication();
        // Every test starts from a device with an Android ID, set before any service runs, because
        // Robolectric reports none until one is put.
        PushTest.deviceHasAnId(context);
    }

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void aChatMessagePushShowsANotificationInTheBackground() throws Exception {
        // The category is the app's package name, so the broadcast matches a receiver filtered on
        // this package; "args" is a JSON array whose first element tags the push kind, and whose
        // second element is an object of its fields.
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(context.getPackageName())
                .putExtra("body", "bob: lunch?")
                .putExtra("args", "[\"m\",{\"recipient\":1001}]"));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted from service work that may finish on another thread, so
        // services are rerun until the list is non-empty or 20 s pass; the assert then reads
        // EXTRA_TEXT of the first one.
        PushTest.runServicesUntil(context, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        assertEquals("bob: lunch?", shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aFollowRequestPushShowsANotificationWhoseAcceptActionAcceptsIt() throws Exception {
        // ann is made private while she is the current user, before bob signs up; signUp switches
        // the cached current user to the new account, so the follow below is made as bob.
        long ann = PushTest.signUp(context, "ann");
        UserService_.newBuilder(context).setPrivate(true).start();
        PushTest.runServices(context);
        long bob = PushTest.signUp(context, "bob");
        // follow is called on the repository's buddy object, so ann must first be loaded into the
        // buddy repository; the wait polls until getBuddy returns her.
        BuddyWrapper.updateUser(ann, context, false, 0, "");
        PushTest.runServicesUntil(context, () -> BuddyRepositoryImpl.getInstance(context).getBuddy(ann) != null);
        BuddyRepositoryImpl.getInstance(context).getBuddy(ann).follow(null);
        PushTest.runServices(context);
        // Logging back in as ann makes her the cached current user again; the wait checks the user
        // id, not just that the login service ran.
        UserService_.newBuilder(context).login("ann", "secret1", null).start();
        PushTest.runServicesUntil(context, () -> SingletonCurrentUserRepository.getInstance(context).getCachedUser().getUserId() == ann);

        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(context.getPackageName())
                .putExtra("body", "bob wants to follow you")
                .putExtra("args", "[\"ur\",{\"request_user_id\":" + bob + "}]"));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PushTest.runServicesUntil(context, () -> !shadowOf(notifications).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("bob wants to follow you", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The first action is taken as Accept and checked by its title; send() fires its
        // PendingIntent as a tap would, and the server is then polled until bob follows ann.
        Notification.Action accept = shown.get(0).actions[0];
        assertEquals("Accept", accept.title.toString());
        accept.actionIntent.send();
        PushTest.runServicesUntil(context, () -> app.server.follows("bob", "ann"));
        assertTrue(app.server.follows("bob", "ann"));
    }
}

/*
 * Checks that a link shared by a followed user shows as a link card in the home feed, and holds
 * helpers that AvatarChangeTest and LikeTest import. signUp fills the account preferences and
 * calls the sign-up and init services on created instances. runServices drains queued
 * intent-service starts and calls onHandleIntent on each. annFollowsBobWhoSharedALink chains these
 * so that bob's link upload and ann's follow reach the server. card polls until a text shows and
 * returns the feed row holding it.
 */
package com.melrodex.shots.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.api.InitService_;
import com.melrodex.shots.api.LikeService_;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.data.UploadManagerSingleton;
import com.melrodex.shots.model.FlowTarget;
import com.melrodex.shots.model.UploadingLink;
import com.shots.android.R;

import java.time.Duration;
import java.util.List;
import com.melrodex.shots.api.SignupService_;
import com.melrodex.shots.data.AccountPreferencesProvider;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home feed: a followed user's shared link shows as a link card; helpers the other job tests share. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    private AppDriver app;

    @Before
    public void startServer() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    /** Signs a new user up through the app's sign-up service and runs init; returns the user's id. */
    public static long signUp(String name) {
        Application context = RuntimeEnvironment.getApplication();
        // A device has an Android ID; Robolectric's is empty.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The name, password and email go into the account preferences, and the sign-up service
        // runs after them.
        AccountPreferencesProvider form = AccountPreferencesProvider.getInstance(context);
        form.setUsername(name);
        form.setPassword("secret1");
        form.setEmail(name + "@example.org");
        // The services are created and their methods called directly rather than through a queued
        // start.
        Robolectric.buildService(SignupService_.class).create().get().createUser();
        AppDriver.settle();
        Robolectric.buildService(InitService_.class).create().get().initAppSetting();
        AppDriver.settle();
        // The id is read from the current-user cache. After signUp("bob") and then signUp("ann"),
        // ann is the current user.
        return SingletonCurrentUserRepository.getInstance(context).getCachedUser().getUserId();
    }

    /** Runs the app's started intent services, as the system would, until none is left. */
    @SuppressWarnings("unchecked")
    public static void runServices() throws Exception {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Every started intent must resolve against the manifest; an unregistered service
            // fails the test here.
            assertNotNull("not in the manifest: " + intent, RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0));
            Class<?> found = Class.forName(intent.getComponent().getClassName());
            // Queued starts of services that are not IntentService subclasses are taken off the
            // queue and skipped.
            if (!IntentService.class.isAssignableFrom(found)) {
                continue;
            }
            Class<? extends IntentService> type = (Class<? extends IntentService>) found;
            IntentService service = Robolectric.buildService(type, intent).create().get();
            // getMethod finds only public methods, so the service class must expose onHandleIntent
            // as public. The invocation does the work on this thread instead of on the
            // IntentService worker.
            type.getMethod("onHandleIntent", Intent.class).invoke(service, intent);
            AppDriver.settle();
        }
    }

    /** Bob shares a link; Ann signs up, opens Bob's profile and follows him. Returns Bob's id. */
    static long annFollowsBobWhoSharedALink() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        long bob = signUp("bob");
        // The upload is queued while bob is still the current user from the first signUp.
        UploadManagerSingleton.getInstance(context).addLinkUpload(UploadingLink.create("http://example.com/cats"));
        runServices();
        signUp("ann");
        runServices();
        // ann loads bob's user before following, so the buddy repository holds bob when getBuddy
        // is called.
        UserService_.newBuilder(context).loadUserWithOptions(bob, false, 0, null).start();
        runServices();
        BuddyRepositoryImpl.getInstance(context).getBuddy(bob).follow(null);
        runServices();
        return bob;
    }

    /** The card in the home pager's feed that shows this text. */
    static View card(Activity home, String text) {
        // Lets the feeds lay out their new cards, for at most 20 s.
        View view = find(home.getWindow().getDecorView(), text);
        // Polls for up to 20000 ms of wall time. Each round settles the app and moves the main
        // looper's clock forward one second, so delayed posts due in that time run.
        for (long end = System.currentTimeMillis() + 20000; view == null && System.currentTimeMillis() < end; view = find(home.getWindow().getDecorView(), text)) {
            AppDriver.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Climbs from the text view to the ancestor whose parent is a RecyclerView, which is the
        // card row. The null check below covers a text that never appeared.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("no card with \"" + text + "\": " + AppDriver.texts(home));
        }
        return view;
    }

    private static View find(View view, String text) {
        return AppDriver.find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    static Activity openHome() throws Exception {
        Activity home = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        AppDriver.settle();
        runServices();
        return home;
    }

    @Test
    public void aFollowedUsersLinkShowsAsALinkCardInTheFriendsFeed() throws Exception {
        long bob = annFollowsBobWhoSharedALink();
        assertTrue(BuddyRepositoryImpl.getInstance(RuntimeEnvironment.getApplication()).getBuddy(bob).getBuddy().isFriend());

        View card = card(openHome(), "bob shared a link");
        RecyclerView feed = (RecyclerView) card.getParent();
        // bob's link is the only post, so the card is expected at adapter position 0.
        TimeLineCard shown = ((TimeLineAdapter) feed.getAdapter()).getCard(0);
        assertEquals(TimeLineCard.TimeLineCardType.LINK_CARD, shown.getCardType());
        // The shared URL is expected in the post's category field.
        assertEquals("http://example.com/cats", shown.getPost().getCategory());
    }
}

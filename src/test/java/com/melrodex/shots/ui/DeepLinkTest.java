package com.melrodex.shots.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.google.gson.JsonParser;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.AppDriver;
import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.data.BuddyRepositoryImpl;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.signup.WelcomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shots link opened from outside (DeepLinkHandler): the start screen takes it and opens the user's profile or the post; a referrer a link names is followed. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        ui = new UiFixture();
    }

    @After
    public void stopServer() throws Exception {
        ui.stop();
    }

    @Test
    public void aUserLinkOpensTheProfile() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        Activity shots = open("shotsapp://open/user/" + leo[1]);
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Leo"));
    }

    @Test
    public void aPostLinkOpensThePost() throws Exception {
        String photo = ui.post(ui.maya, "media/upload/photo", "photoFile", "jpeg", "caption", "Sunset");
        Activity shots = open("shots://post/" + JsonParser.parseString(photo).getAsJsonObject().get("photo_id").getAsString());
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Sunset"));
    }

    @Test
    public void aUserLinkFromAnAppNamedByItsPackageOpensTheProfile() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // The system names the app that sent the link by its package, with no scheme.
        Activity shots = open(new Intent(Intent.ACTION_VIEW, Uri.parse("shotsapp://open/user/" + leo[1]))
                .putExtra(Intent.EXTRA_REFERRER_NAME, "com.example.app"));
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Leo"));
    }

    /** A referrer kept from a link (BranchCallback) and not stored on this device is loaded, then followed, when a screen opens. */
    @Test
    public void aReferrerNotStoredYetIsFollowedWhenAScreenOpens() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        long leoId = Long.parseLong(leo[1]);
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        preferences.getSenderIdFromBranchIo().put(leoId);
        // The device's store outlives a test: a user of this id that an earlier test kept goes.
        BuddyRepositoryImpl buddies = BuddyRepositoryImpl.getInstance(RuntimeEnvironment.getApplication());
        BuddyWrapper kept = buddies.getBuddy(leoId);
        if (kept != null) {
            buddies.delete(kept.getBuddy());
        }
        Robolectric.buildActivity(WelcomeActivity_.class).setup();
        ui.runServices();
        assertEquals(0L, (long) preferences.getSenderIdFromBranchIo().get());
        String followers = ui.post(leo, "user/followers", "request_user_id", leo[1]);
        assertTrue(followers, followers.contains("\"id\":" + ui.maya[1]));
    }

    /** The screen a link opens, as a browser hands it to the activity whose manifest filter takes it. */
    private Activity open(String link) {
        return open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    private Activity open(Intent view) {
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo;
        assertEquals(WelcomeActivity_.class.getName(), target.name);
        view.setClassName(target.packageName, target.name);
        Activity shots = AppDriver.next(AppDriver.open(view));
        ui.runServices();
        return shots;
    }
}

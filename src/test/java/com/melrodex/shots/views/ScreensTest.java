/*
 * Robolectric tests that start the app at its launcher, move into ShotsActivity, attach one screen
 * through the EventBus and then act on that screen as a user would. The private open helper runs
 * this start-up path: WelcomeActivity_, then the activity it starts, then an AttachScreenEvent,
 * with ui.runServices after each step. The tests set up data through ui.post, click and type into
 * views, and then check the result either on screen or by asking the backend again through
 * ui.post. Each test builds its own UiFixture and stops it afterwards.
 */
package com.melrodex.shots.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.signup.WelcomeActivity_;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import com.google.gson.JsonParser;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The in-app screens, each opened from ShotsActivity by a signed-in user against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Rebuilt before every test; the password test types secret1 as the current password of its
     * maya account.
     */
    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        ui = new UiFixture();
    }

    @After
    public void stopServer() throws ReflectiveOperationException {
        ui.stop();
    }

    /** Starts the app at its launcher as the signed-in user, then opens the screen in ShotsActivity. */
    private Activity open(Screen screen) {
        // Robolectric's setup() drives the launcher activity through create, start and resume
        // until it is visible; the activity it then starts is read with AppDriver.next.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        ui.runServices();
        Activity shots = AppDriver.next(welcome);
        // Fails here, before any screen is attached, if the launcher started some other activity.
        assertTrue(shots instanceof ShotsActivity);
        ui.runServices();
        // greenrobot's EventBus delivers a post only to subscribers registered at that moment, so
        // the event is posted only once ShotsActivity is up and running.
        EventBus.getDefault().post(new AttachScreenEvent(screen));
        ui.runServices();
        return shots;
    }

    @Test
    public void homeFeedShowsAPostOfAFollowedUser() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // leo posts first, and then maya adds leo, so leo's caption is expected in the feed that
        // Screen.FIRST shows.
        ui.post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Sunset at the pier");
        ui.post(ui.maya, "friends/add", "friend_id", leo[1]);
        Activity shots = open(Screen.FIRST);
        List<String> texts = AppDriver.texts(shots);
        assertTrue(texts.toString(), texts.contains("Sunset at the pier"));
    }

    @Test
    public void followAndUnfollowFromAUsersProfile() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        ui.post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Morning run");
        // The profile screen takes a name and an id; leo's caption showing proves that the
        // profile's posts have loaded.
        Activity shots = open(new Screen(5, "leo", Long.parseLong(leo[1])));
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Morning run"));
        // "Add" is the follow button's label; after the click, maya's following list on the
        // backend must name leo.
        AppDriver.click(shots, "Add");
        ui.runServices();
        // Matches the raw JSON text "username":"leo" exactly, so a reply formatted with spaces
        // after the colon would not match.
        assertTrue(ui.post(ui.maya, "user/following").contains("\"username\":\"leo\""));
        // The button now reads "Added"; tapping it opens a list dialog.
        AppDriver.click(shots, "Added");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // Unfollow
        ui.runServices();
        // The label must return to "Add", and the backend must no longer list leo.
        assertTrue(AppDriver.texts(shots).contains("Add"));
        assertFalse(ui.post(ui.maya, "user/following").contains("\"username\":\"leo\""));
    }

    @Test
    public void likeASinglePost() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        String postId = JsonParser.parseString(ui.post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Morning run"))
                .getAsJsonObject().get("photo_id").getAsString();
        Activity shots = open(new Screen(13, Long.parseLong(postId)));
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Morning run"));
        // On another user's post, the react_holder tap leads to an emoji choice; AppDriver.settle
        // runs before the emoji is looked up by its text.
        shots.findViewById(R.id.react_holder).performClick();
        AppDriver.settle();
        AppDriver.click(shots, "\uD83D\uDE02");
        ui.runServices();
        // leo, the owner of the post, asks like/list and expects maya among those who liked it.
        assertTrue(ui.post(leo, "like/list", "resource_id", postId).contains("\"username\":\"maya\""));
    }

    @Test
    public void theLikersOfOwnPost() throws Exception {
        String postId = JsonParser.parseString(ui.post(ui.maya, "media/upload/photo", "photoFile", "jpeg", "caption", "Morning run"))
                .getAsJsonObject().get("photo_id").getAsString();
        // leo reacts to maya's photo with the emoji; maya then opens her own post.
        ui.post(ui.signUp("leo", "Leo"), "like/on", "resource_id", postId, "emoji", "\uD83D\uDE02");
        Activity shots = open(new Screen(13, Long.parseLong(postId)));
        // On her own post, the same react_holder tap is expected to list who reacted, leo
        // included.
        shots.findViewById(R.id.react_holder).performClick();
        ui.runServices();
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("leo"));
    }

    /**
     * Sets the text directly rather than sending key events; TextView.setText still calls any
     * attached TextWatchers, and the search test depends on that to start its query.
     */
    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    @Test
    public void editTheProfileFromSettings() throws Exception {
        Activity shots = open(new Screen(15, 0L));
        AppDriver.click(shots, "Edit profile");
        // The bio is typed after "Edit profile" opens the form, and the saved value is checked
        // through user/load.
        type(shots, R.id.user_bio, "Runs at dawn");
        AppDriver.click(shots, "Save");
        ui.runServices();
        assertTrue(ui.post(ui.maya, "user/load", "request_user_id", ui.maya[1]).contains("\"bio\":\"Runs at dawn\""));
    }

    @Test
    public void changeThePassword() throws Exception {
        Activity shots = open(new Screen(17, 0L));
        // First round, with a wrong current password: a custom toast is expected, and its
        // toast_text view carries the error.
        type(shots, R.id.current_password, "wrong1");
        type(shots, R.id.new_password, "secret2");
        type(shots, R.id.new_password_again, "secret2");
        AppDriver.click(shots, "Save");
        ui.runServices();
        assertEquals("Current password does not match",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
        // All three fields are typed again, so the second round does not depend on what the first
        // left in them.
        type(shots, R.id.current_password, "secret1");
        type(shots, R.id.new_password, "secret2");
        type(shots, R.id.new_password_again, "secret2");
        AppDriver.click(shots, "Save");
        ui.runServices();
        // Signs in with no user argument and the new password; the change counts only if the login
        // reply says success.
        assertTrue(ui.post("user/login", "username", "maya", "password", "secret2").contains("\"status\":\"success\""));
    }

    @Test
    public void theUsersWhoAddedMe() throws Exception {
        ui.post(ui.signUp("leo", "Leo"), "friends/add", "friend_id", ui.maya[1]);
        // Opened with maya's name and id, after leo has added maya.
        Activity shots = open(new Screen(8, "maya", Long.parseLong(ui.maya[1])));
        // Each load replaces the stored followers: leo is listed once.
        assertEquals(AppDriver.texts(shots).toString(), 1, Collections.frequency(AppDriver.texts(shots), "leo"));
    }

    @Test
    public void searchForAUser() throws Exception {
        ui.signUp("leo", "Leo");
        Activity shots = open(new Screen(31, 0L));
        // "le", a prefix of leo, is typed; the following ui.runServices lets the search that
        // setText started run.
        type(shots, R.id.buddy_search_field, "le");
        ui.runServices();
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("leo"));
    }

    @Test
    public void postsUnderAHashtag() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        ui.post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Cold water #swim");
        ui.post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Lunch");
        Screen hashtag = new Screen(33, 0L);
        // key holds the tag without its '#'; only the caption with #swim is expected, and "Lunch"
        // must not appear.
        hashtag.key = "swim";
        Activity shots = open(hashtag);
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Cold water #swim"));
        assertFalse(AppDriver.texts(shots).contains("Lunch"));
    }
}

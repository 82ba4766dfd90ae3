/*
 * Robolectric tests that set up accounts, follows, likes, uploads and chat threads through
 * ui.post, open one screen with ui.open and then read the texts that screen renders. Each test
 * builds its own UiFixture in signIn and stops it in stop. The two clickRow overloads find a row
 * by its text and tap it. upload makes the photo post that several tests use as the thing liked,
 * replied to or fetched. The expected texts come only from what each test set up before opening
 * its screen.
 */
package com.melrodex.shots.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.api.InitService_;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** More in-app screens, each opened from ShotsActivity by the signed-in "maya" against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    /**
     * Rebuilt before every test; its maya array is the signed-in account, and index 1 holds that
     * account's numeric user id.
     */
    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        ui = new UiFixture();
    }

    @After
    public void stop() throws Exception {
        ui.stop();
    }

    /**
     * The whole text list is the failure message, so a failed assertion prints everything the
     * screen rendered.
     */
    private static void assertShows(Activity activity, String text) {
        List<String> texts = AppDriver.texts(activity);
        assertTrue(texts.toString(), texts.contains(text));
    }

    /** Clicks the list row that shows this text (the row, not its label, takes the click). */
    private void clickRow(Activity activity, String text) {
        // The search starts at the window's decor view, so the whole activity window is covered;
        // the boolean result is dropped, and a row that is not found only fails at the next
        // assertion.
        clickRow(activity.getWindow().getDecorView(), text);
        // Runs right after the click, because every caller asserts on the screen as soon as
        // clickRow returns.
        ui.runServices();
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given one;
     * contentEquals compares against the CharSequence, so styled text matches too. Returning true
     * ends the loop in every parent frame, so only the first match is clicked.
     */
    private static boolean clickRow(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Climbs from the label to the nearest ancestor with an OnClickListener, which takes
            // the click; the label itself is used when it has a listener.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        // The loop condition also guards leaf views: for a view that is not a ViewGroup it runs
        // zero times, and the method returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickRow(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A photo "Morning run" the user posts (with the given fields too); its id. */
    private String upload(String[] user, String... pairs) throws Exception {
        // The four fixed fields go first and the caller's pairs follow them. For pairs
        // {"reactto_id", "12"}, all becomes {"photoFile", "jpeg", "caption", "Morning run",
        // "reactto_id", "12"}, which has length 2 + 4 = 6.
        String[] all = new String[pairs.length + 4];
        System.arraycopy(new String[] {"photoFile", "jpeg", "caption", "Morning run"}, 0, all, 0, 4);
        System.arraycopy(pairs, 0, all, 4, pairs.length);
        // Reads photo_id from the JSON reply; if the reply lacks it, Gson's get returns null and
        // the test fails with a NullPointerException.
        return JsonParser.parseString(ui.post(user, "media/upload/photo", all)).getAsJsonObject().get("photo_id").getAsString();
    }

    @Test
    public void theUsersIAdded() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // leo[1] is leo's user id, the same slot that the maya array uses.
        ui.post(ui.maya, "friends/add", "friend_id", leo[1]);
        // Opened with maya's name and id; leo, whom maya has just added, is expected among the
        // texts.
        Activity shots = ui.open(new Screen(7, "maya", Long.parseLong(ui.maya[1])));
        assertShows(shots, "leo");
    }

    @Test
    public void newsThenMoreRecommendedUsers() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        ui.post(leo, "friends/add", "friend_id", ui.maya[1]);
        // upload(ui.maya) runs first because it is an argument; leo's like then gives the news a
        // like item next to the add item.
        ui.post(leo, "like/on", "resource_id", upload(ui.maya), "emoji", "\uD83D\uDE02");
        ui.signUp("ana", "Ana");
        ui.signUp("bob", "Bob");
        Activity shots = ui.open(new Screen(9, 0L));
        // Both news strings end in a space. texts.contains matches whole strings only, so the
        // trailing space must stay.
        assertShows(shots, "leo added you ");
        assertShows(shots, "leo liked your shot ");
        // Two of the three recommended users show; the row under them opens all of them.
        assertFalse(AppDriver.texts(shots).contains("bob"));
        // The row is found by its "More" label; after the tap, the screen is expected to read
        // "Recommended" and to list bob.
        clickRow(shots, "More");
        assertShows(shots, "Recommended");
        assertShows(shots, "bob");
    }

    @Test
    public void replyShotsFromTheNews() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // The inner upload(ui.maya) runs first, and its id goes in as reactto_id, so leo's photo
        // is posted as a reply to maya's.
        upload(leo, "reactto_id", upload(ui.maya));
        // The app's start-up call brings the backend's config, which turns the reply shots row on.
        InitService_.intent(RuntimeEnvironment.getApplication()).initAppSetting().start();
        Activity shots = ui.open(new Screen(9, 0L));
        clickRow(shots, "Reply shots");
        // The reply appears only after the "Reply shots" row has been tapped.
        assertShows(shots, "leo replied to your shot ");
        // The row tells the reply's age: seconds, for one just made.
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).stream().anyMatch(text -> text.matches("\\d+s")));
    }

    @Test
    public void quickAdd() throws Exception {
        ui.signUp("leo", "Leo");
        // leo only signs up, and neither account follows the other, yet leo is expected on this
        // screen.
        Activity shots = ui.open(new Screen(25, 0L));
        assertShows(shots, "leo");
    }

    @Test
    public void archivedChats() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        String sent = ui.post(leo, "messaging3/send", "recipient", ui.maya[1], "msg", "Hi there");
        // The thread id sits under message_item in the send reply; maya needs it to archive the
        // thread.
        String thread = JsonParser.parseString(sent).getAsJsonObject().getAsJsonObject("message_item").get("thread_id").getAsString();
        // State "1" archives the thread; the screen opened next is expected to list leo for it.
        ui.post(ui.maya, "messaging3/archive_thread", "thread_id", thread, "state", "1");
        Activity shots = ui.open(new Screen(34, 0L));
        assertShows(shots, "leo");
    }

    @Test
    public void fetchedPost() throws Exception {
        // The post belongs to leo, not to the viewer; its id is parsed to a long for the Screen
        // argument, and "Morning run" is upload's fixed caption.
        String postId = upload(ui.signUp("leo", "Leo"));
        Activity shots = ui.open(new Screen(43, Long.parseLong(postId)));
        assertShows(shots, "Morning run");
    }
}

/*
 * Drives Maya's home feed cards. A shot upload refused once shows a failed-upload card, whose
 * retry posts the shot and whose cancel drops it. A forwarded link refused the same way is retried
 * from its card, and a reaction is set and then removed. Each test waits with layOut and reads the
 * results back from the server's lists through ui.post.
 */
package com.melrodex.shots.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.api.InitService_;
import com.melrodex.shots.model.ShotCategory;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.views.holders.UploadCardViewHolder;
import com.shots.android.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home feed's cards: a refused upload retried or cancelled from its card, a link forwarded, a reaction taken back. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        ui = new UiFixture();
        // The app's sign-in starts it (ShotsApplication.signIn): it brings the reaction emojis.
        InitService_.intent(RuntimeEnvironment.getApplication()).initAppSetting().start();
        // Running the started services here lets the init service finish before any test opens a
        // screen.
        ui.runServices();
    }

    @After
    public void stop() throws Exception {
        ui.app.stop();
    }

    /** Maya shares a shot that the backend refuses once; the home feed shows its upload card. */
    private Activity refusedUpload() throws Exception {
        Activity home = ui.open(Screen.FIRST);
        // Only one upload is refused, so the later retry goes through.
        ui.app.server.refuseUploads(1);
        Bitmap shot = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // As the camera's preview saves a shot it shares.
        long me = Long.parseLong(ui.maya[1]);
        ShotCaptureSingleton.getInstance(home).saveShot(new UploadFile(null, null, null, "at the pier", "", -1, -1, 0f, 0, me,
                null, false, false, 0, 0, null, new ShotCategory(), new ShotCategory(), false, 0, 64, 64), shot);
        // The retry button showing is the sign that the refused upload has reached its card.
        layOut(() -> UiFixture.shows(home, R.id.uploading_retry_failed));
        return home;
    }

    private interface Check {
        boolean holds() throws Exception;
    }

    /** Runs the started services until the check holds, for at most 20 s: the feed reads an upload from its store on a thread of its own, then lays its card out. */
    private void layOut(Check laidOut) throws Exception {
        // The check runs before each round, so one that already holds returns at once. After 20 s
        // of wall time the loop gives up quietly, and the caller's asserts report the failure.
        for (long end = System.currentTimeMillis() + 20000; !laidOut.holds() && System.currentTimeMillis() < end; ) {
            ui.runServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static View uploadCard(View view) {
        // Returns the first shown view tagged TAG5, or null once no upload card is on screen.
        return AppDriver.find(view, v -> UploadCardViewHolder.TAG5.equals(v.getTag()) && v.isShown());
    }

    /** The captions in Maya's home feed at the stand-in. */
    private String posts() throws Exception {
        StringBuilder captions = new StringBuilder();
        // Joins the captions of the feed items' resources, each with a trailing semicolon. One
        // post captioned at the pier gives "at the pier;", and an empty feed gives the empty
        // string. Items without a resource or caption add nothing.
        for (JsonElement item : JsonParser.parseString(ui.post(ui.maya, "lists/hybrid")).getAsJsonObject().getAsJsonArray("items")) {
            JsonObject post = item.getAsJsonObject().getAsJsonObject("resource");
            if (post != null && post.has("caption")) {
                captions.append(post.get("caption").getAsString()).append(';');
            }
        }
        return captions.toString();
    }

    @Test
    public void aRefusedUploadIsRetriedFromItsCardAndPosted() throws Exception {
        Activity home = refusedUpload();
        View card = uploadCard(home.getWindow().getDecorView());
        assertNotNull("no upload card", card);
        assertEquals(View.VISIBLE, card.findViewById(R.id.uploading_failed_layout).getVisibility());
        assertEquals("", posts());

        card.findViewById(R.id.uploading_retry_failed).performClick();
        // Waits for both the card to leave and a post to arrive, since the two need not happen in
        // the same round.
        layOut(() -> uploadCard(home.getWindow().getDecorView()) == null && !posts().isEmpty());
        // Exact equality also shows the shot was posted once; a double post would read "at the
        // pier;at the pier;".
        assertEquals("at the pier;", posts());
        assertNull(uploadCard(home.getWindow().getDecorView()));
    }

    @Test
    public void aRefusedUploadIsCancelledFromItsCard() throws Exception {
        Activity home = refusedUpload();
        uploadCard(home.getWindow().getDecorView()).findViewById(R.id.uploading_cancel_failed).performClick();
        layOut(() -> uploadCard(home.getWindow().getDecorView()) == null);
        assertNull(uploadCard(home.getWindow().getDecorView()));
        assertEquals("", posts());
    }

    /** Leo shares a link and Maya follows him; her home feed shows his link card. */
    private Activity leosLinkInMayasFeed() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        ui.post(leo, "media/link/upload", "linkUrl", "http://example.com/cats", "uuid", "c47");
        ui.post(ui.maya, "friends/add", "friend_id", leo[1]);
        Activity home = ui.open(Screen.FIRST);
        // The forward icon showing means leo's link card is laid out.
        layOut(() -> UiFixture.shows(home, R.id.forward_icon));
        return home;
    }

    private String mayasPosts() throws Exception {
        // Maya's own list, where her forward of the link appears once it is posted.
        return ui.post(ui.maya, "lists/user", "request_username", "maya");
    }

    @Test
    public void aForwardedLinkTheBackendRefusesIsRetriedFromItsCard() throws Exception {
        Activity home = leosLinkInMayasFeed();
        // The refusal is set after the feed has loaded, so it applies to the forward.
        ui.app.server.refuseUploads(1);
        ui.click(home, R.id.forward_icon);
        layOut(() -> UiFixture.shows(home, R.id.uploading_retry_failed));
        // The refused forward has left no post on Maya's list.
        assertFalse(mayasPosts().contains("http://example.com/cats"));

        ui.click(home, R.id.uploading_retry_failed);
        layOut(() -> mayasPosts().contains("http://example.com/cats"));
        assertTrue(mayasPosts().contains("http://example.com/cats"));
    }

    @Test
    public void aReactionOnAFriendsPostIsTakenBackWithTheBin() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // photo_id is kept as a string, the form in which like/list takes it as resource_id.
        String postId = JsonParser.parseString(ui.post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Morning run"))
                .getAsJsonObject().get("photo_id").getAsString();
        ui.post(ui.maya, "friends/add", "friend_id", leo[1]);
        Activity home = ui.open(Screen.FIRST);
        layOut(() -> UiFixture.shows(home, R.id.react_holder));
        ui.click(home, R.id.react_holder);
        // The react holder opens a picker whose prompt names the post's owner.
        assertTrue(AppDriver.texts(home).contains("Pick an emoji for leo's post"));
        ui.click(home, "\uD83D\uDE02");
        // like/list shows maya's username once her reaction is saved.
        assertTrue(ui.post(leo, "like/list", "resource_id", postId).contains("\"username\":\"maya\""));

        ui.click(home, R.id.react_holder);
        // Opening the picker again and tapping this symbol removes maya from the list.
        ui.click(home, "\uD83D\uDDD1");
        assertFalse(ui.post(leo, "like/list", "resource_id", postId).contains("\"username\":\"maya\""));
    }
}

/*
 * Robolectric tests for the settings screens and the screens they lead to: account privacy,
 * language, the linked Twitter account, the terms page, push and chat alerts, link sharing,
 * contact and Twitter friends, and a photo in a chat. Each test opens a screen with ui.open, taps
 * through it with ui.click, AppDriver.click or the local clickRow, and then checks what the
 * backend stored through ui.post, or what the views show. Work that completes later, such as the
 * chat socket or an image load, is awaited with waitFor; it repeats ui.runServices and main-looper
 * idling until a Check holds or 20 seconds of wall-clock time pass. Two tests seed the cached
 * user's Twitter credentials directly before they open a screen.
 */
package com.melrodex.shots.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.chat.SocketService;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.event.ShowImportedContactsEvent;
import com.melrodex.shots.friends.TwitterLoginActivity_;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.signup.WelcomeActivity_;
import com.melrodex.shots.util.LangUtils;
import com.melrodex.shots.util.SharedLangUtils;
import com.shots.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screens and the screens they lead to, opened from ShotsActivity against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Rebuilt before every test and stopped after it.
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
     * Short form of AppDriver.texts, used both in assertions and as failure messages.
     */
    private List<String> texts(Activity activity) {
        return AppDriver.texts(activity);
    }

    /**
     * A condition that may itself call the backend, so it may throw; waitFor evaluates it again
     * and again.
     */
    private interface Check {
        boolean holds() throws Exception;
    }

    /** Settles until the check holds, for at most 20 seconds; returns whether it holds. */
    private boolean waitFor(Check check) throws Exception {
        // The deadline is 20000 ms of real time, tested together with the condition before each
        // round, so a check that already holds costs no round.
        for (long end = System.currentTimeMillis() + 20000; !check.holds() && System.currentTimeMillis() < end; ) {
            ui.runServices();
            // Image loads hand their results to the main thread after a short delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // The check runs once more here, so a condition that came true in the last round still
        // counts; a Check with side effects therefore runs one extra time.
        return check.holds();
    }

    private static boolean connected(Activity shots) throws ReflectiveOperationException {
        // Reads ShotsActivity's private chatSession field by reflection; if that field is renamed,
        // getDeclaredField throws NoSuchFieldException and the share test fails.
        Field socket = ShotsActivity.class.getDeclaredField("chatSession");
        socket.setAccessible(true);
        // False while no session exists; otherwise the result is the SocketService's own connected
        // flag.
        return socket.get(shots) != null && ((SocketService) socket.get(shots)).connected;
    }

    /** Taps the list row that shows this text, as a finger on the row does. */
    private void clickRow(View view, String text) {
        // Unlike the clickRow in MoreScreensTest, this one matches only shown views, and it finds
        // the row by its place in a list rather than by a click listener.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            // Climbs to the direct child of the nearest RecyclerView or AdapterView; that child is
            // the row.
            while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            // An AdapterView reports taps through its OnItemClickListener, so the tap goes through
            // performItemClick with the row's position, and the id passed is 0.
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                list.performItemClick(row, list.getPositionForView(row), 0);
            } else {
                // RecyclerView has no item-click callback of its own; its rows take taps through
                // their own listeners.
                row.performClick();
            }
            ui.runServices();
        }
        // The search does not stop at a match: every shown TextView with this text gets its row
        // tapped, and each tap is followed by ui.runServices.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickRow(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void makeTheAccountPrivateFromSettings() throws Exception {
        Activity shots = ui.open(new Screen(15, 0L));
        // The account must read "Public" first, so the later privacy flag proves a change.
        assertTrue(texts(shots).toString(), texts(shots).contains("Public"));
        ui.click(shots, "Account type");
        // No save step follows the private option, so choosing it is expected to reach the backend
        // by itself.
        ui.click(shots, R.id.private_container);
        assertTrue(ui.post(ui.maya, "user/load", "request_user_id", ui.maya[1]).contains("\"privacy\":true"));
    }

    @Test
    public void chooseTheLanguageFromSettings() throws Exception {
        Activity shots = ui.open(new Screen(15, 0L));
        ui.click(shots, R.id.language_container);
        clickRow(shots.getWindow().getDecorView(), "\u7b80\u4f53\u4e2d\u6587"); // Simplified Chinese
        // After ab_right_text is clicked, the settings screen is expected to show
        // current_language_status with the chosen name.
        ui.click(shots, R.id.ab_right_text);
        TextView current = shots.findViewById(R.id.current_language_status);
        assertTrue(current.isShown());
        assertEquals("\u7b80\u4f53\u4e2d\u6587", current.getText().toString());
        // The chosen language lives in a process-wide holder: later tests start in the device's.
        SharedLangUtils.getInstance(shots).setLanguage(LangUtils.Language.Auto);
    }

    @Test
    public void unlinkTheTwitterAccountFromSettings() throws Exception {
        // The account as the Twitter sign-in stores it once the backend has linked it.
        SingletonCurrentUserRepository.getInstance(RuntimeEnvironment.getApplication()).getCachedUser()
                .setTwitterCredentials(new TwitterAccount("tok", "secret", 42L, "maya_tw"));
        // The credentials are seeded before ui.open, so the Social connections screen is expected
        // to show the handle maya_tw.
        Activity shots = ui.open(new Screen(15, 0L));
        ui.click(shots, "Social connections");
        assertTrue(texts(shots).toString(), texts(shots).contains("@maya_tw"));
        // Tapping the linked row opens a dialog; its positive button confirms the unlink.
        ui.click(shots, R.id.twitter_container);
        // The dialog's title reads "Unlink" too.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ui.runServices();
        // After the backend call, the handle must be gone from the screen.
        assertFalse(texts(shots).contains("@maya_tw"));
        // A second tap, now on the unlinked row, is expected to start TwitterLoginActivity_;
        // Robolectric records started intents, which getNextStartedActivity reads.
        ui.click(shots, R.id.twitter_container);
        assertEquals(TwitterLoginActivity_.class.getName(), shadowOf(shots).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTermsOfUseFromSettings() throws Exception {
        Activity shots = ui.open(new Screen(15, 0L));
        TextView bottom = shots.findViewById(R.id.bottom_text);
        // Only the first ClickableSpan in bottom_text is used; clicking it is expected to open the
        // terms page in the screen's webview.
        ClickableSpan[] links = ((Spanned) bottom.getText()).getSpans(0, bottom.length(), ClickableSpan.class);
        links[0].onClick(bottom);
        ui.runServices();
        WebView page = shots.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the last URL passed to it, and the test compares
        // that.
        assertEquals("http://localhost/terms", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void turnPushNotificationsOffFromTheOwnProfile() throws Exception {
        // likes_mode is set on the backend before the screen opens, so seeing "Added only" shows
        // that the screen read the stored alerts.
        ui.post(ui.maya, "user/alerts3", "likes_mode", "added_only");
        Activity shots = ui.open(new Screen(4, "maya", Long.parseLong(ui.maya[1])));
        ui.click(shots, R.id.notification_container);
        assertTrue(texts(shots).toString(), texts(shots).contains("Added only"));
        // The notification_status tap opens a dialog; "Turn off" is expected to store push as 0.
        shots.findViewById(R.id.notification_status).performClick();
        ui.clickInDialog("Turn off");
        assertTrue(ui.post(ui.maya, "user/alerts3").contains("\"push\":0"));
    }

    @Test
    public void chooseWhoseLikesAndAddsNotify() throws Exception {
        Activity shots = ui.open(new Screen(26, 0L));
        // Each option screen is entered from its container and left with "Back". The second likes
        // option is expected to store added_only, and the third new-friends option is expected to
        // store off.
        ui.click(shots, R.id.likes_container);
        ui.click(shots, R.id.second_option_container);
        AppDriver.click(shots, "Back");
        ui.click(shots, R.id.new_friends_container);
        ui.click(shots, R.id.third_option_container);
        // Both values come back in one user/alerts3 reply, which also serves as the failure
        // message.
        String alerts = ui.post(ui.maya, "user/alerts3");
        assertTrue(alerts, alerts.contains("\"likes_mode\":\"added_only\"") && alerts.contains("\"new_friends_mode\":\"off\""));
    }

    @Test
    public void turnChatAlertsAndTypingOff() throws Exception {
        Activity shots = ui.open(new Screen(26, 0L));
        // Same pattern for chat alerts and typing: the second option of each is expected to store
        // 0.
        ui.click(shots, R.id.alert_container);
        ui.click(shots, R.id.second_option_container);
        AppDriver.click(shots, "Back");
        ui.click(shots, R.id.friend_is_typing_container);
        ui.click(shots, R.id.second_option_container);
        String alerts = ui.post(ui.maya, "user/alerts3");
        assertTrue(alerts, alerts.contains("\"chat_alert\":0") && alerts.contains("\"chat_user_typing\":0"));
    }

    @Test
    public void shareALinkToAFriend() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // maya and leo add each other before the share, and the recipient list then has a row for
        // leo.
        ui.post(ui.maya, "friends/add", "friend_id", leo[1]);
        ui.post(leo, "friends/add", "friend_id", ui.maya[1]);
        // A device has an Android ID; Robolectric's has none. Another app shares a link to this one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1c0ffee0d1ce42");
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "Look: https://news.example.org/page");
        // The share intent goes to the launcher, which is expected to pass on to ShotsActivity
        // with the shared text.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity_.class, send).setup().get();
        ui.runServices();
        Activity shots = AppDriver.next(welcome);
        ui.runServices();
        // Tapping leo's row picks him as the recipient.
        clickRow(shots.getWindow().getDecorView(), "leo");
        // A message goes out once the chat socket is open, as a user would wait for it.
        assertTrue("socket", waitFor(() -> connected(shots)));
        // Send is tapped only after waitFor has seen the socket connect.
        ui.click(shots, "Send");
        // leo's threads are fetched from the backend each round until one contains the shared
        // link.
        assertTrue(waitFor(() -> ui.post(leo, "messaging3/threads").contains("https://news.example.org/page")));
    }

    @Test
    public void friendsFoundByAContactsImport() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        ui.post(leo, "friends/add", "friend_id", ui.maya[1]);
        // Opened with maya's name and id while leo follows maya; the import event is posted only
        // after that.
        Activity shots = ui.open(new Screen(8, "maya", Long.parseLong(ui.maya[1])));
        // The address book upload found leo.
        EventBus.getDefault().post(new ShowImportedContactsEvent(Collections.singletonList(Long.parseLong(leo[1]))));
        ui.runServices();
        // A "Contacts" heading and leo are both expected.
        assertTrue(texts(shots).toString(), texts(shots).contains("Contacts") && texts(shots).contains("leo"));
    }

    @Test
    public void twitterFriendsOnTheAppFromTheFriendsScreen() throws Exception {
        // leo's account gets a Twitter id through platform/twitter/friends before maya's
        // credentials are seeded; the Twitter row of this screen is then expected to list leo.
        ui.post(ui.signUp("leo", "Leo"), "platform/twitter/friends", "twid", "77");
        // The account as the Twitter sign-in stores it once the backend has linked it.
        SingletonCurrentUserRepository.getInstance(RuntimeEnvironment.getApplication()).getCachedUser()
                .setTwitterCredentials(new TwitterAccount("tok", "secret", 42L, "maya_tw"));
        Activity shots = ui.open(new Screen(3, 0L));
        // clickRow taps the row of every shown "Twitter" text.
        clickRow(shots.getWindow().getDecorView(), "Twitter");
        assertTrue(texts(shots).toString(), texts(shots).contains("Twitter") && texts(shots).contains("leo"));
    }

    @Test
    public void aPhotoSentInAChat() throws Exception {
        // An 8 by 8 ARGB bitmap is compressed to JPEG at quality 90 and written to the cache
        // directory, so the chat screen gets a small image file to show.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity shots = ui.open(new Screen(42, Uri.fromFile(photo), "image/*"));
        assertTrue(texts(shots).toString(), texts(shots).contains("Photo"));
        // isShown needs the view and all its parents visible; waitFor idles the looper until the
        // image load makes it so.
        assertTrue(waitFor(() -> shots.findViewById(R.id.image_media_view).isShown()));
    }
}

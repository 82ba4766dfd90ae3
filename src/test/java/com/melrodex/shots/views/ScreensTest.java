package com.melrodex.shots.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.signup.WelcomeActivity_;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The in-app screens, each opened from ShotsActivity by a signed-in user against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private AppDriver app;
    private String[] maya;
    private final Map<Class<?>, Service> services = new HashMap<>();

    @Before
    public void signIn() throws Exception {
        app = new AppDriver();
        // A device has an Android ID; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a1c0ffee0d1ce42");
        maya = signUp("maya", "Maya");
        UserService_.newBuilder(RuntimeEnvironment.getApplication()).login("maya", "secret1", null).start();
        runServices();
    }

    @After
    public void stopServer() {
        app.stop();
    }

    /** Signs a user up at the stand-in (password "secret1"); returns the fields that sign its calls. */
    private String[] signUp(String username, String name) throws Exception {
        JsonObject reply = JsonParser.parseString(post("signup/new", "username", username, "password", "secret1", "fname", name, "email", username + "@mail.example")).getAsJsonObject();
        JsonObject keys = reply.getAsJsonObject("keys");
        return new String[] {"user_id", reply.getAsJsonObject("userinfo").get("id").getAsString(),
                "rl_consumer", keys.get("rl_consumer").getAsString(), "rl_secret", keys.get("rl_secret").getAsString()};
    }

    /** A call signed as the given user. */
    private String post(String[] user, String route, String... pairs) throws Exception {
        String[] all = Arrays.copyOf(user, user.length + pairs.length);
        System.arraycopy(pairs, 0, all, user.length, pairs.length);
        return post(route, all);
    }

    /** A REST call to the stand-in as another client makes it (a "photoFile" goes as a file); the JSON reply. */
    private String post(String route, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append("--b\r\nContent-Disposition: form-data; name=\"").append(pairs[i])
                    .append(pairs[i].equals("photoFile") ? "\"; filename=\"a.jpg" : "").append("\"\r\n\r\n").append(pairs[i + 1]).append("\r\n");
        }
        HttpURLConnection http = (HttpURLConnection) new URL(app.server.apiUrl + "/" + route).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.append("--b--\r\n").toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(new GZIPInputStream(http.getInputStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the services the app started, as the system would, until none is left. */
    private void runServices() {
        Application context = RuntimeEnvironment.getApplication();
        for (int round = 0; round < 20; round++) {
            AppDriver.settle();
            Intent intent = shadowOf(context).getNextStartedService();
            if (intent == null) {
                return;
            }
            try {
                Class<?> type = Class.forName(intent.getComponent().getClassName());
                Service service = services.get(type);
                if (service == null) {
                    service = Robolectric.buildService(type.asSubclass(Service.class)).create().get();
                    services.put(type, service);
                }
                service.onStartCommand(intent, 0, round);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        AppDriver.settle();
    }

    /** Starts the app at its launcher as the signed-in user, then opens the screen in ShotsActivity. */
    private Activity open(Screen screen) {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity_.class).setup().get();
        runServices();
        Activity shots = AppDriver.next(welcome);
        assertTrue(shots instanceof ShotsActivity);
        runServices();
        EventBus.getDefault().post(new AttachScreenEvent(screen));
        runServices();
        return shots;
    }

    @Test
    public void homeFeedShowsAPostOfAFollowedUser() throws Exception {
        String[] leo = signUp("leo", "Leo");
        post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Sunset at the pier");
        post(maya, "friends/add", "friend_id", leo[1]);
        Activity shots = open(Screen.FIRST);
        List<String> texts = AppDriver.texts(shots);
        assertTrue(texts.toString(), texts.contains("Sunset at the pier"));
    }

    @Test
    public void followAndUnfollowFromAUsersProfile() throws Exception {
        String[] leo = signUp("leo", "Leo");
        post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Morning run");
        Activity shots = open(new Screen(5, "leo", Long.parseLong(leo[1])));
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Morning run"));
        AppDriver.click(shots, "Add");
        runServices();
        assertTrue(post(maya, "user/following").contains("\"username\":\"leo\""));
        AppDriver.click(shots, "Added");
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0); // Unfollow
        runServices();
        assertTrue(AppDriver.texts(shots).contains("Add"));
        assertFalse(post(maya, "user/following").contains("\"username\":\"leo\""));
    }

    @Test
    public void likeASinglePost() throws Exception {
        String[] leo = signUp("leo", "Leo");
        String postId = JsonParser.parseString(post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Morning run"))
                .getAsJsonObject().get("photo_id").getAsString();
        Activity shots = open(new Screen(13, Long.parseLong(postId)));
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Morning run"));
        shots.findViewById(R.id.react_holder).performClick();
        AppDriver.settle();
        AppDriver.click(shots, "\uD83D\uDE02");
        runServices();
        assertTrue(post(leo, "like/list", "resource_id", postId).contains("\"username\":\"maya\""));
    }

    @Test
    public void theLikersOfOwnPost() throws Exception {
        String postId = JsonParser.parseString(post(maya, "media/upload/photo", "photoFile", "jpeg", "caption", "Morning run"))
                .getAsJsonObject().get("photo_id").getAsString();
        post(signUp("leo", "Leo"), "like/on", "resource_id", postId, "emoji", "\uD83D\uDE02");
        Activity shots = open(new Screen(13, Long.parseLong(postId)));
        shots.findViewById(R.id.react_holder).performClick();
        runServices();
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("leo"));
    }

    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    @Test
    public void editTheProfileFromSettings() throws Exception {
        Activity shots = open(new Screen(15, 0L));
        AppDriver.click(shots, "Edit profile");
        type(shots, R.id.user_bio, "Runs at dawn");
        AppDriver.click(shots, "Save");
        runServices();
        assertTrue(post(maya, "user/load", "request_user_id", maya[1]).contains("\"bio\":\"Runs at dawn\""));
    }

    @Test
    public void changeThePassword() throws Exception {
        Activity shots = open(new Screen(17, 0L));
        type(shots, R.id.current_password, "secret1");
        type(shots, R.id.new_password, "secret2");
        type(shots, R.id.new_password_again, "secret2");
        AppDriver.click(shots, "Save");
        runServices();
        assertTrue(post("user/login", "username", "maya", "password", "secret2").contains("\"status\":\"success\""));
    }

    @Test
    public void theUsersWhoAddedMe() throws Exception {
        post(signUp("leo", "Leo"), "friends/add", "friend_id", maya[1]);
        Activity shots = open(new Screen(8, "maya", Long.parseLong(maya[1])));
        // Each load replaces the stored followers: leo is listed once.
        assertEquals(AppDriver.texts(shots).toString(), 1, Collections.frequency(AppDriver.texts(shots), "leo"));
    }

    @Test
    public void searchForAUser() throws Exception {
        signUp("leo", "Leo");
        Activity shots = open(new Screen(31, 0L));
        type(shots, R.id.buddy_search_field, "le");
        runServices();
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("leo"));
    }

    @Test
    public void postsUnderAHashtag() throws Exception {
        String[] leo = signUp("leo", "Leo");
        post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Cold water #swim");
        post(leo, "media/upload/photo", "photoFile", "jpeg", "caption", "Lunch");
        Screen hashtag = new Screen(33, 0L);
        hashtag.key = "swim";
        Activity shots = open(hashtag);
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Cold water #swim"));
        assertFalse(AppDriver.texts(shots).contains("Lunch"));
    }
}

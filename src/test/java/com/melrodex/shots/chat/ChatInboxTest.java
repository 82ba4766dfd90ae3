/*
 * Robolectric tests of the main activity's chat screens, run against the UiFixture server as the
 * signed-in user maya. Each test sets server state with ui.post as bob or maya, opens
 * ShotsActivity with a Screen attached through the EventBus, acts on views found by their text,
 * then checks the shown texts or maya's server replies. open and close keep at most one activity
 * alive, and stop closes it before stopping the fixture. tap and longPress climb from the matching
 * TextView to the ancestor that takes the click, then run the services that click started.
 */
package com.melrodex.shots.chat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.melrodex.shots.AppDriver;
import com.melrodex.shots.ImageCache;
import com.melrodex.shots.Screen;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.api.InitService_;
import com.melrodex.shots.event.DownloadProgressUpdatedEvent;
import com.melrodex.shots.events.AttachScreenEvent;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;

/** The chats tab: the inbox, a thread's options, new chat with the buddy picker, photo messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatInboxTest {

    private UiFixture ui;
    /**
     * The array signUp returns: index 1 is used as bob's id in recipient and friend_id fields, and
     * sendPhoto sends elements 0 to 5 as three form name/value pairs.
     */
    private String[] bob;
    /**
     * The activity open now, or null when none; open replaces it and close clears it.
     */
    private ActivityController<ShotsActivity> opened;

    @Before
    public void signIn() throws Exception {
        ui = new UiFixture();
        bob = ui.signUp("bob", "Bob");
    }

    @After
    public void stop() throws Exception {
        close();
        ui.stop();
    }

    /** The main screen with this screen attached, as UiFixture opens it, once the screen open before is closed. */
    private Activity open(Screen screen) {
        // Closing first keeps a single activity alive, so the earlier screen's views cannot react
        // to the attach event posted below.
        close();
        opened = Robolectric.buildActivity(ShotsActivity.class).setup();
        // Services run twice: after setup for the activity's start-up calls, and after the attach
        // event for the calls the attached screen makes.
        ui.runServices();
        EventBus.getDefault().post(new AttachScreenEvent(screen));
        ui.runServices();
        return opened.get();
    }

    /** Closes the open screen: its views leave the window and stop taking events, as the system does. */
    private void close() {
        // With nothing open, close does nothing, so stop and open can call it in any state.
        if (opened != null) {
            opened.pause().stop().destroy();
            opened = null;
        }
    }

    @Test
    public void theInboxListsThreads() throws Exception {
        // bob sends to maya, so the thread appears in the signed-in user's inbox under bob's name.
        ui.post(bob, "messaging3/send", "recipient", ui.maya[1], "msg", "hi maya");
        Activity shots = open(new Screen(2, 0L));
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).containsAll(Arrays.asList("bob", "hi maya")));
    }

    @Test
    public void aLongPressArchivesAndUnarchivesAThread() throws Exception {
        ui.post(bob, "messaging3/send", "recipient", ui.maya[1], "msg", "hi maya");
        Activity shots = open(new Screen(2, 0L));
        longPress(shots, "hi maya");
        ui.clickInDialog("Archive");
        // The reply to archive_threads lists maya's archived threads, so finding the text shows
        // the thread moved there.
        assertTrue(ui.post(ui.maya, "messaging3/archive_threads").contains("hi maya"));

        // Back on the chats tab, the archived row leads to the archived chats.
        shots = open(new Screen(2, 0L));
        tap(shots, "Archived chats");
        longPress(shots, "hi maya");
        ui.clickInDialog("Unarchive");
        assertTrue(ui.post(ui.maya, "messaging3/threads").contains("hi maya"));
    }

    @Test
    public void anArchivedThreadIsDeleted() throws Exception {
        String sent = ui.post(bob, "messaging3/send", "recipient", ui.maya[1], "msg", "hi maya");
        // The thread id comes from the send reply's message_item object and is needed to archive
        // the thread directly on the server.
        String thread = JsonParser.parseString(sent).getAsJsonObject().getAsJsonObject("message_item").get("thread_id").getAsString();
        ui.post(ui.maya, "messaging3/archive_thread", "thread_id", thread, "state", "archive");
        // The thread is archived before the screen opens, so its row is found on this screen
        // rather than on the inbox.
        Activity shots = open(new Screen(34, 0L));
        longPress(shots, "hi maya");
        ui.clickInDialog("Delete");
        assertFalse(AppDriver.texts(shots).contains("hi maya"));
        assertFalse(ui.post(ui.maya, "messaging3/archive_threads").contains("hi maya"));
    }

    @Test
    public void aLongPressDeletesOwnMessage() throws Exception {
        ui.post(ui.maya, "messaging3/send", "recipient", bob[1], "msg", "oops");
        // maya is the sender here, so the long press offers Delete on her own message in her chat
        // with bob.
        Activity shots = open(new Screen(6, "bob", Long.parseLong(bob[1])));
        longPress(shots, "oops");
        ui.clickInDialog("Delete");
        assertFalse(AppDriver.texts(shots).contains("oops"));
        assertFalse(ui.post(ui.maya, "messaging3/thread", "recipient", bob[1]).contains("oops"));
    }

    @Test
    public void aNewChatOpensWithTheBuddyPicked() throws Exception {
        // Both users add each other so bob is listed in the buddy picker.
        ui.post(ui.maya, "friends/add", "friend_id", bob[1]);
        ui.post(bob, "friends/add", "friend_id", ui.maya[1]);
        Activity shots = open(new Screen(12, 0L));
        tap(shots, "bob");
        assertTrue(AppDriver.texts(shots).toString(), shots.findViewById(R.id.edit_message_field).isShown());
    }

    @Test
    public void photosGoUpWithTheirPreviewAndComeDownWithProgress() throws Exception {
        // The app keeps one loader for its process; this test's caches under this test's folder.
        ReflectionHelpers.setStaticField(ImageCache.class, "instance", null);
        sendPhoto(bob, ui.maya[1]);
        // Registering makes EventBus call onEvent for each progress event while the download runs.
        EventBus.getDefault().register(this);
        Activity shots = open(new Screen(6, "bob", Long.parseLong(bob[1])));
        ui.click(shots, R.id.download_action_button);
        // Passes once any event reported progress 100, which ends the download.
        assertTrue(ChatUsers.waitFor(() -> downloaded.contains(100)));
        // Unregistered before the later steps, which do not read progress.
        EventBus.getDefault().unregister(this);
        assertFalse(shots.findViewById(R.id.download_action_button).isShown());
        // The loader's cache loses the photo: a tap finds nothing to open, and the next visit offers the download again.
        for (File entry : new File(shots.getCacheDir(), "video").listFiles((dir, name) -> name.endsWith(".0"))) {
            entry.delete();
        }
        ui.click(shots, R.id.media_image);
        shots = open(new Screen(6, "bob", Long.parseLong(bob[1])));
        assertTrue(UiFixture.shows(shots, R.id.download_action_button));

        // Registers MediaScanner under the MediaStore authority so the app's call there during the
        // photo step gets a reply.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ui.click(shots, R.id.attach);
        ui.clickInDialog("Take photo");
        // The camera intent started for a result; its EXTRA_OUTPUT uri names the file the app
        // expects the photo in.
        Intent camera = shadowOf(shots).getNextStartedActivityForResult().intent;
        // Writes a JPEG at that path, as a camera app would, before handing back RESULT_OK.
        Files.write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), jpeg());
        shadowOf(shots).receiveResult(camera, Activity.RESULT_OK, new Intent());
        ui.click(shots, R.id.send_button);
        String thread = ui.post(bob, "messaging3/thread", "recipient", ui.maya[1]);
        // The thread must hold a message whose sender id is maya's and whose preview_url starts
        // with http, showing the preview was uploaded too.
        assertTrue(thread, thread.matches(".*\"sender\":\\{\"id\":" + ui.maya[1] + ".*\"preview_url\":\"http[^\"]+\".*"));
    }

    @Test
    public void aPostSharedInAChatShowsInTheFriendsChat() throws Exception {
        // bob uploads a photo post with a caption; its photo_id is the post id shared below.
        String post = JsonParser.parseString(ui.post(bob, "media/upload/photo", "photoFile", "jpeg", "caption", "Morning run"))
                .getAsJsonObject().get("photo_id").getAsString();
        // bob shares his post with maya: her chat with him shows it.
        ui.post(bob, "messaging3/send", "recipient", ui.maya[1], "post_id", post);
        Screen chat = new Screen(6, "bob", Long.parseLong(bob[1]));
        Activity shots = open(chat);
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Morning run"));

        // maya shares it back from her chat, the post attached as its options attach it: bob's chat holds it too.
        chat.setChatPostId(Long.parseLong(post));
        // The app's start-up call opens the chat socket.
        InitService_.intent(RuntimeEnvironment.getApplication()).initAppSetting().start();
        Activity again = open(chat);
        // chatSession is private, so reflection reads it; sending before the socket is connected
        // would not reach the server.
        java.lang.reflect.Field socket = ShotsActivity.class.getDeclaredField("chatSession");
        socket.setAccessible(true);
        assertTrue(ChatUsers.waitFor(() -> {
            try {
                return socket.get(again) != null && ((SocketService) socket.get(again)).connected;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        ui.click(again, R.id.send_button);
        assertTrue(ChatUsers.waitFor(() -> {
            try {
                // split with limit -1 keeps trailing pieces, so a length of 3 means the caption
                // occurs exactly twice: bob's share and maya's.
                return ui.post(bob, "messaging3/thread", "recipient", ui.maya[1]).split("\"caption\":\"Morning run\"", -1).length == 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
    }

    /** The device's media scanner, which the system asks about a file before the camera app gets it. */
    public static final class MediaScanner extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return scanned;
        }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /**
     * Progress values written by onEvent and read in waitFor's condition; the copy-on-write list
     * lets those happen on different threads.
     */
    private final List<Integer> downloaded = new CopyOnWriteArrayList<>();

    /**
     * The greenrobot EventBus finds this method by its onEvent name on a registered subscriber.
     */
    public void onEvent(DownloadProgressUpdatedEvent event) {
        downloaded.add(event.getProgress());
    }

    /** Another client's photo message: the photo and its preview go as files. */
    private void sendPhoto(String[] user, String recipient) throws Exception {
        // Builds the multipart body by hand with the fixed boundary b, as another client's upload.
        HttpURLConnection http = (HttpURLConnection) new URL(ui.app.server.apiUrl + "/messaging3/upload").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        try (OutputStream out = http.getOutputStream()) {
            // Pairs of form field name and value: the user's three pairs, then recipient and type.
            String[] fields = {user[0], user[1], user[2], user[3], user[4], user[5], "recipient", recipient, "type", "image"};
            for (int i = 0; i < fields.length; i += 2) {
                // Each text part is boundary line, Content-Disposition header, blank line, value
                // and CRLF.
                out.write(("--b\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"\r\n\r\n" + fields[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            // The same JPEG bytes go as both the message file and its preview.
            for (String file : new String[] {"messageFile", "previewFile"}) {
                out.write(("--b\r\nContent-Disposition: form-data; name=\"" + file + "\"; filename=\"a.jpg\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(jpeg());
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            // The closing boundary ends the body; the try block closes the stream before the
            // response is read.
            out.write("--b--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(http.getResponseCode() == 200);
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 64 by 48 RGB image with no pixels set, encoded as JPEG, is enough for the server and
        // the app to treat as a photo.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** Taps the row that shows this text. */
    private void tap(Activity activity, String text) {
        row(activity, text, false).performClick();
        ui.runServices();
    }

    /** Long-presses the row that shows this text, as a finger held on it does. */
    private void longPress(Activity activity, String text) {
        row(activity, text, true).performLongClick();
        ui.runServices();
    }

    private static View row(Activity activity, String text, boolean longPress) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " not in " + AppDriver.texts(activity), view != null);
        // A long press needs a long-clickable ancestor and a tap needs one with a click listener;
        // the matching text is often a child of the row that handles it.
        while (longPress ? !view.isLongClickable() : !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Matches only shown TextViews whose text equals the given text exactly, comparing it as a
        // CharSequence.
        return AppDriver.find(view, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }
}

/*
 * Exercises the shared UI parts from the screens that use them, each test starting from a new
 * UiFixture with ui.maya signed in. Posts, links and ads are put on the server through ui.post or
 * ui.app.server, then a ShotsActivity or another screen is opened and menu items are tapped by
 * their labels. card finds a post or row by a text it shows, upload sends a file as multipart form
 * data, and AddressBook answers contacts queries. Results are read back from the server, the
 * clipboard, started intents or files on disk.
 */
package com.melrodex.shots.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.melrodex.shots.AppDriver;
import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.Screen;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.signup.WelcomeActivity_;
import com.melrodex.shots.stickers.StickerStorage;
import com.shots.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The shared UI pieces as their screens offer them: option menus, the share sheet, feed ads, stickers, images, search. */
@RunWith(RobolectricTestRunner.class)
public class SharedUiTest {

    private UiFixture ui;

    @Before
    public void signIn() throws Exception {
        ui = new UiFixture();
    }

    @After
    public void stopServer() throws Exception {
        ui.stop();
    }

    /** A 1 x 1 BMP picture; its bytes are all below 0x80, so it goes through the fixture's text form unchanged. */
    static final String PICTURE = "BM:\0\0\0\0\0\0\0006\0\0\0(\0\0\0\1\0\0\0\1\0\0\0\1\0\30\0\0\0\0\0\4\0\0\0"
            + "\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\0\40\100\140\0";

    @Test
    public void thePostMenuOpensTheShareSheetAndDeletesTheOwnPost() throws Exception {
        // Form fields follow the user as name-value pairs: the picture as photoFile, and the
        // caption that card later searches for.
        ui.post(ui.maya, "media/upload/photo", "photoFile", PICTURE, "caption", "Sunset");
        Activity shots = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        ui.runServices();
        View card = card(shots, "Sunset");
        // The options icon opens a menu dialog; clickInDialog then picks an item by its label.
        card.findViewById(R.id.options_icon).performClick();
        ui.runServices();
        ui.clickInDialog("Share");
        View share = shots.findViewById(R.id.share);
        assertTrue(share.isShown() && share.isEnabled());
        // No SMS app takes the picture here, so the sheet's SMS button stays off.
        assertFalse(shots.findViewById(R.id.sms).isEnabled());
        ui.click(shots, R.id.close);
        // One second of looper time lets the sheet finish closing; after that the share view is
        // gone from the view tree, not merely hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shots.findViewById(R.id.share));

        card.findViewById(R.id.options_icon).performClick();
        ui.runServices();
        // The first Delete is the menu item and the second confirms it in the dialog that follows.
        ui.clickInDialog("Delete");
        ui.clickInDialog("Delete");
        assertFalse(ui.post(ui.maya, "lists/hybrid").contains("Sunset"));
    }

    @Test
    public void thePostMenuReportsAFollowedUsersPost() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        ui.post(ui.maya, "friends/add", "friend_id", leo[1]);
        String photo = ui.post(leo, "media/upload/photo", "photoFile", PICTURE, "caption", "Lunch");
        Activity shots = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        card(shots, "Lunch").findViewById(R.id.options_icon).performClick();
        ui.runServices();
        ui.clickInDialog("Report inappropriate");
        ui.clickInDialog("Report");
        // The upload's JSON reply holds photo_id, which the server's report record is checked
        // against.
        long postId = JsonParser.parseString(photo).getAsJsonObject().get("photo_id").getAsLong();
        assertTrue(ui.app.server.reported("maya", postId));
    }

    @Test
    public void aFeedAdOpensItsLinkAndHides() throws Exception {
        // Two ads are posted: the first tests the link button, the second the hide button.
        ui.app.server.postAd("Try Shots Pro", "Try it", "http://example.com/pro");
        ui.app.server.postAd("Meet people", "Find", "http://example.com/meet");
        Activity shots = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        card(shots, "Try Shots Pro").findViewById(R.id.ad_button_caption).performClick();
        ui.runServices();
        // The tap starts a view of the ad's URL, and getNextStartedActivity hands back that
        // intent.
        assertEquals("http://example.com/pro", shadowOf(shots).getNextStartedActivity().getDataString());
        card(shots, "Meet people").findViewById(R.id.x_button).performClick();
        ui.runServices();
        String feed = ui.post(ui.maya, "lists/hybrid");
        // The feed still holds the first ad but not the hidden one, so hiding applies to one ad
        // only and is kept by the server.
        assertTrue(feed.contains("Try Shots Pro") && !feed.contains("Meet people"));
    }

    @Test
    public void theStartDownloadsAndUnzipsAListedStickerPack() throws Exception {
        // Builds the pack in memory, with a directory entry wave/ and one frame wave/0.png that
        // holds the picture.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("wave/"));
            out.putNextEntry(new ZipEntry("wave/0.png"));
            // ISO-8859-1 maps each char below 256 to the single byte of the same value, so the
            // string's chars become the file's bytes unchanged.
            out.write(PICTURE.getBytes(StandardCharsets.ISO_8859_1));
        }
        long pack = ui.app.server.addStickerPack("Waves", zip.toByteArray());
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e2b3c4d5e6f70");
        // A launcher start of WelcomeActivity_, as from the device's home screen; the pack must be
        // unpacked as a result of this start alone.
        AppDriver.open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, WelcomeActivity_.class));
        ui.runServices();
        List<File> frames = List.of();
        // Polls every 100 ms with real sleeps for up to 10 s, because frames stays empty until the
        // pack is written; on timeout the size check below fails.
        for (long end = System.currentTimeMillis() + 10000; frames.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(100)) {
            frames = StickerStorage.getInstance(context).getDataDirs(pack, 1);
        }
        assertEquals(1, frames.size());
        assertTrue(new File(frames.get(0), "0.png").length() > 0);
    }

    @Test
    public void aFoundUsersAvatarLoadsFromTheServerAndTheRowOpensTheProfile() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // leo's avatar is sent the way another client would send it, through the multipart upload
        // below.
        upload(leo, "user/update", "picture", PICTURE.getBytes(StandardCharsets.ISO_8859_1));
        Activity shots = ui.open(new Screen(31, 0L));
        ((TextView) shots.findViewById(R.id.buddy_search_field)).setText("le");
        View row = card(shots, "leo");
        ImageView avatar = row.findViewById(R.id.user_icon);
        // The wanted width is twice the avatar dimension in pixels. The loop idles the main looper
        // until the drawable reaches that width, so an earlier drawable of another width does not
        // pass.
        int size = 2 * shots.getResources().getDimensionPixelSize(R.dimen.photo_user_avatar_height_or_width);
        for (long end = System.currentTimeMillis() + 10000; avatar.getDrawable().getIntrinsicWidth() != size && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The cast checks that the final drawable is a bitmap, and its width must equal the wanted
        // size.
        assertEquals(size, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        // A tap on the found user opens the profile, with its follow button.
        row.performClick();
        ui.runServices();
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Add"));
    }

    /** The device's address book with one contact, Lena Ray. */
    public static class AddressBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same single row whatever the uri, projection or selection, so
            // any contacts lookup finds Lena Ray.
            MatrixCursor rows = new MatrixCursor(new String[] {"contact_id", "display_name", "lookup", "version", "mimetype",
                    "data1", "data2", "data3", "data4", "data5", "data6", "data7", "data8", "data9"});
            // The row is a structured name: data1 is the display name, data2 the given name and
            // data3 the family name, as ContactsContract lays them out.
            rows.addRow(new Object[] {"1", "Lena Ray", "lena-1", "1", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                    "Lena Ray", "Lena", "Ray", null, null, null, null, null, null});
            return rows;
        }

        /**
         * onCreate returns true so the provider counts as loaded; the write methods change nothing
         * and report nothing changed.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void theSearchFindsAContactFromTheAddressBook() throws Exception {
        // Registered under the contacts authority, so the app's contacts queries reach
        // AddressBook.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        Application context = RuntimeEnvironment.getApplication();
        // The user connected the address book earlier.
        new InvitePrefs(context).isAddressBookConnected().put(true);
        // Both the connected flag and the READ_CONTACTS grant are in place before the search
        // screen opens.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Signals a change on the contacts data URI, so observers that read it load it again.
        context.getContentResolver().notifyChange(ContactsContract.Data.CONTENT_URI, null);
        Activity shots = ui.open(new Screen(31, 0L));
        ((TextView) shots.findViewById(R.id.buddy_search_field)).setText("ra");
        card(shots, "Lena Ray");
    }

    @Test
    public void theWebsiteMenuOfALinkCardCopiesSharesAndOpensTheLink() throws Exception {
        ui.post(ui.maya, "media/link/upload", "linkUrl", "http://example.com/cats");
        Activity shots = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        // Tapping the preview image opens the link's page, whose right action bar icon holds the
        // website menu.
        card(shots, "maya shared a link").findViewById(R.id.preview_image).performClick();
        ui.runServices();
        // The menu closes after each pick, so it is opened again before every action.
        ui.click(shots, R.id.ab_right_icon);
        ui.clickInDialog("Copy");
        ClipboardManager clipboard = (ClipboardManager) shots.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("http://example.com/cats"));
        ui.click(shots, R.id.ab_right_icon);
        ui.clickInDialog("Share");
        // Share starts a chooser; the send intent it wraps is read from EXTRA_INTENT.
        Intent send = shadowOf(shots).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://example.com/cats"));
        ui.click(shots, R.id.ab_right_icon);
        ui.clickInDialog("Open in browser");
        Intent browser = shadowOf(shots).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/cats", browser.getDataString());
    }

    @Test
    public void theOwnPostIsSavedFromItsMenu() throws Exception {
        ui.post(ui.maya, "media/upload/photo", "photoFile", PICTURE, "caption", "Sunset");
        Activity shots = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        card(shots, "Sunset").findViewById(R.id.options_icon).performClick();
        ui.runServices();
        ui.clickInDialog("Save shot");
        // The saved picture is handed to the media scanner.
        Intent scan = null;
        // Polls for up to 10 s; each round idles the main looper and scans every broadcast so far
        // for the media scanner action.
        for (long end = System.currentTimeMillis() + 10000; scan == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                scan = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction()) ? sent : scan;
            }
        }
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }

    @Test
    public void aLinkPostsMenuCopiesItsLink() throws Exception {
        ui.post(ui.maya, "media/link/upload", "linkUrl", "http://example.com/cats");
        Activity shots = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        card(shots, "maya shared a link").findViewById(R.id.options_icon).performClick();
        ui.runServices();
        ui.clickInDialog("Copy");
        ClipboardManager clipboard = (ClipboardManager) shots.getSystemService(Context.CLIPBOARD_SERVICE);
        // Here the copied text must equal the URL exactly, while the copy from the website menu
        // above only has to contain it.
        assertEquals("http://example.com/cats", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aLinkPostGoesThroughTheShareSheetToAFriendsChat() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        ui.post(ui.maya, "friends/add", "friend_id", leo[1]);
        ui.post(leo, "friends/add", "friend_id", ui.maya[1]);
        ui.post(ui.maya, "media/link/upload", "linkUrl", "http://example.com/cats");
        Activity shots = Robolectric.buildActivity(ShotsActivity.class).setup().get();
        card(shots, "maya shared a link").findViewById(R.id.preview_image).performClick();
        ui.runServices();
        ui.click(shots, R.id.ab_right_icon);
        ui.clickInDialog("Share");
        Intent send = shadowOf(shots).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The system's share sheet offers the app whose manifest filter takes the text.
        ActivityInfo target = shots.getPackageManager().resolveActivity(send, 0).activityInfo;
        assertEquals(WelcomeActivity_.class.getName(), target.name);
        // The send intent is opened directly at that activity, and AppDriver.next takes the screen
        // it moves on to, where leo is then picked.
        Activity shareTo = AppDriver.next(AppDriver.open(send.setClassName(target.packageName, target.name)));
        ui.runServices();
        card(shareTo, "leo").performClick();
        ui.runServices();
        ui.click(shareTo, "Send");
        // Up to 20 rounds of runServices, stopping once leo's threads list holds maya; the assert
        // below then checks the last state.
        for (int i = 0; i < 20 && !ui.post(leo, "messaging3/threads").contains("\"maya\""); i++) {
            ui.runServices();
        }
        assertTrue(ui.post(leo, "messaging3/threads").contains("\"maya\""));
    }

    @Test
    public void aCopiedLinkIsOfferedOnTheHomeFeed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<ShotsActivity> home = Robolectric.buildActivity(ShotsActivity.class).setup();
        // The friends' feed, the home screen's second page.
        ((ViewPager) home.get().findViewById(R.id.pager)).setCurrentItem(1);
        ui.runServices();
        // The user copies a link in another app and comes back.
        home.pause();
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setText("See https://example.org/page");
        // Resuming after the clipboard change is what brings up the offer dialog checked below.
        home.resume();
        ui.runServices();
        assertEquals("Share this link?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ui.clickInDialog("Not now");
    }

    /** The card or row in a shown list that holds a view with this text. */
    private View card(Activity activity, String text) {
        View view = null;
        // Tries up to 10 rounds, each running services and advancing main looper time by one
        // second, until a shown TextView holds the text.
        for (int round = 0; round < 10 && view == null; round++) {
            ui.runServices();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            view = find(activity.getWindow().getDecorView(), text);
        }
        // Climbs from the text view to the direct child of the nearest RecyclerView or
        // AdapterView, so the list item itself is returned.
        while (view != null && !(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        assertNotNull("no card with \"" + text + "\": " + AppDriver.texts(activity), view);
        return view;
    }

    private static View find(View view, String text) {
        // Returns the first shown TextView whose text contains the wanted text; it is a substring
        // match, so "leo" would also match a longer name that contains it.
        return AppDriver.find(view, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text));
    }

    /** A file sent to the stand-in as another client sends it. */
    private void upload(String[] user, String route, String field, byte[] file) throws Exception {
        // Posts to apiUrl plus the route as multipart form data, with the boundary b.
        HttpURLConnection http = (HttpURLConnection) new URL(ui.app.server.apiUrl + "/" + route).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "multipart/form-data; boundary=b");
        try (OutputStream out = http.getOutputStream()) {
            // The user array is read as name-value pairs, each written as its own form part before
            // the file, so it must hold an even number of entries.
            for (int i = 0; i < user.length; i += 2) {
                out.write(("--b\r\nContent-Disposition: form-data; name=\"" + user[i] + "\"\r\n\r\n" + user[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            // The file part goes out with filename a.bmp and no content type; the closing --b--
            // ends the body.
            out.write(("--b\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"a.bmp\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(file);
            out.write("\r\n--b--\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream sends the request and waits for the reply; an error status makes it
        // throw, so a refused upload fails the test.
        http.getInputStream().close();
    }
}

/*
 * Exercises people-related screens through UiFixture, whose maya user is the account the app acts
 * for. Each test sets up state by posting to backend endpoints as a given user, opens a screen by
 * its Screen number, acts on views or dialogs, and checks the outcome on the server through
 * ui.app.server and not in the UI alone. Device features the screens depend on, such as location,
 * contacts, installed packages and the activity lifecycle, are set up by hand with Robolectric
 * shadows before or during each flow.
 */
package com.melrodex.shots.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.melrodex.shots.AppDriver;
import com.melrodex.shots.Screen;
import com.melrodex.shots.UiFixture;
import com.melrodex.shots.api.InitService_;
import com.melrodex.shots.api.ShareService_;
import com.melrodex.shots.api.TwitterService_;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.data.ContactSyncerSingleton;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.signup.WelcomeActivity_;
import com.shots.android.R;

import java.net.URI;
import java.time.Duration;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** People lists (TimelineAdapter rows), the tweet dialog, the radar grid and the Instagram import, from their screens. */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {

    /**
     * A new fixture is created for each test and stopped after it. maya, like the arrays that
     * signUp returns, holds the user id at index 1, and that id is what friend_id and Screen
     * receive.
     */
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
    public void unfollowFromARowOfTheFollowingList() throws Exception {
        // The Screen built from 7 and maya's name and id lists whom she follows; once she has
        // added leo, his row is there, and its action button leads to the Unfollow dialog.
        String[] leo = ui.signUp("leo", "Leo");
        ui.post(ui.maya, "friends/add", "friend_id", leo[1]);
        Activity shots = ui.open(new Screen(7, "maya", Long.parseLong(ui.maya[1])));
        // The screen's full text list is used as the failure message, so a failed check shows what
        // the screen actually showed.
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("leo"));
        ui.click(shots, R.id.buddy_action_button);
        ui.clickInDialog("Unfollow");
        // The outcome is read from the server, so the test passes only if the dialog's choice
        // reached the backend.
        assertFalse(ui.app.server.follows("maya", "leo"));
    }

    @Test
    public void aRowOfTheFollowingListShowsTheFirstAndLastName() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // Leo's last name is set on the backend before the list loads, so the row must show the
        // joined "Leo Lee" beside the username.
        ui.post(leo, "user/update", "lname", "Lee");
        ui.post(ui.maya, "friends/add", "friend_id", leo[1]);
        Activity shots = ui.open(new Screen(7, "maya", Long.parseLong(ui.maya[1])));
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).containsAll(List.of("leo", "Leo Lee")));
    }

    @Test
    public void ignoreAFriendRequestFromItsRowOnTheFriendsScreen() throws Exception {
        // Maya turns private before leo adds her, so his add becomes a request she can ignore.
        ui.post(ui.maya, "user/privacy2/add");
        String[] leo = ui.signUp("leo", "Leo");
        ui.post(leo, "friends/add", "friend_id", ui.maya[1]);
        Activity shots = ui.open(new Screen(3, 0L));
        // The search starts at the text view that shows leo and climbs to the RecyclerView's
        // direct child, because the long click is performed on the whole row.
        View row = find(shots.getWindow().getDecorView(), "leo");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Pending service work runs between the long click and the dialog click.
        ui.runServices();
        ui.clickInDialog("Ignore");
        // The request list is fetched as raw JSON text and searched for the quoted name, so "leo"
        // appearing anywhere in that reply, not only as a username, fails the check.
        assertFalse(ui.post(ui.maya, "friends/requests/list").contains("\"leo\""));
    }

    @Test
    public void confirmAFriendRequestFromTheRecommendedUsersInTheNews() throws Exception {
        ui.post(ui.maya, "user/privacy2/add");
        String[] leo = ui.signUp("leo", "Leo");
        ui.post(leo, "friends/add", "friend_id", ui.maya[1]);
        // The friends screen loads the request; the recommended users in the news read who asked.
        ui.open(new Screen(3, 0L));
        Activity shots = ui.open(new Screen(9, 0L));
        ui.click(shots, "Confirm");
        // Confirming makes leo a follower of maya, which is the direction of his original request.
        assertTrue(ui.app.server.follows("leo", "maya"));
    }

    @Test
    public void theTweetDialogSharesThePostToTwitter() throws Exception {
        // The upload's JSON reply gives the new post's photo_id, which the share call and the
        // final check both use.
        long postId = JsonParser.parseString(ui.post(ui.maya, "media/upload/photo", "photoFile", "jpeg", "caption", "Sunrise"))
                .getAsJsonObject().get("photo_id").getAsLong();
        Activity shots = ui.open(new Screen(3, 0L));
        // The link and the share are both only queued here; the runServices call below runs them
        // together before the dialog is answered.
        TwitterService_.newBuilder(shots).linkTwitterAccount(new TwitterAccount("a1", "b2", 42L, "maya_tw")).start();
        // A share for Twitter comes back with the post's link, and the dialog offers to tweet it.
        ShareService_.create(shots).share(postId, "photo", "Sunrise ", 4).start();
        ui.runServices();
        ui.clickInDialog("Tweet");
        // After the share and the Tweet click, the server must list the post as shared to twitter
        // exactly twice; one entry or three fail the check.
        assertEquals(List.of("twitter", "twitter"), ui.app.server.sharedTo(postId));
    }

    @Test
    public void aUserNearbyShowsOnTheRadarAndIsAddedFromIt() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // Leo joins the radar over a websocket with his id and a position 0.001° north and east of
        // maya's. At latitude 52.5 that is about 111 m by 68 m, roughly 130 m away. The connection
        // stays open until after the add.
        WebSocketClient leoRadar = new WebSocketClient(new URI(ui.app.server.radarUrl + "?uid=" + leo[1] + "&lat=52.52&lon=13.405")) {
            // The callbacks do nothing, because the client only has to stay connected.
            @Override public void onOpen(ServerHandshake handshake) { }
            @Override public void onMessage(String message) { }
            @Override public void onClose(int code, String reason, boolean remote) { }
            @Override public void onError(Exception ex) { }
        };
        // connectBlocking waits for the handshake, so leo is on the radar before maya's screen
        // asks for nearby users.
        leoRadar.connectBlocking();
        Application app = RuntimeEnvironment.getApplication();
        // The app's start-up call hands out the radar's token.
        InitService_.intent(app).initAppSetting().start();
        // Permissions and an enabled network provider are set before the radar screen opens, and
        // the position is pushed only after it opens, so the listener the screen registers is the
        // one that receives it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(52.521);
        here.setLongitude(13.404);
        here.setTime(System.currentTimeMillis());
        Activity shots = ui.open(new Screen(23, 0L));
        shadowOf(manager).simulateLocation(here);
        // The wait is up to 20 rounds of one simulated second each and stops early once leo's name
        // shows. There is no assertion on the wait itself; if leo never appears, the add click and
        // the follow check are what fail.
        for (int i = 0; i < 20 && !AppDriver.texts(shots).contains("leo"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppDriver.settle();
        }
        ui.click(shots, R.id.add_button);
        leoRadar.closeBlocking();
        assertTrue(ui.app.server.follows("maya", "leo"));
    }

    @Test
    public void instagramFriendsAreImportedAndShown() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // The part of leo's token before the first dot is passed as igid. Leo's account is
        // imported first, and maya_ig is created with leo_ig named, so the later import has leo to
        // find.
        String leoToken = ui.app.server.instagramAccount("leo_ig");
        ui.post(leo, "platform/instagram/import", "tok", leoToken, "igid", leoToken.substring(0, leoToken.indexOf('.')));
        String mayaToken = ui.app.server.instagramAccount("maya_ig", "leo_ig");
        Activity shots = ui.open(new Screen(20, 0L));
        ui.click(shots, R.id.instagram_container);
        // AppDriver.next returns the activity started from settings; the cast gives the test
        // access to its webView and redirectUrl.
        InstagramAuthActivity instagram = (InstagramAuthActivity) AppDriver.next(shots);
        // The sign-in screen covers the main one, which the system stops meanwhile (it takes events only while started).
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(shots);
        system.callActivityOnStop(shots);
        // The provider's sign-in page sends the browser to the app's redirect address with the token.
        shadowOf(instagram.webView).getWebViewClient().shouldOverrideUrlLoading(instagram.webView,
                instagram.redirectUrl + "#access_token=" + mayaToken);
        ui.runServices();
        // Linked, the sign-in screen closes; settings show the account and ask once to follow the app's account there.
        assertTrue(instagram.isFinishing());
        // The main activity is restarted, started and resumed in the platform's order, so it takes
        // events again and shows the linked account.
        system.callActivityOnRestart(shots);
        system.callActivityOnStart(shots);
        system.callActivityOnResume(shots);
        ui.runServices();
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("@maya_ig"));
        // Instagram's app is on the device.
        PackageInfo instagramApp = new PackageInfo();
        instagramApp.packageName = "com.instagram.android";
        shadowOf(shots.getPackageManager()).installPackage(instagramApp);
        ui.clickInDialog("Yes");
        assertTrue(ui.app.server.instagramFollows(mayaToken, 3481234555L));
        // The app's connect link imports the linked account's friends and opens them.
        Activity imported = AppDriver.next(AppDriver.open(new Intent(Intent.ACTION_VIEW, Uri.parse("shotsapp://connect/instagram"),
                RuntimeEnvironment.getApplication(), WelcomeActivity_.class)));
        ui.runServices();
        assertTrue(AppDriver.texts(imported).toString(), AppDriver.texts(imported).contains("leo"));
    }

    @Test
    public void contactsOnTheAppShowInSearchAndOthersAreInvited() throws Exception {
        String[] leo = ui.signUp("leo", "Leo");
        // Both numbers are in the 202 area. Leo's matches the first device contact, and Nora's
        // matches no one on the app, which makes her the one to invite.
        verifyPhone(leo, "2025550101");
        verifyPhone(ui.maya, "2025550100");
        Application app = RuntimeEnvironment.getApplication();
        // Signing in again brings the verified number into the app.
        UserService_.newBuilder(app).login("maya", "secret1", null).start();
        ui.runServices();
        // The columns follow ContactsContract.Data: contact id, display name, lookup key, raw
        // contact version, mimetype and data1 to data9, with one row per data item.
        MatrixCursor rows = new MatrixCursor(new String[] {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.LOOKUP_KEY, ContactsContract.RawContacts.VERSION, ContactsContract.Data.MIMETYPE,
                "data1", "data2", "data3", "data4", "data5", "data6", "data7", "data8", "data9"});
        addContact(rows, "1", "Leo", "Ray", "+1 202 555 0101");
        addContact(rows, "2", "Nora", "Diaz", "+1 202 555 0199");
        // Every query gets the same cursor, rewound to before its first row, so each read starts
        // from the top.
        ContentProvider contacts = new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                rows.moveToPosition(-1);
                return rows;
            }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        };
        // Registered under the contacts authority, the provider answers every contacts query made
        // through a resolver in this test.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity shots = ui.open(new Screen(3, 0L));
        ui.click(shots, "Connect");
        // The device tells the app its contacts changed; the app reads and uploads them.
        app.getContentResolver().notifyChange(ContactsContract.Data.CONTENT_URI, null);
        ui.runServices();
        // Once the upload's reply is in, the friends screen lists the contacts on the app (it loads them on a background thread).
        for (int i = 0; i < 20 && !AppDriver.texts(shots).contains("Friends on Shots"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            ui.runServices();
        }
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).contains("Friends on Shots"));

        // Screen 31 holds the buddy search field; "Ray" matches leo's contact by family name, so
        // the contact name "Leo Ray" and the username leo must both show.
        shots = ui.open(new Screen(31, 0L));
        ((EditText) shots.findViewById(R.id.buddy_search_field)).setText("Ray");
        ui.runServices();
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).containsAll(List.of("Leo Ray", "leo")));
        ui.click(shots, R.id.contact_cell);
        // After the contact cell is tapped, the screen must show leo, Leo and an Add action
        // together.
        assertTrue(AppDriver.texts(shots).toString(), AppDriver.texts(shots).containsAll(List.of("leo", "Leo", "Add")));

        // An invite link names the number by the app's key for it.
        String nora = ContactSyncerSingleton.getInstance(app).hashPhoneNumber("+1 202 555 0199");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shotsapp://invite/sms/" + nora)).setClass(app, WelcomeActivity_.class);
        AppDriver.open(link);
        ui.runServices();
        assertEquals(List.of("+12025550199"), ui.app.server.invited("maya"));
    }

    /** A device contact as the contacts provider holds it: a name row and a phone row. */
    private static void addContact(MatrixCursor rows, String id, String given, String family, String phone) {
        // Each contact becomes two rows that share id, display name, lookup key "k" plus the id,
        // and version 1. One is a StructuredName row with the full name in data1, the given name
        // in data2 and the family name in data3. The other is a Phone row with the number in
        // data1. All unused data columns are null.
        rows.addRow(new Object[] {id, given + " " + family, "k" + id, "1", ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                given + " " + family, given, family, null, null, null, null, null, null});
        rows.addRow(new Object[] {id, given + " " + family, "k" + id, "1", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                phone, null, null, null, null, null, null, null, null});
    }

    private void verifyPhone(String[] user, String number) throws Exception {
        // The code sent to the number is read back from the server and posted, so the number ends
        // up verified with country code 1.
        ui.post(user, "user/number/add", "number", number, "country_code", "1");
        ui.post(user, "user/number/verify", "verify", ui.app.server.lastVerificationCode(number));
    }

    /**
     * Matches a TextView whose text equals the given string exactly. contentEquals compares
     * characters, so spanned text matches too.
     */
    private static View find(View view, String text) {
        return AppDriver.find(view, v -> v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()));
    }
}

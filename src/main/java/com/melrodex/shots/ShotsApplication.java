/*
 * Sets up process-wide singletons, caches and services when the app starts, and subscribes itself
 * to EventBus. The onEvent methods handle password change, contacts, server time, connectivity and
 * push settings. onCreate also registers three local broadcast receivers and a contacts observer.
 * signIn and signOut2 start or tear down a user session using the injected repository and
 * preference fields, which are not assigned here and must be set before onCreate uses them.
 */
package com.melrodex.shots;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.provider.ContactsContract;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.d.a_2;
import android.text.TextUtils;

import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.InitService_;
import com.melrodex.shots.api.PostService;
import com.melrodex.shots.api.PushNotificationService_;
import com.melrodex.shots.api.StickersService_;
import com.melrodex.shots.api.TimelineFeedLoader;
import com.melrodex.shots.api.contacts.AppContactSyncer;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.apiEvent.PasswordChangedEvent;
import com.melrodex.shots.apiEvent.PushNotificationAPIEvent;
import com.melrodex.shots.apiEvent.ServerTimeUpdatedEvent;
import com.melrodex.shots.app.camera.PhotoSaver;
import com.melrodex.shots.app.camera.SharedCameraController;
import com.melrodex.shots.common.utils.BubbleTextRenderer;
import com.melrodex.shots.common.utils.Color;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.data.AdSchedulePreferences;
import com.melrodex.shots.data.CurrentUserRepository;
import com.melrodex.shots.data.LastScreen;
import com.melrodex.shots.data.LocalMessageInfoRepository;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.data.ShotsDbHelper;
import com.melrodex.shots.data.UploadManager;
import com.melrodex.shots.event.AddressBookUpdatedEvent;
import com.melrodex.shots.event.ContactEvent;
import com.melrodex.shots.events.ConnectionStateChangedEvent;
import com.melrodex.shots.gcm.GcmRegistrar;
import com.melrodex.shots.lifecycle.AppLifecycleTracker;
import com.melrodex.shots.lifecycle.LowStorageCallback;
import com.melrodex.shots.model.FollowRequest;
import com.melrodex.shots.model.SyncManager;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.opengl.FilterResources;
import com.melrodex.shots.opengl.effects.Fonts;
import com.melrodex.shots.opengl.effects.OverlayAssets;
import com.melrodex.shots.opengl.effects.UsageTimeStore;
import com.melrodex.shots.opengl.model.BitmapCache;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.signup.WelcomeActivity_;
import com.melrodex.shots.ui.components.Toaster;
import com.melrodex.shots.ui.components.imageholder.ImageLoader;
import com.melrodex.shots.util.LangUtils;
import com.melrodex.shots.util.location.AddressFormatter;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import io.branch.referral.Branch;

public class ShotsApplication extends Application {
    private static final String TAG = ShotsApplication.class.getSimpleName();

    /**
     * The three receivers are registered in onCreate for the sign-out, reset-avatar and saved
     * broadcasts.
     */
    private final BroadcastReceiver signOutReceiver = new PasswordChangedReceiver(this);
    private final BroadcastReceiver resetAvatarReceiver = new ProfilePhotoUploadReceiver(this);
    private final BroadcastReceiver savedReceiver = new SavedReceiver(this);
    private final ContentObserver contactsObserver = new ContactsObserver(this, null);

    protected EventBus eventBus = EventBus.getDefault();
    private DeviceUtils appSettings;

    PostRepository dataManager;
    ShotsDbHelper userSession;
    GcmRegistrar gcmManager;
    UploadManager syncManager;
    AdSchedulePreferences serverTimeOffset;
    CurrentUserRepository accountManager;
    InvitePrefs sessionChecker;
    AppPreferences pushHelper;
    RadarPrefs radarPrefs;
    ShotsFeaturePreferences cacheManager;

    LangUtils langUtils;

    SyncManager sessionManager;

    BitmapCache glModelManager;

    LastScreen lastScreen;

    @Override
    public void onCreate() {
        a_2.b(TAG, "onCreate()+");
        super.onCreate();

        // The check avoids registering twice, which greenrobot EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        final String kitlerName = getString(R.string.app_name);

        a_2.e(kitlerName.toLowerCase());

        Branch.getAutoInstance(this);

        ImageLoader.getInstance(this);  //initialize image loader


        AppLifecycleTracker.initialize(this);
        AppLifecycleTracker.addCallback(new LowStorageCallback());
        Color.context = this;
        BubbleTextRenderer.initialize(this);

        a_2.b_3 = this;
        AppContextInitializer.init(this);

        a_2.c(this);

        // One prefetcher instance is stored in both static hooks, so they share it.
        PostService.postCache = TimelineFeedLoader.postListener = ContextPostImagePrefetcher.create(this);

        a_2.a(getResources().getColor(R.color.camera_grey));

        SharedCameraController.getInstance(this);

        // initialize address formatter
        AddressFormatter.initialize(getResources().getStringArray(R.array.us_states_full_names), getResources().getStringArray(R.array.us_states_short_names));

        LocalMessageInfoRepository.getInstance(this);

        // glModelManager must already be injected here or this throws.
        glModelManager.setBackend(new PhotoSaver(this));

        a_2.a = getVersionName();

        ShotCaptureSingleton.getInstance(this).registerCallbacks();

        appSettings = DeviceUtils.getInstance(this);
        // Sync starts with the current network state; the ConnectionStateChangedEvent handler
        // repeats it with true on reconnect.
        sessionManager.syncInBackground(appSettings.isNetworkAvailable());

        syncManager.clear();

        final LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(signOutReceiver, new IntentFilter("com.melrodex.shots.model.User.SIGN_OUT_AFTER_PASSWORD_CHANGE"));
        broadcastManager.registerReceiver(resetAvatarReceiver, new IntentFilter("com.melrodex.shots.model.User.RESET_AVATAR"));
        broadcastManager.registerReceiver(savedReceiver, new IntentFilter("com.melrodex.shots.model.User.SAVED"));

        boolean isUserLoggedIn = accountManager != null && accountManager.getCachedUser() != null;
        // With no cached user this is true, so FollowRequest.fetchAll runs; a cached user triggers
        // it only when isPrivateLocal is true.
        boolean isUserLoggedIn1 = isUserLoggedIn ? accountManager.getCachedUser().isPrivateLocal() : true;
        if (isUserLoggedIn1) {
            FollowRequest.fetchAll(this);
        }

        clearData();

        SharedCameraController.getInstance(this);

        // A stored language is applied only if present, while onConfigurationChanged applies it
        // unconditionally.
        if (langUtils.getLanguage() != null) {
            langUtils.applyLanguage();
        }

        syncManager.resumeUploads();

        // The observer watches contact data and its descendants, and an immediate sync follows so
        // startup does not wait for a change.
        getContentResolver().registerContentObserver(ContactsContract.Data.CONTENT_URI, true, contactsObserver);
        syncContacts(true);

        UsageTimeStore.init(this);

        FilterResources.setFilterNames(getResources().getStringArray(R.array.filters_names));

        OverlayAssets.getInstance().init(this);

        Fonts.loadFonts(this);

        if (appSettings.isNetworkAvailable()) {
            // Push settings are fetched only when online and the cached user is logged in;
            // isUserLoggedIn only means a cached user exists.
            if (isUserLoggedIn && accountManager.getCachedUser().isLoggedIn()) {
                PushNotificationService_.create(this).getSettings().start();
            }
        }

        getApplicationContext();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        langUtils.applyLanguage();
    }

    @Override
    public void onLowMemory() {
        a_2.b(TAG, "onLowMemory()");
        super.onLowMemory();
    }

    // Signs the user in: resets the data miner prefs, restarts the init services and opens the main screen
    public final void signIn(boolean firstTime) {
        SharedPreferences preferences = getSharedPreferences("DataMinerPrefs", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("FORCE_UPDATE");
        editor.remove("PACKAGE_NAMES");
        editor.remove("LAST_CHECK");
        // commit writes the removals synchronously before the services below start.
        editor.commit();

        //set up basic info, such as stickers
        if (appSettings.isNetworkAvailable()) {
            InitService_.intent(this).initAppSetting().start();
            StickersService_.newBuilder(this).loadStickers().start();
            PushNotificationService_.create(this).getSettings().start();
        }

        Intent intent = new Intent(this, ShotsActivity.class);
        // CLEAR_TOP with NEW_TASK brings ShotsActivity up over any activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivity(intent);

        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.melrodex.shots.model.User.SIGN_IN"));

        gcmManager.sendStoredRegistration();
    }

    //sign out and cleanup of current session and all user specific data
    public final void signOut2(boolean isPasswordChanged) {
        a_2.b(TAG, "signOut(): isPasswordChanged = " + isPasswordChanged);

        // Re-registration runs before the login check, so it happens even when no user is signed
        // in.
        gcmManager.resendRegistration();

        UserSession user = accountManager.getCachedUser();
        // Preferences, timelines and the session are cleared and the welcome screen is opened only
        // for a logged-in cached user.
        if (user != null && user.isLoggedIn()) {
            radarPrefs.getRadarToken().remove();
            pushHelper.clear();
            lastScreen.saveHome();
            user.signOut();

            radarPrefs.clear();
            cacheManager.clear();

            dataManager.clearTimeLines();

            lastScreen.saveHome();
            WelcomeActivity_.intentFor(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        }
    }

    public void onEvent(PasswordChangedEvent event) {
        final UserSession user = accountManager.getCachedUser();
        if (user != null && user.isLoggedIn()) {
            // The toast needs a logged-in user, while signOut2 is called regardless and does its
            // own check.
            Toaster.showShortToast(R.string.sign_out_with_pwd_change, ShotsApplication.this);
        }
        signOut2(true);
    }

    public void onEvent(ContactEvent event) {
        if ("com.melrodex.shots.api.contacts.ContactProvider.ACTION_CONTACTS_UPDATED".equals(event.getContactName())) {
            // Contacts are imported only when the address book is connected, tagged with the
            // event's screen.
            if (sessionChecker.isAddressBookConnected().get()) {
                final FlowEvent addressBookEvent = new FlowEvent(event.getScreen(), null);
                FriendsService_.intent((getApplicationContext())).importFriendsFromContactList(true, addressBookEvent).start();
            }
        }
    }

    /**
     * onEventAsync runs on an EventBus background thread, so the contact sync happens off the
     * posting thread.
     */
    public void onEventAsync(AddressBookUpdatedEvent event) {
        syncContacts(true);
    }

    public void onEvent(ServerTimeUpdatedEvent event) {
        final long now = System.currentTimeMillis() / 1000;
        // Stores server time minus device time in seconds; a server time of 1000 against a device
        // time of 990 stores 10.
        final long currentDelta = event.serverTime - now; // seconds

        final long delta = currentDelta;
        serverTimeOffset.setServerTimeDelta(delta);
    }

    public void onEvent(ConnectionStateChangedEvent event) {
        if (event.isConnected()) {
            sessionManager.syncInBackground(true);
        }
    }

    public void onEvent(PushNotificationAPIEvent event) {
        // The five push settings are copied only on success; a failed response leaves stored
        // values unchanged.
        if (event.isSuccess()) {
            pushHelper.getPush().put(event.getPush());
            pushHelper.getChatAlert().put(event.getChatAlert());
            pushHelper.getChatUserTyping().put(event.getChatUserTyping());
            pushHelper.getLikesMode().put(event.getLikesMode());
            pushHelper.getNewFriendsMode().put(event.getNewFriendsMode());
        }
    }

    protected void clearData() {
        //clear inaccessible data
       userSession.vacuum();
    }

    private void syncContacts(boolean force) {
        // Without READ_CONTACTS permission no sync is requested.
        if (a_2.a(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            AppContactSyncer.getInstance(this).requestUpdate(true, com.melrodex.shots.api.flow.Screen.BACKGROUND);
        }
    }

    /**
     * Two-part names are padded to three parts, so "2.5" becomes "2.5.0" while "2.5.1" is
     * unchanged; a missing package yields "unknown".
     */
    private final String getVersionName() {
        String versionName = "unknown";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (TextUtils.split(versionName, "\\.").length == 2) {
                versionName += ".0";
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }

}

/*
 * Hosts the app's screens inside one activity. Views post EventBus events, and the onEvent
 * handlers turn them into pushes, pops and tab selections on a NavigationStack. The stack calls
 * back through onScreenChanged, onScreenRemoved and onStackEmpty, and onScreenChanged swaps the
 * factory's view into the single RelativeLayout container and re-adds the bottom menu. The
 * activity also starts camera, gallery, contacts and login activities and turns their results into
 * events. It keeps the chat socket service bound from onCreate to onDestroy and is registered on
 * the bus only between onStart and onStop.
 */
package com.melrodex.shots;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.melrodex.shots.api.MediaService_;
import com.melrodex.shots.api.contacts.ContactRecord;
import com.melrodex.shots.apiEvent.BadgeCountUpdatedEvent;
import com.melrodex.shots.apiEvent.InitEvent;
import com.melrodex.shots.apiEvent.LogoutAPIEvent;
import com.melrodex.shots.apiEvent.SinglePostUpdatedEvent;
import com.melrodex.shots.chat.ShotsSocketService_;
import com.melrodex.shots.chat.SocketService;
import com.melrodex.shots.chat.events.AttachMediaCameraPhotoEvent;
import com.melrodex.shots.chat.events.AttachMediaCameraVideoEvent;
import com.melrodex.shots.chat.events.AttachMediaGalleryEvent;
import com.melrodex.shots.chat.events.MessageAttachmentEvent;
import com.melrodex.shots.common.utils.AdOpener;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.common.utils.ImagePathResolver;
import com.melrodex.shots.data.BadgeStore;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.melrodex.shots.event.FriendsImportFinishedEvent;
import com.melrodex.shots.event.ShowImportedContactsEvent;
import com.melrodex.shots.events.ActionSelectedEvent;
import com.melrodex.shots.events.AdEvent;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.AttachTabEvent;
import com.melrodex.shots.events.BackButtonPressedEvent;
import com.melrodex.shots.events.BackPressEvent;
import com.melrodex.shots.events.KeepScreenOnEvent;
import com.melrodex.shots.events.LanguageChangedEvent;
import com.melrodex.shots.events.LinkClickedEvent;
import com.melrodex.shots.events.OpenShareSheetEvent;
import com.melrodex.shots.events.SelectBottomMenuEvent;
import com.melrodex.shots.events.ShowChangeAvatarOptionsEvent;
import com.melrodex.shots.events.ViewDetachedEvent;
import com.melrodex.shots.friends.InstagramLoginActivity_;
import com.melrodex.shots.friends.TwitterLoginActivity_;
import com.melrodex.shots.model.BuddyWrapper;
import com.melrodex.shots.model.FollowRequest;
import com.melrodex.shots.model.FriendsImportType;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.news.ContactAction;
import com.melrodex.shots.timeline.AvatarPickerFragment;
import com.melrodex.shots.timeline.IdAndName;
import com.melrodex.shots.timeline.video.ActiveVideoManager;
import com.melrodex.shots.ui.components.BottomMenu;
import com.melrodex.shots.ui.components.ShareSheet;
import com.melrodex.shots.ui.components.Toaster;
import com.melrodex.shots.views.BaseView;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import io.branch.referral.Branch;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * Instead of launching activity intents, View components notify
 * this activity when the user should transition to a new screen
 * (EventBus event). The activity, together with an instance of
 * {@link com.melrodex.shots.NavigationStack} and a
 * {@link com.melrodex.shots.ScreenViewFactory}, coordinates
 * transitions between screens.
 * Transitioning to a new screen involves creating an instance of
 * {@link com.melrodex.shots.views.BaseView}, attaching it to the view
 * hierarchy and displaying it to the user.
 * </p>
 */
public class ShotsActivity extends Activity implements NavigationListener {

    /**
     * Bottom tab bar. setupBottomMenu builds a fresh instance each time, because onScreenChanged
     * removes all container children on every transition.
     */
    BottomMenu bottomMenu;

    /**
     * Single parent of the current screen view, the bottom menu and any share sheet;
     * findShareSheet scans its children.
     */
    private RelativeLayout container;
    /**
     * Holds the screen history and reports changes back through this activity's NavigationListener
     * callbacks.
     */
    private NavigationStack navigationController;
    /**
     * Caches screen views by id; onScreenChanged and onScreenRemoved keep it in step with the
     * stack, and a language change clears it.
     */
    private ScreenViewFactory viewFactory;
    private EventBus eventBus;

    AppPreferences actionHandler;
    /**
     * True from onPause until the next onResume; read through isPaused.
     */
    private boolean paused;
    /**
     * InitEvent uses the socket only when serviceBound is true and chatSession is non-null;
     * onDestroy clears serviceBound after unbinding.
     */
    SocketService chatSession;
    boolean serviceBound;
    /**
     * Id of the displayed view, taken from getPostId in onScreenChanged and used by onResume and
     * onPause to look that view up again.
     */
    private long currentViewId;
    /**
     * File path prepared for a new avatar; handleFilePickResult falls back to it when a picker
     * returns no Uri, and result 207 clears it.
     */
    private String avatarPath;
    /**
     * Applied in result 207 only when non-empty and a user is loaded, then cleared.
     */
    String pendingAvatarUrl;

    /**
     * Uri of the last picked or captured media; saved in the instance state so a photo result
     * (208) still finds its output file after the activity is recreated.
     */
    private Uri attachedUri;
    UserSession currentUser;
    private boolean destroyed;
    private HockeyAppHelper sessionManager;

    /**
     * Badge counter store, refreshed on every resume and cleared per tab in onScreenChanged.
     */
    BadgeStore screenTracker;

    /**
     * Order matters: the user is loaded before setupBottomMenu reads its id and name, and the menu
     * exists before the first navigate triggers onScreenChanged. Launch extras choose the start:
     * parent_screen replaces Screen.FIRST, child_screen is read only together with it, and an
     * ad_event is opened after navigation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_shots);
        // Restores the capture target written in onSaveInstanceState.
        if (savedInstanceState != null) {
            this.attachedUri = savedInstanceState.getParcelable("attached_uri");
        }

        Screen firstScreen = Screen.FIRST;
        Screen secondScreen = null;
        AdEvent adEvent = null;

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("parent_screen")) {
                firstScreen = intent.getParcelableExtra("parent_screen");
                if (intent.hasExtra("child_screen")) {
                    secondScreen = intent.getParcelableExtra("child_screen");
                }
            }
            if (intent.hasExtra("ad_event")) {
                adEvent = (AdEvent) intent.getSerializableExtra("ad_event");
            }
        }

        container = (RelativeLayout) findViewById(R.id.view_container);
        actionHandler = new AppPreferences(this);
        screenTracker = DataHelper.getInstance(this);
        navigationController = new NavigationStack(this);
        viewFactory = new ScreenViewFactory(this);
        eventBus = EventBus.getDefault();

        loadCurrentUser();
        setupBottomMenu();
        navigationController.navigate(firstScreen, secondScreen);
        if (adEvent != null) {
            onEvent(adEvent);
        }

        // The update check runs once per creation; crash checks run on each resume.
        sessionManager = HockeyAppHelperImpl.create(this);
        sessionManager.checkForUpdates();

        // BIND_AUTO_CREATE creates the socket service if it isn't running; the same connection is
        // unbound in onDestroy.
        bindService(new Intent(this, ShotsSocketService_.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Mirrors onPause: the receivers for user alerts and failed user-info updates stay registered
     * only while resumed, and badge counters are fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        screenTracker.fetchBadgeCounters();
        paused = false;
        sessionManager.checkForCrashes();

        LocalBroadcastManager.getInstance(this).registerReceiver(timelineReceiver, UserSession.alertIntentFilter());
        LocalBroadcastManager.getInstance(this).registerReceiver(updateFailedReceiver,
                new IntentFilter("com.melrodex.shots.api.UserService.UPDATE_USER_INFO_FAILED"));
        // The current view may be gone from the factory, so a null lookup is skipped.
        BaseView baseView = viewFactory.findView(currentViewId);
        if (baseView != null) {
            baseView.getTimerInSecondShot();
        }
    }

    /**
     * Stops the active video and unregisters the two receivers that onResume registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ActiveVideoManager.clearActive();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(timelineReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateFailedReceiver);
        paused = true;
        BaseView baseView = viewFactory.findView(currentViewId);
        if (baseView != null) {
            baseView.getSenderIdFromBranchIo();
        }
    }

    public final boolean isPaused() {
        return paused;
    }

    /**
     * Both receivers are fields so the very same instances are registered in onResume and
     * unregistered in onPause.
     */
    private final BroadcastReceiver timelineReceiver = new AlertBroadcastReceiver(this);

    private final BroadcastReceiver updateFailedReceiver = new NetworkErrorReceiver(this);

    /**
     * Overrides the platform method with the flag that onDestroy sets.
     */
    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Views are removed and references dropped before the service is unbound; super.onDestroy runs
     * last.
     */
    @Override
    protected void onDestroy() {
        container.removeAllViews();
        navigationController = null;
        viewFactory = null;
        eventBus = null;
        destroyed = true;
        unbindService(serviceConnection);
        serviceBound = false;
        super.onDestroy();
    }

    /**
     * Bus registration spans onStart to onStop, so events posted while stopped do not reach these
     * handlers. Branch receives the launch intent's data Uri to handle deep links.
     */
    @Override
    protected void onStart() {
        super.onStart();
        eventBus.register(this);
        getAnalyticsTracker().activityStart(this);

        Branch.getInstance().initSession(new BranchDeepLinkHandler(this), getIntent().getData(), this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        eventBus.unregister(this);
        getAnalyticsTracker().activityStop(this);
    }

    /**
     * Keeps attachedUri for a camera result that arrives after recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("attached_uri", this.attachedUri);
    }

    /**
     * Refreshes currentUser from the repository's cached user; called at creation and lazily by
     * getAnalyticsTracker.
     */
    final void loadCurrentUser() {
        currentUser = SingletonCurrentUserRepository.getInstance(this).getCachedUser();
    }

    /**
     * Tags analytics with the user id under &uid only for a logged-in user, loading the cached
     * user first if none is held.
     */
    private com.google.analytics.tracking.android.EasyTracker getAnalyticsTracker() {
        com.google.analytics.tracking.android.EasyTracker tracker = com.google.analytics.tracking.android.EasyTracker.getInstance((Context)this);
        if (currentUser == null) {
            loadCurrentUser();
        }
        if (currentUser.isLoggedIn()) {
            tracker.set("&uid", String.valueOf(currentUser.getUserId()));
        }
        return tracker;
    }

    /**
     * Builds a new menu for the current user's timeline, pins it to the bottom of the container
     * and adds it last so it draws above the screen view; the badge task is started before the
     * add.
     */
    private void setupBottomMenu() {
        TimeLineId timeLineId = new TimeLineId(currentUser.getUserId(), currentUser.getUsername(), TimeLineId.Type.User);
        bottomMenu = new BottomMenu(this, timeLineId);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomMenu.setLayoutParams(params);
        postDeferredUpdate();
        container.addView(bottomMenu);
    }

    /**
     * Adds the sheet on top of the current screen and slides it in.
     */
    void showShareSheet(Post post) {
        if (findShareSheet() == null) { // make sure we don't create multiple share sheets
            ShareSheet shareSheet = new ShareSheet(this, post);
            container.addView(shareSheet);
            shareSheet.slideIn();
        }
    }

    public void onEvent(OpenShareSheetEvent event) {
        showShareSheet(event.shareItem);
    }

    /**
     * The flag belongs to the window, so it lasts across screen changes until a later event clears
     * it.
     */
    public void onEvent(KeepScreenOnEvent event) {
        if (event.keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Runs MessagesTabTask on a background executor; called when the menu is built and whenever
     * badge counts change.
     */
    private void postDeferredUpdate() {
        org.androidannotations.api.BackgroundExecutor.execute(new MessagesTabTask(this));
    }

    /**
     * Lets the stack record the state a view had when it left the screen.
     */
    public void onEvent(ViewDetachedEvent event) {
        navigationController.updateScreenState(event.viewId, event.state);
    }

    /**
     * Types 37 and 38 start the Twitter and Instagram login activities with request codes 301 and
     * 302 instead of pushing a screen. A type 5 screen whose name equals the current username
     * becomes a type 4 screen with the user's id and the same flow, so opening one's own name
     * pushes type 4, not 5. Anything else is pushed unchanged.
     */
    public void onEvent(AttachScreenEvent event) {
        Screen screen = event.screen;
        String username = screen.name;
        if (screen.type == 37) {
            TwitterLoginActivity_.createBuilder(this).startForResult(301);
        } else if (screen.type == 38) {
            InstagramLoginActivity_.createBuilder(this).mode(1).startForResult(302);
        } else if (screen.type == 5 && username != null && username.equals(currentUser.getUsername())) {
            Screen screen1 = new Screen(4, currentUser.getUsername(), currentUser.getUserId());
            screen1.flow = screen.flow;
            navigationController.push(screen1);
        } else {
            navigationController.push(screen);
        }
    }

    public void onEvent(AttachTabEvent event) {
        int tabIndex = event.tabIndex;
        navigationController.selectTab(tabIndex);
    }

    /**
     * Sends a view's back request through onBackPressed, so an open share sheet closes before the
     * stack pops.
     */
    public void onEvent(BackButtonPressedEvent event) {
        onBackPressed();
    }

    /**
     * Acts only for the logged-in user's own id; any other id does nothing. It builds an
     * external-storage path ending in a yyyyMMddHHmmss timestamp plus .jpg, creates the missing
     * parent directories, stores the path in avatarPath and shows the picker dialog with it.
     */
    public void onEvent(ShowChangeAvatarOptionsEvent event) {
        UserSession current = SingletonCurrentUserRepository.getInstance(this).getCachedUser();
        long userId = event.getUserId();
        if (current.getUserId() == userId) {
            Date now = new Date();
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String rel = "/" + android.support.v4.d.a_2.l() + "/" + df.format(now) + ".jpg";
            String path = new File(Environment.getExternalStorageDirectory(), rel).getPath();
            File dir = new File(path).getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            avatarPath = path;

            AvatarPickerFragment.builder().imagePath(avatarPath).build().show(getFragmentManager(), "ChangeAvatarDialogFragment");
        }
    }

    /**
     * Connects the chat socket after a successful init, and only when the service is bound,
     * present and not yet connected.
     */
    public void onEvent(InitEvent event) {
        if (event.success && serviceBound && chatSession != null && !chatSession.connected) {
            chatSession.connectIfNeeded();
        }
    }

    /**
     * Handles only ContactAction actions. The target user comes from the BuddyWrapper when
     * present, otherwise from the IdAndName. Message actions push type 6 screens and profile
     * actions push type 5.
     */
    public void onEvent(ActionSelectedEvent event) {
        if (event.getAction() instanceof ContactAction) {
            ContactAction action = (ContactAction) event.getAction();
            ContactRecord contactRecord = event.getContact();
            // Defaults used when the event carries neither a user nor a timeline item, so the
            // pushed screen then gets id 0 and an empty name.
            long userId = 0;
            String username = "";

            BuddyWrapper player = event.getItem();
            IdAndName idAndName = event.getTimelineItem();
            FollowRequest followRequest = event.getActionType();
            event.getPayloadString();

            if (player != null) {
                userId = player.getId();
                username = player.getUsername();
            } else if (idAndName != null) {
                userId = idAndName.id;
                username = idAndName.name;
            }

            switch (action) {
                case SEND_MESSAGE_TO_CONTACT:
                    navigationController.push(new Screen(6, username, userId));
                    break;
                case VIEW_CONTACT_PROFILE:
                    navigationController.push(new Screen(5, username, userId));
                    break;
                case VIEW_USER_PROFILE:
                    navigationController.push(new Screen(5, username, userId));
                    break;
                case SEND_MESSAGE_TO_USER:
                    navigationController.push(new Screen(6, username, userId));
                    break;
                case IGNORE_USER:
                    if (followRequest != null) {
                        followRequest.cancel();
                    } else if (player != null) {
                        player.addToFriends();
                    }
                    break;
                case OPEN_IN_CONTACTS:
                    // Appends the contact's lookup key to the contacts lookup URI and lets the
                    // system contacts app show it.
                    Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, contactRecord.getLookupKey());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(contactUri);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Also called directly from onCreate for an ad passed in the launch intent, hence the null
     * check.
     */
    public void onEvent(AdEvent adEvent) {
        if (adEvent != null) {
            AdOpener adOpener = new AdOpener(this);
            adOpener.open(adEvent);
        }
    }

    public void onEvent(BadgeCountUpdatedEvent event) {
        postDeferredUpdate();
    }

    /**
     * Resets the Screen constants, stops the chat socket if one is held, signs out and closes the
     * activity.
     */
    public void onEvent(LogoutAPIEvent event) {
        Screen.initConstants();
        if (chatSession != null) {
            chatSession.stopSocket();
        }
        Application_.getVersionName().signOut2(false);
        finish();
    }

    /**
     * Any exception from starting the chooser is logged and not thrown; a successful pick returns
     * with request code 210.
     */
    public void onEvent(AttachMediaGalleryEvent event) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT).setType("image/* video/*");
        try {
            startActivityForResult(Intent.createChooser(i, "Choose from gallery"), 210);
        } catch (Exception e) {
            Log.e(ShotsActivity.class.getSimpleName(), e.getMessage());
        }

    }

    /**
     * The camera writes to attachedUri, and result 208 posts that stored Uri rather than reading
     * one from the result intent.
     */
    public void onEvent(AttachMediaCameraPhotoEvent event) {
        // Open the camera for a photo with capture intent
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Write the photo to a temp file
        Date date = new Date();
        // The name is the current time as yyyyMMddHHmmss.jpg, so two captures in the same second
        // get the same name.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = df.format(date) + ".jpg";
        attachedUri = Uri.fromFile(new File(android.support.v4.d.a_2.n(), filename));
        i.putExtra(MediaStore.EXTRA_OUTPUT, attachedUri);

        // Open the camera
        startActivityForResult(i, 208);
    }

    /**
     * The recorded video's Uri is read from the result data under request code 209.
     */
    public void onEvent(AttachMediaCameraVideoEvent event) {
        // Open the camera for a video
        Intent i = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(i, 209);
    }

    /**
     * A non-empty id list opens the matching import screen, with the ids in postIds. A null or
     * empty list shows a toast for that source instead. Any other import type throws. The
     * screen is named after its source, so the import that the opened screen runs again does not
     * open it once more.
     */
    private void showImportedFriends(FriendsImportFinishedEvent event) {
        List<Long> contactListOfIds = event.contactIds;
        FriendsImportType source = event.type;
        if (contactListOfIds != null && !contactListOfIds.isEmpty()) {
            Screen screen;
            switch (source) {
                case Contacts:
                    screen = new Screen(41, 0L);
                    break;
                case Twitter:
                    screen = new Screen(39, 0L);
                    break;
                case Instagram:
                    screen = new Screen(40, 0L);
                    break;
                default:
                    throw new UnsupportedOperationException();
            }
            screen.postIds = contactListOfIds;
            screen.name = source.name();
            eventBus.post(new AttachScreenEvent(screen));
        } else {
            int message;
            switch (source) {
                case Contacts:
                    message = R.string.contact_friends_have_not_joined_yet;
                    break;
                case Twitter:
                    message = R.string.twitter_friends_have_not_joined_yet;
                    break;
                case Instagram:
                    message = R.string.instagram_friends_have_not_joined_yet;
                    break;
                default:
                    throw new UnsupportedOperationException();
            }

            Toaster.showShortToast(message, getApplicationContext());
        }
    }

    /**
     * Failures are reported; the server message is appended straight after the error string with
     * no separator. A contacts import to show, or an Instagram import, opens its imported friends.
     */
    public void onEventMainThread(FriendsImportFinishedEvent event) {
        String errorMessage = event.message;
        if (!event.success) {
            if (DeviceUtils.getInstance(this).isNetworkAvailable()) {
                Toaster.showShortToastText(getResources().getString(R.string.server_communication_error) + errorMessage, this);
            } else {
                Toaster.showShortToastText(getResources().getString(R.string.check_your_network_connection), this);
            }
        } else if (event instanceof ShowImportedContactsEvent || event.type == FriendsImportType.Instagram) {
            showImportedFriends(event);
        }
    }

    /**
     * Only a forced refresh of a real post id (not -1) that the repository resolves to a non-link
     * post schedules ScreenDataTask, and it goes through runOnUiThread because this handler runs
     * on the posting thread.
     */
    public void onEvent(SinglePostUpdatedEvent event) {
        if (event.postId != -1 && event.forceRefresh) {
            Post post = PostRepositoryImpl.getInstance(this).getPost(event.postId);
            if (post != null) {
                if (!post.isLink()) {
                    runOnUiThread(new ScreenDataTask(this, post));
                }
            }
        }
    }

    /**
     * Main-thread handler, so a back request posted from a background thread still touches views
     * on the UI thread.
     */
    public void onEventMainThread(BackPressEvent event) {
        onBackPressed();
    }

    /**
     * Passes the clicked link's id and URL to MediaService.
     */
    public void onEvent(LinkClickedEvent event) {
        MediaService_.intent(this).setClickLink(event.linkId, event.url).start();
    }

    /**
     * Drops the cached views so they are rebuilt with the new language's strings.
     */
    public void onEvent(LanguageChangedEvent event) {
        viewFactory.clearViews();
    }

    /**
     * Only RESULT_OK results are handled. Gallery (210) and video (209) take the Uri from the
     * result data, while photo (208) reuses the attachedUri set before capture; the boolean is
     * true only for the photo. 205 and 206 go to handleFilePickResult, and 207 applies
     * pendingAvatarUrl locally and then clears both avatar fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 210:
                    this.attachedUri = data.getData();
                    eventBus.post(new MessageAttachmentEvent(attachedUri, false));
                    break;
                case 208:
                    eventBus.post(new MessageAttachmentEvent(attachedUri, true));
                    break;
                case 209:
                    this.attachedUri = data.getData();
                    eventBus.post(new MessageAttachmentEvent(attachedUri, false));
                    break;
                case 205:
                    handleFilePickResult(205, data);
                    break;
                case 206:
                    handleFilePickResult(206, data);
                    break;
                case 207:
                    if (pendingAvatarUrl != null && !pendingAvatarUrl.isEmpty()) {
                        if (currentUser != null) {
                            currentUser.updateLocalAvatar(pendingAvatarUrl);
                            pendingAvatarUrl = null;
                            avatarPath = null;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Prefers the Uri the picker returned; if the result has none, the avatarPath file prepared
     * earlier is parsed as the Uri. The resolver gets both the path and the Uri and reports back
     * to ImagePickCallback.
     */
    private void handleFilePickResult(int requestCode, Intent data) {
        Uri dataUri = data == null ? null : data.getData();
        Uri uri = dataUri == null ? Uri.parse(avatarPath) : dataUri;

        ImagePathResolver resolver = new ImagePathResolver(this);
        resolver.resolveResult(requestCode, avatarPath, uri, new ImagePickCallback(this));
    }

    /**
     * A type of 0 or below, or a view the factory cannot give, leaves the screen unchanged.
     * Otherwise the badge for messages (2), friends (3) or news (9) is cleared, the new view
     * replaces all container children at full size and is told it is shown, and the bottom menu
     * returns unless the type is 6, 22, 23 or 42. Last, the tab for flow is selected.
     */
    @Override
    public final void onScreenChanged(Screen screen, int flow) {
        if (screen != null && screen.type > 0) {
            ActiveVideoManager.clearActive();
            BaseView screenView = viewFactory.getOrCreateView(screen);
            if (screenView != null) {
                currentViewId = screenView.getPostId();
                if (screen.type == 2) {
                    screenTracker.clearBadge("messages");
                } else if (screen.type == 3) {
                    screenTracker.clearBadge("friends");
                } else if (screen.type == 9) {
                    screenTracker.clearBadge("news");
                }
                // Each child is unregistered from the bus before removal. The old bottom menu and
                // any share sheet are removed too, which is why setupBottomMenu runs again below.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View view = container.getChildAt(i);
                    eventBus.unregister(view);
                }
                container.removeAllViews();
                container.addView(screenView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                screenView.onShown();

                if (screen.type != 6 && screen.type != 22 &&
                        screen.type != 23 && screen.type != 42) {
                    setupBottomMenu();
                }

                // activate the selected top-level tab
                eventBus.post(new SelectBottomMenuEvent(flow));
            }
        }
    }

    /**
     * Popping the last screen closes the activity.
     */
    @Override
    public final void onStackEmpty() {
        finish();
    }

    /**
     * Keeps the factory's cache in step when the stack discards a screen.
     */
    @Override
    public final void onScreenRemoved(long viewId) {
        viewFactory.removeView(viewId);
    }

    /**
     * An open share sheet takes the back press: its upload is cancelled and it slides out. The
     * stack is popped only when no sheet is open.
     */
    @Override
    public void onBackPressed() {
        final ShareSheet shareSheet = findShareSheet();
        if (shareSheet != null) {
            shareSheet.cancelUpload();
            shareSheet.slideOut(container);
        } else {
            navigationController.pop();
        }
    }

    /**
     * Scans from the top child down, since a sheet is added after the screen and menu.
     */
    private ShareSheet findShareSheet() {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            if (child instanceof ShareSheet) {
                return (ShareSheet) child;
            }
        }
        return null;
    }

    /**
     * Bound in onCreate and unbound in onDestroy with this same instance.
     */
    private ServiceConnection serviceConnection = new ChatServiceConnection(this);

}

/*
 * Hosts the app's main tabs (home, chats, connect and the user's own profile) in one container,
 * and stacks detail screens over them as child fragments, all driven by event-bus onEvent
 * handlers. Each tab method adds its fragment at most once by tag, records it in fragmentStack,
 * and then calls showFragmentByTag, which shows that tab and hides the rest. Detail screens go
 * through addChildFragment into whatever currentFragmentManager returns, and onBackPressed pops
 * them and toggles the menu panel. Opening a shot can zoom the tapped thumbnail into a target
 * frame, and image-loaded events, tracked through transitionPending and transitionDone, decide
 * when the overlay is hidden. Other handlers cover the shot option menu, Instagram sharing and
 * login results, avatar change, friend import, and restarting after a language change.
 */
package com.melrodex.shots.timeline;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melrodex.shots.BaseActivity;
import com.melrodex.shots.BaseActivity2;
import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.InstagramService_;
import com.melrodex.shots.api.PlatformService_;
import com.melrodex.shots.api.flow.RelationshipStatus;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.app.camera.preview.ShotCaptionActivity_;
import com.melrodex.shots.common.utils.FontSet;
import com.melrodex.shots.common.utils.NetworkHelper;
import com.melrodex.shots.data.AppDataInitializer;
import com.melrodex.shots.events.AdEvent;
import com.melrodex.shots.events.OpenScreenEvent;
import com.melrodex.shots.events.OpenUrlEvent;
import com.melrodex.shots.events.RelationshipEvent;
import com.melrodex.shots.events.ToggleMenuPanelEvent;
import com.melrodex.shots.events.TransitionAnimationEvent;
import com.melrodex.shots.friends.InstagramLoginActivity_;
import com.melrodex.shots.friends.TwitterLoginActivity_;
import com.melrodex.shots.model.Buddy;
import com.melrodex.shots.model.FriendsImportType;
import com.melrodex.shots.model.PictureSize;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.TimeLineItem;
import com.melrodex.shots.settings.SettingsFragment;
import com.melrodex.shots.signup.PhoneVerificationActivity_;
import com.melrodex.shots.signup.WelcomeActivity_;
import com.melrodex.shots.ui.components.BottomMenu;
import com.melrodex.shots.ui.components.DialogHelper;
import com.melrodex.shots.ui.components.ListDialogFragment;
import com.melrodex.shots.ui.components.ToastHelper;
import com.melrodex.shots.util.LangUtils;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract base for the tab-hosting activities; subclasses pass the three menu and transition
 * flags straight to BaseActivity. It also receives the Instagram alert callbacks through
 * InstagramAlertListener.
 */
public abstract class TimeLineActivity extends BaseActivity implements InstagramAlertListener {
    /**
     * In the shown code only USER_TIMELINE is used, as the view type handed to the transition
     * listener and the fallback runnable.
     */
    public enum ViewType {
        SINGLE_POST,
        USER_TIMELINE
    }

    /**
     * Tab ids switched on by the SwitchTabEvent handler; each value maps to one tab method.
     */
    public static enum TAB_FRAGMENT {
        HOME_FRAGMENT,
        CHAT_FRAGMENT,
        CONNECT_FRAGMENT,
        ME_FRAGMENT
    }

    /**
     * Choices the shot options dialog can return; ShotOptionsEvent puts them in the menu map and
     * the RelationshipEvent handler acts on the one picked.
     */
    public enum PHOTO_OPTIONS {
        LIKE,
        UNLIKE,
        REPLY_SHOT,
        REPORT,
        SAVE,
        EDIT_CAPTION,
        SHARE_INSTAGRAM,
        CHAT,
        DELETE,
        CANCEL
    }

    /**
     * These simple class names serve both as fragment tags and as back-stack entry names; the tab
     * methods look fragments up by them so that a tab is not added twice.
     */
    private static String profileTag = ProfileFragment.class.getSimpleName();
    private static String chatsTag = com.melrodex.shots.chat.ChatsFragment.class.getSimpleName();
    private static String homeTag = HomeFragment.class.getSimpleName();
    private static String userTag = com.melrodex.shots.chat.ChatFragment.class.getSimpleName();
    private static String newsTag = com.melrodex.shots.chat.NewChatFragment.class.getSimpleName();
    private static String chatTag = com.melrodex.shots.news.NotificationsFragment.class.getSimpleName();
    private static String connectTag = com.melrodex.shots.news.ConnectFragment.class.getSimpleName();
    private static String friendsTag = com.melrodex.shots.friends.OtherNetworksFragment.class.getSimpleName();
    private static String inviteTag = com.melrodex.shots.friends.ImportedFriendsFragment.class.getSimpleName();
    private static String tabTag = com.melrodex.shots.news.NewsFragment.class.getSimpleName();
    private static String newsDetailTag = com.melrodex.shots.news.SuggestionsFragment.class.getSimpleName();

    /**
     * Used as the log tag and as the tag for message dialogs shown through DialogHelper.
     */
    protected final static String TAG = TimeLineActivity.class.getSimpleName();

    /**
     * The framework manager shows the avatar dialog and the share dialog; the support manager
     * holds the tab fragments and the Instagram alert.
     */
    private FragmentManager fragmentManager;
    private android.support.v4.app.FragmentManager supportFragmentManager;
    private SlidingMenuPanel slidingMenuPanel;
    /**
     * Handed to SlidingMenuPanel in setupSlidingMenu, so it must be assigned before that call.
     */
    FrameLayout fragmentContainer;
    /**
     * Overlay frame and image that the opened shot's thumbnail is animated into.
     */
    protected FrameLayout transitionTargetFrame;
    protected ImageView transitionTargetImage;
    /**
     * The source thumbnail and the fading button from the last animated open, kept so that
     * hideTransitionViews can restore them.
     */
    private ImageView transitionImageView;
    private View transitionView;

    /**
     * The tab fragment last shown. Its child manager receives detail screens in HomeActivity, its
     * tag becomes the parent tag of several screens, and onBackPressed pops its child back stack.
     */
    private Fragment currentFragment;

    /**
     * Id of the shot being animated; a TransitionAnimationEvent counts only when its item id
     * equals this.
     */
    private long transitionShotId;
    Animator transitionAnimator;
    /**
     * Target overlay heights, both derived from the screen width in onCreate.
     */
    private int fullHeight;
    private int squareHeight;

    private int shortAnimTime;

    private InstagramAlertDialog instagramAlertDialog;
    protected boolean instagramAuthorized = false;
    /**
     * Set in onResume from forceReload when a pending timeline is routed.
     */
    protected boolean transitionPendingFlag = false;
    protected NetworkHelper networkStatus;
    /**
     * transitionPending is true when the animation was skipped and the overlay must be hidden once
     * the image loads; transitionDone records that the full image has arrived.
     */
    boolean transitionPending;
    boolean transitionDone;
    /**
     * Either flag makes the next onResume route to pendingTimeLineId; onResume clears both there,
     * so each pending navigation runs once.
     */
    private boolean wasForceReload;
    boolean forceReload = false;
    com.melrodex.shots.CacheManager cacheManager;
    com.melrodex.shots.app.camera.CameraHelper cameraHelper;
    FontSet textFormatter;
    com.melrodex.shots.data.PhoneNumberFormatter phoneNumberFormatter;
    com.melrodex.shots.data.ShotRepository shotRepository;

    String errorPrefix;
    String phoneFormatMessage;
    String cancelLabel;
    String confirmLabel;

    TelephonyManager telephonyManager;
    AudioManager audioManager;

    String emptyText = "";
    String sharePath;
    String pendingAvatarPath;

    /**
     * currentTimeLineId decides the start screen and the isClicked flag of new tabs;
     * pendingTimeLineId is the target that onResume opens.
     */
    TimeLineId currentTimeLineId;
    TimeLineId pendingTimeLineId;
    private TimeLineItem selectedShot;

    /**
     * Tab fragments in the order they were first added; showFragmentByTag walks this list, not the
     * fragment manager.
     */
    private List fragmentStack = new ArrayList();
    /**
     * Guards the OpenShotEvent handler. compareAndSet lets only one open run at a time, and
     * resetLoadingState clears it at the end.
     */
    private AtomicBoolean eventBusy = new AtomicBoolean();
    /**
     * Forwards the three feature flags to BaseActivity unchanged.
     */
    public TimeLineActivity(final boolean hasSlidingMenu, final boolean hasDrawerMenu, final boolean hasTransitionAnimation) {
        super(hasSlidingMenu, hasDrawerMenu, hasTransitionAnimation);
    }

    /**
     * Caches the managers that the tab and dialog methods dereference, so this must run before any
     * tab is shown or any dialog is opened through fragmentManager.
     */
    public final void initManagers() {
        LocalBroadcastManager.getInstance(this);
        networkStatus = NetworkHelper.getInstance(this);
        fragmentManager = getFragmentManager();
        supportFragmentManager = getSupportFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Integer math divides first: for a width of 1080, 1080 / 3 = 360, and 360 << 2 = 1440
        // (four thirds of the width); for a width of 1000 it gives 333 * 4 = 1332.
        fullHeight = BaseActivity2.getScreenWidth() / 3 << 2;
        // Three quarters of the width, again dividing first: 1080 / 4 * 3 = 810, and 1000 / 4 * 3
        // = 750. The open-shot animation uses this height for aspect ratios above 1.
        squareHeight = BaseActivity2.getScreenWidth() / 4 * 3;
        shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // A pending id that is already set here is flagged, so the first onResume routes to it.
        if(pendingTimeLineId != null) {
            wasForceReload = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Brings the bottom menu back in line with the current tab; fragment types other than
        // these three leave the selection as it is.
        if(currentFragment != null) {
            if(currentFragment instanceof HomeFragment) {
                bottomMenu.setSelectedItem(BottomMenu.SelectedItems.HOME);
            } else if (currentFragment instanceof ProfileFragment) {
                bottomMenu.setSelectedItem(BottomMenu.SelectedItems.PROFILE);
            } else if (currentFragment instanceof com.melrodex.shots.chat.ChatsFragment) {
                bottomMenu.setSelectedItem(BottomMenu.SelectedItems.CHATS);
            }
        }

        // This block dereferences pendingTimeLineId, so either flag must only be set after that id
        // is assigned. tabNumber becomes 0 on a forced reload and 1 otherwise, and only the
        // Connect route reads it. Both flags are cleared before routing, so a later resume does
        // not repeat it.
        if(wasForceReload || forceReload) {
            int tabNumber = forceReload ? 0 : 1;
            transitionPendingFlag = forceReload;
            forceReload = false;
            wasForceReload = false;

            // When the pending id equals the current user's id, the own profile tab opens, with
            // the users list shown only for type Users. Every other id is routed by its type, and
            // the User, Tag, Chat and SinglePost routes need a non-null currentFragment to supply
            // the parent tag.
            if(userSession.getCurrentUser() != null && pendingTimeLineId.getId() == userSession.getCurrentUser().getId()) {
                if(userSession.getCurrentUser() != null) {
                    boolean showEditButton = pendingTimeLineId.getType() == TimeLineId.Type.Users;
                    showProfileTab(showEditButton, pendingTimeLineId.getRelationshipStatus());
                }
            } else {
                if(pendingTimeLineId.getType() == TimeLineId.Type.User) {
                    showUserTimeline(pendingTimeLineId, currentFragment.getTag(), 0L);
                } else if(pendingTimeLineId.getType() == TimeLineId.Type.Home) {
                    showHomeTab();
                } else if(pendingTimeLineId.getType() == TimeLineId.Type.Tag) {
                    showTagTimeline(pendingTimeLineId, currentFragment.getTag());
                } else if(pendingTimeLineId.getType() == TimeLineId.Type.Chat) {
                    showTimeline(pendingTimeLineId.getId(), pendingTimeLineId.getName(), currentFragment.getTag());
                } else if(pendingTimeLineId.getType() == TimeLineId.Type.Chats) {
                    showChatsTab();
                } else if(pendingTimeLineId.getType() == TimeLineId.Type.SinglePost) {
                    showShotTimeline(pendingTimeLineId, null, currentFragment.getTag());
                } else if(pendingTimeLineId.getType() == TimeLineId.Type.Connect) {
                    showConnectFragment(tabNumber);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A "modelId" extra carries a serialized TimeLineId. Storing it and setting wasForceReload
        // lets the onResume that follows a new intent open that timeline.
        Log.w(TAG, "HAS MODEL ID: " + intent.hasExtra("modelId"));
        if(intent.hasExtra("modelId")) {
            pendingTimeLineId = (TimeLineId) intent.getSerializableExtra("modelId");
            wasForceReload = true;
        }
        super.onNewIntent(intent);
    }

    /**
     * Builds, initializes and attaches the sliding panel over fragmentContainer in that order; the
     * listener gets a reference back to this activity.
     */
    protected final void setupSlidingMenu() {
        slidingMenuPanel = new SlidingMenuPanel(this, fragmentContainer, true, getLayoutInflater(), new SlidingMenuPanelListener(this));
        slidingMenuPanel.init();
        slidingMenuPanel.attach();
    }

    /**
     * When the activity is not paused, runs queued fragment transactions synchronously. It then
     * releases eventBusy so the next OpenShotEvent is accepted.
     */
    protected void resetLoadingState() {
        if(!isActivityPaused()) {
            supportFragmentManager.executePendingTransactions();
        }
        eventBusy.set(false);
    }

    /**
     * Every chat screen uses the fixed tag userTag, which onBackPressed matches by prefix to hide
     * the menu panel while a chat is on top.
     */
    private void showTimeline(final long chatId, final String chatName, final String parentTag) {
        String tag = userTag;
        Fragment chatFragment = com.melrodex.shots.chat.ChatFragment_.builder().chatId(chatId).chatName(chatName).parentTag(parentTag).build();
        addChildFragment(tag, chatFragment);
    }

    /**
     * Appending the current time in milliseconds makes each back-stack name unique, so opening the
     * same shot twice stacks two separate entries.
     */
    private void showShotTimeline(TimeLineId timeLineId, TimeLineItem model, String parentTag) {
        String tag = timeLineId.toString() + System.currentTimeMillis();
        Fragment singleShot = SingleShotFragment_.builder().timeLineId(timeLineId).shot(model).parentTag(parentTag).build();
        addChildFragment(tag, singleShot);
    }

    private void showUserTimeline(TimeLineId timeLineId, String parentTag, long chatId) {
        String tag = timeLineId.toString() + System.currentTimeMillis();
        Fragment timeLineFragment = UserProfileFragment_.builder().timeLineId(timeLineId).parentTag(parentTag).chatId(chatId).build();
        addChildFragment(tag, timeLineFragment);
    }

    /**
     * A tag timeline reuses HomeFragment with the tag's id and forceReload off, pushed as a child
     * screen rather than as the home tab.
     */
    private void showTagTimeline(TimeLineId timeLineId, String parentTag) {
        String tag = timeLineId.toString() + System.currentTimeMillis();
        Fragment timeLineFragment = HomeFragment_.builder().timeLineId(timeLineId).forceReload(false).parentTag(parentTag).build();
        addChildFragment(tag, timeLineFragment);
    }

    /**
     * Uses the fixed tabTag as both fragment tag and back-stack name.
     */
    private void showNewsFragment(String parentTag) {
        Fragment newsFragment = com.melrodex.shots.news.NewsFragment_.builder().parentTag(parentTag).build();
        addChildFragment(tabTag, newsFragment);
    }

    /**
     * The same tag names the back-stack entry and the fragment, so Back pops exactly this screen.
     * commit is asynchronous, and resetLoadingState or a later transaction flushes it.
     */
    private void addChildFragment(String tag, Fragment childFragment) {
        android.support.v4.app.FragmentTransaction transaction = currentFragmentManager().beginTransaction();
        transaction.addToBackStack(tag);
        transaction.add(R.id.child_fragment_container, childFragment, tag).commit();
    }

    /**
     * In a HomeActivity with a current tab, detail screens go into that tab's child manager, so
     * each tab keeps its own stack. Otherwise they go into the activity-level support manager.
     */
    public final android.support.v4.app.FragmentManager currentFragmentManager() {
        return this instanceof HomeActivity && currentFragment != null ? currentFragment.getChildFragmentManager() : supportFragmentManager;
    }

    /**
     * Adds the home fragment only when none is found under homeTag. isClicked is true once a
     * currentTimeLineId exists. TabShownEvent is posted on every call, including when the fragment
     * already exists, and showFragmentByTag then hides the other tabs.
     */
    protected final void showHomeTab() {
        if(supportFragmentManager.findFragmentByTag(homeTag) == null) {
            boolean isClicked = (currentTimeLineId != null);
            android.support.v4.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            HomeFragment homeFragment = HomeFragment_.builder().timeLineId(TimeLineId.HOME).forceReload(forceReload).isClicked(isClicked).build();

            transaction.add(R.id.fragment_container, homeFragment, homeTag).commit();
            currentFragment = homeFragment;
            fragmentStack.add(homeFragment);
        }
        eventBus.post(new com.melrodex.shots.events.TabShownEvent(TimeLineId.Type.Home));
        showFragmentByTag(homeTag);
        bottomMenu.setSelectedItem(BottomMenu.SelectedItems.HOME);
    }

    /**
     * Same create-once pattern as the home tab, but no TabShownEvent is posted.
     */
    protected final void showChatsTab() {
        if(supportFragmentManager.findFragmentByTag(chatsTag) == null) {
            boolean isClicked = (currentTimeLineId != null);
            android.support.v4.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            com.melrodex.shots.chat.ChatsFragment chatFragment = com.melrodex.shots.chat.ChatsFragment_.builder().isClicked(isClicked).build();

            transaction.add(R.id.fragment_container, chatFragment, chatsTag).commit();
            currentFragment = chatFragment;
            fragmentStack.add(chatFragment);
        }

        showFragmentByTag(chatsTag);
        bottomMenu.setSelectedItem(BottomMenu.SelectedItems.CHATS);
    }

    /**
     * Opens the own profile with the users list off and the default ME relationship status,
     * whatever the argument.
     */
    protected final void showDefaultProfile(boolean state) {
        showProfileTab(false, null);
    }

    /**
     * Creates the profile only when none exists and a user is logged in. The TimeLineId has type
     * User for the current user, and a null rs becomes RelationshipStatus(Screen.ME, null).
     * Without a user and without an existing profile, showFragmentByTag matches no fragment and so
     * hides every tab.
     */
    private void showProfileTab(final boolean enabled, RelationshipStatus rs) {
        if(supportFragmentManager.findFragmentByTag(profileTag) == null && userSession.getCurrentUser() != null) {
            Buddy buddy = userSession.getCurrentUser();
            TimeLineId timeLineId = new TimeLineId(buddy.getId(), buddy.getName(), TimeLineId.Type.User);
            if(rs == null) {
                timeLineId.setRelationshipStatus(new RelationshipStatus(Screen.ME, null));
            } else {
                timeLineId.setRelationshipStatus(rs);
            }

            UserProfileFragment profileFragment = UserProfileFragment_.builder().timeLineId(timeLineId).isOwnProfile(true).showUsers(enabled).build();
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, profileFragment, profileTag).commit();
            currentFragment = profileFragment;
            fragmentStack.add(profileFragment);
            // Flushes the add straight away unless paused, so the fragment is attached by the time
            // it is shown.
            if(!isActivityPaused()) {
                supportFragmentManager.executePendingTransactions();
            }
        }
        showFragmentByTag(profileTag);
        bottomMenu.setSelectedItem(BottomMenu.SelectedItems.PROFILE);
    }

    /**
     * Needs a logged-in user. With a phone number, connect becomes 1 and the fragment opens on tab
     * 0; with an empty number, connect stays 0 and it opens on tab 1.
     */
    protected final void showConnectTab() {
        Buddy buddy = userSession.getCurrentUser();
        int connect = 0;
        if(!(TextUtils.isEmpty(buddy.getPhoneNumber()))) {
            connect = 1;
        }

        showConnectFragment(connect == 0 ? 1 : 0);
    }

    /**
     * selectedTab applies only when the fragment is first created; later calls just reveal the
     * existing one with its current tab.
     */
    private void showConnectFragment(int connect) {
        if(supportFragmentManager.findFragmentByTag(connectTag) == null) {
            com.melrodex.shots.news.ConnectFragment connectFragment = com.melrodex.shots.news.ConnectFragment_.builder().selectedTab(connect).build();
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, connectFragment, connectTag).commit();
            currentFragment = connectFragment;
            fragmentStack.add(connectFragment);
            if(!isActivityPaused()) {
                supportFragmentManager.executePendingTransactions();
            }
        }
        showFragmentByTag(connectTag);
        bottomMenu.setSelectedItem(BottomMenu.SelectedItems.CONNECT);
    }

    /**
     * Walks the tab list with one transaction per fragment. The one whose tag matches stops all
     * video, becomes currentFragment and is shown; all others are hidden. A null entry ends the
     * walk, and a commit that throws IllegalStateException skips only that fragment.
     */
    private void showFragmentByTag(String tag) {
        Iterator i = fragmentStack.iterator();

        while (i.hasNext()) {
            Fragment fragment = (Fragment) i.next();
            if(fragment == null) {
                break;
            }
            try {
                android.support.v4.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                if(fragment.getTag() != null && fragment.getTag().equals(tag)) {
                    com.melrodex.shots.timeline.video.VideoPlaybackManager.stopAll();
                    currentFragment = fragment;
                    transaction.show(fragment).commit();
                } else {
                    transaction.hide(fragment).commit();
                }
            } catch (IllegalStateException ise) {
                continue;
            }
        }
    }

    /**
     * compareAndSet drops any OpenShotEvent that arrives while another one is being handled; the
     * flag is cleared by resetLoadingState at the end of this block.
     */
    public void onEvent(com.melrodex.shots.events.OpenShotEvent event) {
        if (eventBusy.compareAndSet(false, true)) {
            final TimeLineId timeLineId = event.getTimeLineId();
            final String parentTag = event.getParentTag();
            TimeLineItem model = event.getShot();
            // An event carrying only shot info gets its model from the repository, and that lookup
            // may still leave model null.
            if (model == null && event.getShotInfo() != null) {
                model = shotRepository.getShot(event.getShotInfo().getId());
            }
            final ImageView imageView = event.getImageView();
            final double aspectRatio = event.getAspectRatio();
            final View button = event.getButton();

            // The zoom runs only when both the tapped view and the model exist. In that case the
            // fragment gets a null parent tag, and parentTag goes to the animation listener or
            // fallback runnable instead.
            boolean hasTransition = imageView != null && model != null;

            showShotTimeline(timeLineId, model, hasTransition ? null : parentTag);

            if(hasTransition) {

                final ViewType viewType = ViewType.USER_TIMELINE;
                final long itemId = model.getId();
                // Cancels an animation still running from an earlier open before its views are
                // reused.
                if (transitionAnimator != null) transitionAnimator.cancel();

                final Drawable thumbnail = imageView.getDrawable();
                // With no thumbnail to animate, the fallback runnable is posted to the next loop
                // turn, and transitionPending lets the later image-loaded event schedule
                // hideTransitionViews.
                if (thumbnail == null) {
                    transitionAnimator = null;
                    Handler handler = new Handler();
                    handler.post(new TransitionFallbackRunnable(this, viewType, itemId, parentTag));
                    transitionPending = true;
                } else {
                    // The overlay spans the screen width. With a width of 1080, an aspect ratio of
                    // 1.5 gives height 810 (squareHeight), and a ratio of 0.8 or exactly 1.0 gives
                    // 1440 (fullHeight).
                    ViewGroup.LayoutParams layoutParams = transitionTargetFrame.getLayoutParams();
                    layoutParams.width = BaseActivity2.getScreenWidth();

                    if (aspectRatio > 1.d) {
                        layoutParams.height = squareHeight;
                        transitionTargetFrame.setPadding(0, 0, 0, 0);
                    } else {
                        transitionTargetFrame.setPadding(0, 0, 0, 0);
                        layoutParams.height = fullHeight;
                    }
                    transitionTargetFrame.setLayoutParams(layoutParams);
                    transitionTargetImage.setImageDrawable(thumbnail);
                    ViewGroup.LayoutParams layoutParamsImage = transitionTargetImage.getLayoutParams();
                    layoutParamsImage.width = layoutParams.width;
                    layoutParamsImage.height = layoutParams.height;
                    transitionTargetImage.setLayoutParams(layoutParamsImage);

                    // Both rectangles are shifted by the target frame's global offset, so start
                    // and end positions share one coordinate space for the X and Y animators.
                    Rect startBounds = new Rect();
                    Rect finalBounds = new Rect();
                    Point globalOffset = new Point();

                    imageView.getGlobalVisibleRect(startBounds);
                    transitionTargetFrame.getGlobalVisibleRect(finalBounds, globalOffset);
                    startBounds.offset(-globalOffset.x, -globalOffset.y);
                    finalBounds.offset(-globalOffset.x, -globalOffset.y);

                    // Matches aspect ratios so the scaled image covers the start area. For a
                    // 1080x810 target and a 300x300 thumbnail, the target is wider, so startScale
                    // = 300 / 810 = 0.370. The start width becomes 0.370 * 1080 = 400, and
                    // deltaWidth = (400 - 300) / 2 = 50 widens the start rectangle by 50 on each
                    // side.
                    float startScale;
                    if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
                        startScale = (float) startBounds.height() / finalBounds.height();
                        float startWidth = startScale * finalBounds.width();
                        float deltaWidth = (startWidth - startBounds.width()) / 2;
                        startBounds.left -= deltaWidth;
                        startBounds.right += deltaWidth;
                    } else {
                        // Here the target is relatively taller, so the scale comes from the widths
                        // and the start rectangle grows vertically by half the height difference
                        // on each side.
                        startScale = (float) startBounds.width() / finalBounds.width();
                        float startHeight = startScale * finalBounds.height();
                        float deltaHeight = (startHeight - startBounds.height()) / 2;
                        startBounds.top -= deltaHeight;
                        startBounds.bottom += deltaHeight;
                    }

                    // Hides the source thumbnail so only the overlay is seen moving. Pivots at 0,0
                    // make scaling grow from the top-left corner, which matches the X and Y
                    // animators.
                    imageView.setAlpha(0);
                    transitionTargetImage.setVisibility(View.VISIBLE);

                    transitionTargetImage.setPivotX(0f);
                    transitionTargetImage.setPivotY(0f);

                    // X, Y and both scales run together over the system short animation time,
                    // decelerating toward the final bounds.
                    AnimatorSet set = new AnimatorSet();
                    set.play(ObjectAnimator.ofFloat(transitionTargetImage, View.X, startBounds.left, finalBounds.left))
                            .with(ObjectAnimator.ofFloat(transitionTargetImage, View.Y, startBounds.top, finalBounds.top))
                            .with(ObjectAnimator.ofFloat(transitionTargetImage, View.SCALE_X, startScale, 1f))
                            .with(ObjectAnimator.ofFloat(transitionTargetImage, View.SCALE_Y, startScale, 1f));
                    set.setDuration(shortAnimTime);
                    set.setInterpolator(new DecelerateInterpolator());
                    set.addListener(new TransitionAnimatorListener(this, viewType, itemId, parentTag));

                    // The flags are reset before start; transitionDone is set later by the
                    // image-loaded event.
                    transitionDone = false;
                    transitionPending = false;
                    set.start();

                    // If the event carried a button, it fades in along with the zoom.
                    if (button != null) {
                        button.startAnimation(AnimationUtils.loadAnimation(TimeLineActivity.this, R.anim.fade_in_fast));
                        button.setVisibility(View.VISIBLE);
                    }

                    // Stored so that a later open or onBackPressed can cancel the animation,
                    // hideTransitionViews can restore the source views, and the image-loaded event
                    // can be matched by shot id.
                    transitionAnimator = set;
                    transitionImageView = imageView;
                    transitionShotId = itemId;
                    transitionView = button;
                }
            }
            resetLoadingState();
        }
    }

    public void onEvent(com.melrodex.shots.events.OpenUserTimelineEvent event) {
        showUserTimeline(event.getTimeLineId(), event.getParentTag(), event.getChatId());
    }

    /**
     * Stops video before pushing the tag timeline on top of the current screen.
     */
    public void onEvent(com.melrodex.shots.events.OpenTagEvent event) {
        TimeLineId timeLineId = event.getTimeLineId();
        String parentTag = event.getParentTag();
        com.melrodex.shots.timeline.video.VideoPlaybackManager.stopAll();
        showTagTimeline(timeLineId, parentTag);
    }
    public void onEvent(com.melrodex.shots.chat.events.OpenChatEvent event) {
        showTimeline(event.getChatId(), event.getChatName(), event.getParentTag());
    }

    /**
     * Uses the fixed newsTag as tag and back-stack name.
     */
    public void onEvent(com.melrodex.shots.events.OpenNewChatEvent event) {
        addChildFragment(newsTag, com.melrodex.shots.chat.NewChatFragment_.builder().parentTag(event.getParentTag()).build());
    }

    public void onEvent(com.melrodex.shots.events.OpenNotificationsEvent event) {
        addChildFragment(chatTag, com.melrodex.shots.news.NotificationsFragment_.builder().parentTag(event.getParentTag()).build());
    }

    /**
     * Ignored when the event has no timeline id; otherwise the timestamped tag keeps repeated
     * lists separate on the back stack.
     */
    public void onEvent(com.melrodex.shots.events.OpenBuddiesListEvent event) {
        if (event.getTimeLineId() != null) {
            String tag = event.getTimeLineId().toString() + System.currentTimeMillis();
            BuddiesListFragment.LIST_TYPE buddyList = event.getListType();
            TimeLineId timeLineId = event.getTimeLineId();
            BuddiesListFragment buddiesListFragment = BuddiesListFragment_.builder().timeLineId(timeLineId).listType(buddyList).parentTag(event.getParentTag()).build();
            addChildFragment(tag, buddiesListFragment);
        }
    }

    /**
     * A shot id of 0 is ignored.
     */
    public void onEvent(com.melrodex.shots.events.OpenEditCaptionEvent event) {
        long id = event.getShotId();
        String title = event.getTitle();
        if (id != 0) {
            String tag = String.valueOf(id) + System.currentTimeMillis();
            Fragment editCaptionFragment = com.melrodex.shots.caption.EditCaptionFragment_.builder().shotId(id).title(title).build();
            addChildFragment(tag, editCaptionFragment);
        }
    }

    public void onEvent(com.melrodex.shots.events.OpenSuggestionsEvent event) {
        addChildFragment(newsDetailTag, com.melrodex.shots.news.SuggestionsFragment_.builder().parentTag(event.getParentTag()).build());
    }

    public void onEvent(com.melrodex.shots.events.OpenNewsEvent event) {
        showNewsFragment(event.getParentTag());
    }

    /**
     * Reselecting a tab whose fragment is current clears that tab's child stack: popBackStack with
     * a null name and POP_BACK_STACK_INCLUSIVE pops every entry. For Home, if the stack is already
     * empty, a ScrollToTopEvent is posted instead. The tab method then runs in every case.
     */
    public void onEvent(com.melrodex.shots.events.SwitchTabEvent event) {
        boolean isClicked = event.isReselected();
        switch (event.getTab()) {
            case HOME_FRAGMENT:
                if (isClicked && currentFragment != null && currentFragment instanceof HomeFragment) {
                    android.support.v4.app.FragmentManager childFragment = currentFragment.getChildFragmentManager();
                    if (childFragment != null) {
                        if (childFragment.getBackStackEntryCount() > 0) {
                            childFragment.popBackStack((String)null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        } else {
                            eventBus.post(new com.melrodex.shots.events.ScrollToTopEvent(TimeLineId.Type.Home));
                        }
                    }
                }
                showHomeTab();
                break;
            case CHAT_FRAGMENT:
                if (isClicked && currentFragment != null && currentFragment instanceof com.melrodex.shots.chat.ChatsFragment) {
                    android.support.v4.app.FragmentManager childFragment = currentFragment.getChildFragmentManager();
                    if (childFragment != null && childFragment.getBackStackEntryCount() > 0) {
                        childFragment.popBackStack((String)null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
                showChatsTab();
                break;
            case CONNECT_FRAGMENT:
                if (isClicked && currentFragment != null && currentFragment instanceof com.melrodex.shots.news.ConnectFragment) {
                    android.support.v4.app.FragmentManager childFragment = currentFragment.getChildFragmentManager();
                    if (childFragment != null && childFragment.getBackStackEntryCount() > 0) {
                        childFragment.popBackStack((String)null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
                showConnectTab();
                break;
            case ME_FRAGMENT:
                // Profile reselection is recognised by BaseTimelineFragment rather than by a
                // profile class.
                if (isClicked && currentFragment != null && currentFragment instanceof BaseTimelineFragment) {
                    android.support.v4.app.FragmentManager childFragment = currentFragment.getChildFragmentManager();
                    if (childFragment != null && childFragment.getBackStackEntryCount() > 0) {
                        childFragment.popBackStack((String)null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                }
                showProfileTab(false, null);
                break;
            default:
                break;
        }
    }

    public void onEvent(com.melrodex.shots.events.OpenOtherNetworksEvent event) {
        addChildFragment(friendsTag, com.melrodex.shots.friends.OtherNetworksFragment_.builder().parentTag(event.getParentTag()).titleRes(R.string.other_networks).build());
    }

    /**
     * Matches the screen name against each settings-type fragment tag and pushes that fragment
     * under its own tag; a name that matches none is ignored.
     */
    public void onEvent(OpenScreenEvent event) {
        if (event.getScreen().equals(SettingsFragment.FRAGMENT_TAG)) {
            Fragment rightMenu = com.melrodex.shots.settings.SettingsFragment_.builder().parentTag(event.getParentTag()).build();
            addChildFragment(SettingsFragment.FRAGMENT_TAG, rightMenu);
        } else if (event.getScreen().equals(com.melrodex.shots.settings.AccountSettingsFragment.FRAGMENT_TAG)) {
            addChildFragment(com.melrodex.shots.settings.AccountSettingsFragment.FRAGMENT_TAG, com.melrodex.shots.settings.AccountSettingsFragment_.builder().parentTag(event.getParentTag()).build());
        } else if (event.getScreen().equals(com.melrodex.shots.settings.PrivacySettingsFragment.FRAGMENT_TAG)) {
            Fragment mainPage = com.melrodex.shots.settings.PrivacySettingsFragment_.builder().parentTag(event.getParentTag()).build();
            addChildFragment(com.melrodex.shots.settings.PrivacySettingsFragment.FRAGMENT_TAG, mainPage);
        } else if (event.getScreen().equals(com.melrodex.shots.settings.LanguageSettingsFragment.FRAGMENT_TAG)) {
            Fragment categoryFragment = com.melrodex.shots.settings.LanguageSettingsFragment_.builder().parentTag(event.getParentTag()).build();
            addChildFragment(com.melrodex.shots.settings.LanguageSettingsFragment.FRAGMENT_TAG, categoryFragment);
        } else if (event.getScreen().equals(com.melrodex.shots.settings.AboutFragment.FRAGMENT_TAG)) {
            addChildFragment(com.melrodex.shots.settings.AboutFragment.FRAGMENT_TAG, com.melrodex.shots.settings.AboutFragment_.builder().parentTag(event.getParentTag()).build());
        } else if (event.getScreen().equals(com.melrodex.shots.news.NewsFragment.FRAGMENT_TAG)) {
            addChildFragment(com.melrodex.shots.news.NewsFragment.FRAGMENT_TAG, com.melrodex.shots.news.NewsFragment_.builder().parentTag(event.getParentTag()).build());
        } else if (event.getScreen().equals(com.melrodex.shots.settings.BlockedUsersFragment.FRAGMENT_TAG)) {
            addChildFragment(com.melrodex.shots.settings.BlockedUsersFragment.FRAGMENT_TAG, com.melrodex.shots.settings.BlockedUsersFragment_.builder().parentTag(event.getParentTag()).build());
        } else if (event.getScreen().equals(com.melrodex.shots.settings.PushSettingsFragment.FRAGMENT_TAG)) {
            addChildFragment(com.melrodex.shots.settings.PushSettingsFragment.FRAGMENT_TAG, com.melrodex.shots.settings.PushSettingsFragment_.builder().parentTag(event.getParentTag()).build());
        }
    }

    /**
     * Every web page shares the WebViewFragment tag, so several open pages share one back-stack
     * name.
     */
    public void onEvent(OpenUrlEvent event) {
        String url = event.getUrl();
        String title = event.getTitle();
        String openedFrom = event.getOpenedFrom();
        Fragment fragment = com.melrodex.shots.settings.WebViewFragment_.builder().url(url).title(title).openedFrom(openedFrom).build();
        addChildFragment(com.melrodex.shots.settings.WebViewFragment.FRAGMENT_TAG, fragment);
    }

    /**
     * The imported list is passed to the fragment as is, with the event's import type.
     */
    public void onEvent(com.melrodex.shots.events.FriendsImportedEvent event) {
        Fragment frag = com.melrodex.shots.friends.ImportedFriendsFragment_.builder().parentTag(event.getParentTag()).importType(event.getImportType()).friends(event.getFriends()).build();
        addChildFragment(inviteTag, frag);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The mute key is consumed unless the music stream is already silent
        if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Either way the mute key never reaches super.onKeyUp.
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The mute key is consumed unless the music stream is already silent
        if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // As in onKeyUp, the base activity never sees the mute key.
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != 0;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Before any navigation it stops video, cancels a running zoom and hides the keyboard. A
     * non-empty child stack on the current tab is handled here, and super runs only when there is
     * nothing to pop.
     */
    @Override
    public void onBackPressed() {
        com.melrodex.shots.timeline.video.VideoPlaybackManager.stopAll();
        boolean shouldGoBack = true;
        boolean isHandled = false;
        if (transitionAnimator != null) transitionAnimator.cancel();

        hideKeyboard(this);

        if (shouldGoBack && currentFragment != null) {
            int count = currentFragment.getChildFragmentManager().getBackStackEntryCount();
            if(count > 0) {
                List fragments = currentFragment.getChildFragmentManager().getFragments();
                // Takes the fragment at index count - 1 of the child manager's fragment list as
                // the top screen.
                Fragment fragment = (Fragment) fragments.get(count - 1);
                shouldGoBack = false;
                // When enabled, account and language settings handle Back themselves, and the
                // stack is not popped.
                if(backNavigationEnabled) {
                    if (fragment instanceof com.melrodex.shots.settings.AccountSettingsFragment) {
                        ((com.melrodex.shots.settings.AccountSettingsFragment)fragment).handleBackPressed();
                        isHandled = true;
                    } else if (fragment instanceof com.melrodex.shots.settings.LanguageSettingsFragment) {
                        ((com.melrodex.shots.settings.LanguageSettingsFragment)fragment).handleBackPressed();
                        isHandled = true;
                    }
                }

                if(!isHandled) {
                    // Pops synchronously so the counts read next already reflect the pop. An empty
                    // stack shows the menu panel; otherwise a top entry named with the chat prefix
                    // hides it and any other entry shows it.
                    currentFragment.getChildFragmentManager().popBackStackImmediate();
                    if(currentFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
                        eventBus.post(new ToggleMenuPanelEvent(ToggleMenuPanelEvent.TOGGLE_STATE.SHOW));
                    } else {
                        android.support.v4.app.FragmentManager.BackStackEntry backEntry = currentFragment.getChildFragmentManager().getBackStackEntryAt(currentFragment.getChildFragmentManager().getBackStackEntryCount() - 1);
                        if(backEntry != null && backEntry.getName() != null) {
                            if(backEntry.getName().startsWith(userTag)) {
                                eventBus.post(new ToggleMenuPanelEvent(ToggleMenuPanelEvent.TOGGLE_STATE.HIDE));
                            } else {
                                eventBus.post(new ToggleMenuPanelEvent(ToggleMenuPanelEvent.TOGGLE_STATE.SHOW));
                            }
                        }
                    }
                }
            }
        }

        if(shouldGoBack) {
            // In a DetailActivity, fewer than two non-null fragments in the support manager hides
            // the menu panel through the default EventBus before the activity handles Back.
            if(this instanceof DetailActivity) {
                List childFragments = getSupportFragmentManager().getFragments();
                int activeFragments = 0;
                if(childFragments != null) {
                    for (Object childFragment : childFragments) {
                        if (childFragment != null) {
                            activeFragments++;
                        }
                    }
                }
                if(activeFragments < 2) {
                    de.greenrobot.event.EventBus.getDefault().post(new ToggleMenuPanelEvent(ToggleMenuPanelEvent.TOGGLE_STATE.HIDE));
                }
            }
            super.onBackPressed();
        }
    }

    /**
     * Set by fragments to let account and language settings intercept Back in onBackPressed.
     */
    private boolean backNavigationEnabled = false;
    public final void setBackNavigationEnabled(boolean isEnabled) {
        backNavigationEnabled = isEnabled;
    }


    /**
     * Only IMAGE_LOADED for the animated shot counts. If the zoom was skipped, the overlay is
     * hidden 100 ms later; in all matching cases the arrival is recorded in transitionDone.
     */
    public void onEvent(TransitionAnimationEvent event) {
        if (event.getAction() == TransitionAnimationEvent.Action.IMAGE_LOADED && event.getItemId() == transitionShotId) {
            if (transitionPending) {
                new Handler().postDelayed(hideTransitionRunnable, 100);
            }
            transitionDone = true;
        }
    }

    /**
     * One runnable instance is created with the activity and reused for every delayed hide.
     */
    private Runnable hideTransitionRunnable = new HideTransitionRunnable(this);

    /**
     * Hides the overlay and the faded-in button, then restores the source thumbnail's alpha.
     * transitionImageView must have been set by an animated open before this runs.
     */
    protected void hideTransitionViews() {
        transitionTargetImage.setVisibility(View.GONE);
        ImageView tmpImage = transitionImageView;
        View tmpView = transitionView;

        if (tmpView != null) {
            tmpView.setVisibility(View.GONE);
        }
        tmpImage.setAlpha(1);
    }

    @Override
    public final void onInstagramAlertConfirmed() {
        if (hasInstagramCredentials()) {
            try {
                Buddy buddy = userSession.getCurrentUser();
                InstagramService_.intent(this).linkAccount(buddy.getInstagramAccount().accessToken).start();
                preferences.instagramConnected().put(true);
            } catch (NullPointerException ne) {
                Log.e(TAG, ne.toString());
                ToastHelper.showLong(R.string.check_your_network_connection, this);
                preferences.instagramConnected().put(false);
            }
        }

        if (pendingShot != null) {
            if (BaseActivity2.isInstagramInstalled()) {
                if (!instagramAuthorized) {
                    loadShotImage(pendingShot);
                }
            } else {
                DialogHelper.showMessage(this, R.string.instagram_not_install, TAG);
            }
        } else {
            DialogHelper.showMessage(this, R.string.instagram_not_install, TAG);
        }
    }

    @Override
    public final void onInstagramAlertDismissed() {
        if (hasInstagramCredentials()) {
            try {
                Buddy buddy = userSession.getCurrentUser();
                InstagramService_.intent(this).linkAccount(buddy.getInstagramAccount().accessToken).start();
                preferences.instagramConnected().put(true);
            } catch (NullPointerException ne) {
                Log.e(TAG, ne.toString());
                ToastHelper.showLong(R.string.check_your_network_connection, this);
                preferences.instagramConnected().put(false);
            }
        }

        if (pendingShot != null) {
            if (BaseActivity2.isInstagramInstalled()) {
                if (!instagramAuthorized) {
                    loadShotImage(pendingShot);
                }
            } else {
                DialogHelper.showMessage(this, R.string.instagram_not_install, TAG);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets instagramAuthorized first, so the shared handler below does not load the pending shot
     * on this path.
     */
    final void onInstagramLoginSuccess(int resultCode, Intent data) {
        instagramAuthorized = true;
        handleInstagramResult(resultCode);
    }

    final void onInstagramLoginResult(int resultCode, Intent data) {
        handleInstagramResult(resultCode);
    }

    /**
     * Hides the loading dialog, and acts only on RESULT_OK. If Instagram is not yet marked
     * connected, the alert opens and its callbacks continue the flow; if it is, the pending shot
     * loads when Instagram is installed and no login authorized it.
     */
    private void handleInstagramResult(int resultCode) {
        loadingDialog.hide(this);

        if (resultCode == Activity.RESULT_OK) {
            if(!preferences.instagramConnected().get()) {
                showInstagramAlert();
            } else {
                if (BaseActivity2.isInstagramInstalled()) {
                    if (!instagramAuthorized) {
                        loadShotImage(pendingShot);
                    }
                } else {
                    DialogHelper.showMessage(this, R.string.instagram_not_install, TAG);
                }
            }
        }
    }

    /**
     * Marks authorization and hides the loading dialog; nothing is shared here.
     */
    final void onInstagramAuthorized(int resultCode, Intent data) {
        instagramAuthorized = true;
        dismissInstagramLoading();
    }

    final void onLoginDismissed(int resultCode, Intent data) {
        dismissInstagramLoading();
    }

    /**
     * Only OK results continue; this path and the gallery path each hand handleAvatarResult their
     * own request code, which ImageEditHelper receives.
     */
    final void onCameraAvatarResult(int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            handleAvatarResult(205, data);
        }
    }

    final void onGalleryAvatarResult(int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK) {
            handleAvatarResult(206, data);
        }
    }

    /**
     * Acts only on RESULT_OK with a non-empty pending path and a session, and needs a current
     * user. It clears both paths afterwards so a later result does not reuse them.
     */
    final void saveAvatarPath(int resultCode) {
        if(resultCode == Activity.RESULT_OK && !((pendingAvatarPath == null) || (pendingAvatarPath.isEmpty())) && userSession != null) {
            userSession.getCurrentUser().setAvatarPath(pendingAvatarPath);
            pendingAvatarPath = null;
            sharePath = null;
        }
    }

    /**
     * Prefers the Uri returned in the result. Without one it parses sharePath, which relies on the
     * ChangeAvatarEvent handler having set it.
     */
    private void handleAvatarResult(int requestCode, Intent data) {
        Uri imageUri = (data == null) ? null : data.getData();
        if(imageUri == null) {
            imageUri = Uri.parse(sharePath);
        }

        com.melrodex.shots.common.utils.ImageEditHelper imageEditHelper = new com.melrodex.shots.common.utils.ImageEditHelper(this);
        imageEditHelper.handleResult(requestCode, sharePath, imageUri, new AvatarEditCallback(this));
    }

    private void dismissInstagramLoading() {
        loadingDialog.hide(this);
    }

    /**
     * Only the current user's avatar can be changed. The photo path is "/shots/" plus a 14-digit
     * timestamp with second resolution under external storage, so two requests in the same second
     * share one path. Missing parent directories are created before the dialog gets the path.
     */
    public void onEvent(com.melrodex.shots.events.ChangeAvatarEvent event) {
        Buddy buddy = userSession.getCurrentUser();
        if (buddy.getId() == event.getUserId()) {
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            final String path = "/shots/" + dateFormat.format(date) + ".jpg";
            final File file = new File(Environment.getExternalStorageDirectory(), path);
            String filePath = file.getPath();
            sharePath = filePath;
            File parent = new File(filePath).getParentFile();
            if(parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            ChangeAvatarDialogFragment_.builder().imagePath(sharePath).build().show(fragmentManager, "ChangeAvatarDialogFragment");
        }
    }

    /**
     * The shot waiting to be shared to Instagram, kept across the login round trip.
     */
    TimeLineItem pendingShot = null;
    /**
     * Kept in fields because Picasso holds Target instances weakly, and a local target could be
     * collected before its load completes.
     */
    private com.squareup.picasso.Target instagramImageTarget = new InstagramImageTarget(this);

    private com.squareup.picasso.Target saveImageTarget = new SaveImageTarget(this);

    /**
     * The loading dialog shows before the null check, and the null branch hides it again through
     * showLoadFailedToast.
     */
    private void loadShotImage(TimeLineItem model) {
        loadingDialog.show(TimeLineActivity.this);
        if (model != null) {
            pendingShot = model;
            Picasso.with(this).load(model.getImageUrl()).b().into(instagramImageTarget);
        } else {
            showLoadFailedToast();
        }
    }

    /**
     * The message depends on connectivity: a shot-specific error when online, and a network hint
     * when offline.
     */
    public final void showLoadFailedToast() {
        ToastHelper.show(networkStatus.isConnected() ? R.string.we_cannot_load_this_shot : R.string.check_your_network_connection,
                getApplicationContext());
        loadingDialog.hide(TimeLineActivity.this);
    }

    /**
     * Needs a current user. Both the access token and the user id must be non-empty; an account
     * with only one of them counts as missing.
     */
    private boolean hasInstagramCredentials() {
        com.melrodex.shots.model.InstagramAccount info = userSession.getCurrentUser().getInstagramAccount();
        return info != null && !TextUtils.isEmpty(info.accessToken) && !TextUtils.isEmpty(info.userId);
    }

    void showInstagramAlert() {
        instagramAlertDialog = InstagramAlertDialog_.newInstance();
        instagramAlertDialog.show(getSupportFragmentManager(), "instagram_alert_dialog");
    }

    /**
     * Nothing happens for a null bitmap. If android.support.v4.app.f.k() is false, a long
     * sd_warning toast appears instead. When the required size is at least the available size, an
     * available size of -1 gives the storage-error toast and any other value gives storage-full.
     * Otherwise the path of the returned File, or "" when there is no such file, goes to
     * sendShareEvent.
     */
    public void shareBitmap(final Bitmap bitmap, final TimeLineItem actionSelectedModel, final boolean isAvatarBitmap) {
        if (!android.support.v4.app.f.k()) {
            ToastHelper.showLong(R.string.sd_warning, this);
        } else if (bitmap != null) {
            File externalRoot = android.support.v4.app.f.l();
            long availableSize = android.support.v4.app.f.a(externalRoot);
            long requiredSize = android.support.v4.app.f.b(bitmap);
            if (requiredSize >= availableSize) {
                if (availableSize == -1) {
                    showStorageError();
                } else {
                    showStorageFull();
                }
            } else {
                File shareFile = android.support.v4.app.f.a(externalRoot, "shots_temp_sharing_image.jpg", bitmap);
                String path = (shareFile == null) || !(shareFile.exists()) ? "" : shareFile.getAbsolutePath();
                sendShareEvent(path, actionSelectedModel);
            }
        }
    }

    void showStorageError() {
        ToastHelper.show(R.string.camera_taken_storage_error,
                getApplicationContext());
        loadingDialog.hide(TimeLineActivity.this);
    }

    void showStorageFull() {
        ToastHelper.show(R.string.external_storage_is_full,
                getApplicationContext());
        loadingDialog.hide(TimeLineActivity.this);
    }

    /**
     * A reply target survives only if its user is public or is the current user, and userCache
     * must hold that user. Without a model, the current user's name is used. The stored share
     * caption is cleared once the event is posted.
     */
    void sendShareEvent(String path, final TimeLineItem actionSelectedModel) {
        com.melrodex.shots.model.ReplyTarget replyDestinationUser = null;
        if (actionSelectedModel != null) {
            replyDestinationUser = actionSelectedModel.getReplyTo();
            if(replyDestinationUser != null) {
                com.melrodex.shots.model.UserInfo user = userCache.get(replyDestinationUser.getUserId());
                boolean isPrivateUser = user.isPrivate();
                boolean isMe = userSession.getCurrentUser().getId() == user.getId();
                if (isPrivateUser && !isMe) {
                    replyDestinationUser = null;
                }
            }

            eventBus.post(new com.melrodex.shots.events.ShareShotEvent(path, "", replyDestinationUser, actionSelectedModel.getUserName()));
        } else {
            eventBus.post(new com.melrodex.shots.events.ShareShotEvent(path, "", null, userSession.getCurrentUser().getName()));
        }

        preferences.shareCaption().put("");
    }

    /**
     * Reopens the screen for currentTimeLineId with fixed parent tags: user timelines and single
     * posts under home, chats (with an empty name) under chats, news under the profile tag. Other
     * types and a null id do nothing.
     */
    public void onEvent(com.melrodex.shots.events.ShowStartScreenEvent event) {
        if (currentTimeLineId != null) {
            switch (currentTimeLineId.getType()) {
                case User:
                    showUserTimeline(currentTimeLineId, homeTag, 0L);
                    break;
                case Chat:
                    showTimeline(currentTimeLineId.getId(), "", chatsTag);
                    break;
                case News:
                    showNewsFragment(profileTag);
                    break;
                case SinglePost:
                    showShotTimeline(currentTimeLineId, null, homeTag);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only photo options are handled. selectedShot must already be set by the ShotOptionsEvent
     * handler, and its id as a string must equal the event's item id, so answers from a stale
     * dialog are ignored.
     */
    public void onEvent(RelationshipEvent event) {
        if(!(event.getOption() instanceof PHOTO_OPTIONS)) return;

        String buddyId = String.valueOf(selectedShot.getId());

        if (event.getItemId().equals(buddyId)) {
            PHOTO_OPTIONS selectedOption = (PHOTO_OPTIONS) event.getOption();
            RelationshipStatus rs = event.getRelationshipStatus();

            // A shot whose author has no name is reloaded from the repository before any action
            // uses it.
            if(selectedShot.getAuthor().getName() == null) {
                selectedShot = shotRepository.getShot(selectedShot.getId());
            }

            switch (selectedOption) {
                case LIKE:
                    selectedShot.like(this, rs);
                    break;
                case UNLIKE:
                    selectedShot.unlike(this, rs);
                    break;
                case REPLY_SHOT:
                    final TimeLineItem actionSelectedModel = selectedShot;
                    com.melrodex.shots.app.camera.CameraLauncher.with(this).replyTo(actionSelectedModel);
                    break;
                case REPORT:
                    final TimeLineItem item = selectedShot;
                    // Reporting asks for confirmation first; cancel does nothing, and the listener
                    // receives the shot.
                    new AlertDialog.Builder(TimeLineActivity.this)
                            .setMessage(textFormatter.apply(getResources().getString(R.string.are_you_sure)))
                            .setNegativeButton(textFormatter.apply(getResources().getString(R.string.cancel)), null)
                            .setPositiveButton(textFormatter.apply(getResources().getString(R.string.report)), new ReportShotClickListener(this, item)).show();
                    break;
                case SAVE:
                    TimeLineItem saveItem = selectedShot;
                    // Loads the base-size image into the long-lived save target.
                    Picasso.with(this).load(saveItem.getImageUrl(PictureSize.base)).into(saveImageTarget);
                    break;
                case SHARE_INSTAGRAM:
                    TimeLineItem instagramModel = selectedShot;
                    boolean installed = BaseActivity2.isInstagramInstalled();
                    // With credentials the image loads right away. Otherwise the shot is kept in
                    // pendingShot and the login screen starts for a result, so it can be shared
                    // after login.
                    if (installed) {
                        if (hasInstagramCredentials()) {
                            loadShotImage(instagramModel);
                        } else {
                            pendingShot = instagramModel;
                            InstagramLoginActivity_.intent((Context) this).mode(0).startForResult(202);
                        }
                    } else {
                        DialogHelper.showMessage(this, R.string.instagram_not_install, TAG);
                    }

                    break;
                case CHAT:
                    final TimeLineItem finalSelectedItem = selectedShot;
                    com.melrodex.shots.timeline.video.VideoPlaybackManager.stopAll();
                    // The chat opens with the shot author's id and name, under the current tab's
                    // tag.
                    eventBus.post(new com.melrodex.shots.chat.events.OpenChatEvent(finalSelectedItem.getUserId(), finalSelectedItem.getUserName(), currentFragment.getTag()));
                    break;
                case DELETE:
                    final TimeLineItem deleteItem = selectedShot;
                    // Deletion is offered as a two-item list of delete and cancel in the app font;
                    // the listener gets the item.
                    new AlertDialog.Builder(this)
                            .setItems(new String[]{FontSet.apply(getString(R.string.delete), textFormatter.typeface).toString(),
                                    FontSet.apply(getString(R.string.cancel), textFormatter.typeface).toString()},
                                    new DeleteShotClickListener(this, deleteItem)).setCancelable(true).show();
                    break;
                case EDIT_CAPTION:
                    TimeLineItem tmpItem = selectedShot;
                    ((com.melrodex.shots.app.camera.preview.ShotCaptionIntentBuilder) ShotCaptionActivity_.intent((Context) this).userId(tmpItem.getUserId()).shotId(tmpItem.getId()).imageUrl(tmpItem.getImageUrl()).caption(tmpItem.getCaption()).isEditMode(true).mediaType(tmpItem.getMediaType()).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).start();
                    break;
                case CANCEL:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A LinkedHashMap keeps insertion order, which becomes the menu order. For someone else's
     * liked shot with chat enabled the menu is Chat, Unlike, Reply, Report, Cancel. For one's own
     * public photo it is Like or Unlike, Reply, Share to Instagram, Edit caption, Delete, Cancel.
     */
    public void onEvent(com.melrodex.shots.events.ShotOptionsEvent event){
        TimeLineItem model = event.getShot();

        if(model == null) return;

        RelationshipStatus rs = event.getRelationshipStatus();
        final long userId = userSession.getCurrentUser().getId();
        final Map options = new LinkedHashMap();

        if (model != null) {
            if(userId != model.getUserId()) {
                com.melrodex.shots.model.UserInfo user = AppDataInitializer.getInstance(this).getUser(model.getUserId());
                if(user != null && false != user.isChatEnabled()) {
                    options.put(R.string.chat, PHOTO_OPTIONS.CHAT);
                }
            }
            if (model.isLiked()) {
                options.put(R.string.unlike, PHOTO_OPTIONS.UNLIKE);
            } else {
                options.put(R.string.like, PHOTO_OPTIONS.LIKE);
            }
            options.put(R.string.reply_shot, PHOTO_OPTIONS.REPLY_SHOT);

            if (userId == model.getUserId()) {
                if (!model.isVideo() && !model.isPrivate())
                    options.put(R.string.share_to_instagram, PHOTO_OPTIONS.SHARE_INSTAGRAM);
                options.put(R.string.edit_caption, PHOTO_OPTIONS.EDIT_CAPTION);
                options.put(R.string.delete, PHOTO_OPTIONS.DELETE);
            } else {
                options.put(R.string.report_inappropriate, PHOTO_OPTIONS.REPORT);
            }
            options.put(R.string.cancel, PHOTO_OPTIONS.CANCEL);
            // Remembering the shot lets the RelationshipEvent handler match the dialog's answer by
            // id.
            selectedShot = model;
            ListDialogFragment.newInstance(options, String.valueOf(model.getId()), rs).show(supportFragmentManager, "ListDialog");
        }
    }

    /**
     * Always hides the loading dialog. The share dialog opens only the first time, because the
     * shown flag is stored before it opens.
     */
    public void onEventMainThread(com.melrodex.shots.events.ShareShotEvent event) {
        loadingDialog.hide(this);
        if(!preferences.shareDialogShown().get()) {
            preferences.shareDialogShown().put(true);
            ShareToAppDialogFragment editCaptionFragment = new ShareToAppDialogFragment();
            Bundle args = new Bundle();
            args.putString("com.melrodex.shots.timeline.ShareToAppDialogFragment.Share_Path", event.getPath());
            args.putString("com.melrodex.shots.timeline.ShareToAppDialogFragment.Share_Caption", event.getCaption());
            args.putSerializable("com.melrodex.shots.timeline.ShareToAppDialogFragment.Share_Reply_To", event.getReplyTo());
            args.putString("com.melrodex.shots.timeline.ShareToAppDialogFragment.SHARE_USER_NAME", event.getUserName());
            editCaptionFragment.setArguments(args);
            editCaptionFragment.show(fragmentManager, "shareDialog");
        }
    }

    /**
     * "add" adds a cached user as a friend. "twitter" and "instagram" start login for a result
     * when no account is linked, and otherwise show loading and import friends directly.
     * "Address_book" imports contacts, verifying the phone number first when needed.
     */
    public void onEvent(AdEvent event) {
        if (event.getAction().equals("add")) {
            long id = event.getUserId();
            com.melrodex.shots.model.UserInfo user = userCache.get(id);
            if(user != null) {
                RelationshipStatus rs = event.getRelationshipStatus();
                user.addFriend(rs);
            }
        } else if (event.getAction().equals("twitter")) {
            if (userSession.getCurrentUser().getTwitterAccount() == null) {
                TwitterLoginActivity_.intent((Context) this).startForResult(301);
            } else {
                loadingDialog.show(this);
                PlatformService_.create(this).importFriends(FriendsImportType.Twitter).start();
            }
        } else if (event.getAction().equals("instagram")) {
            if (userSession.getCurrentUser().getInstagramAccount() == null) {
                InstagramLoginActivity_.intent((Context) this).mode(1).startForResult(302);
            } else {
                loadingDialog.show(this);
                PlatformService_.create(this).importFriends(FriendsImportType.Instagram).start();
            }
        } else if (event.getAction().equals("Address_book")) {
            // For an unverified user with a known line number and country, a dialog asks to
            // confirm the formatted number. If either is unknown, a device without telephony loads
            // friends directly and any other device opens phone verification.
            if (!userSession.getCurrentUser().isPhoneVerified()) {
                String number = telephonyManager.getLine1Number();
                String countryCode = telephonyManager.getNetworkCountryIso();

                boolean isNumberValid = !(TextUtils.isEmpty(number)) && !(TextUtils.isEmpty(countryCode));
                if (isNumberValid) {
                    String formattedNumber = phoneNumberFormatter.format(number);
                    AlertDialog.Builder popupDialog = new AlertDialog.Builder(this);
                    popupDialog.setMessage(textFormatter.apply(String.format(phoneFormatMessage, formattedNumber))).setNegativeButton(textFormatter.apply(cancelLabel), new ContactsImportCancelListener(this))
                            .setPositiveButton(textFormatter.apply(confirmLabel), new ContactsImportConfirmListener(this, number, countryCode));
                    popupDialog.show();
                } else {
                    int type = telephonyManager.getPhoneType();
                    if (type == TelephonyManager.PHONE_TYPE_NONE) {
                        loadFriends(event.getRelationshipStatus());
                    } else {
                        PhoneVerificationActivity_.intent((Context) this).fromSignUp(false).startForResult(303);
                    }
                }
            } else {
                loadFriends(event.getRelationshipStatus());
            }
        }
    }

    /**
     * After a successful login, the Twitter and Instagram imports run as they would have with an
     * account already linked.
     */
    final void onTwitterImportResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            loadingDialog.show(this);
            PlatformService_.create(this).importFriends(FriendsImportType.Twitter).start();
        }
    }

    final void onInstagramImportResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            loadingDialog.show(this);
            PlatformService_.create(this).importFriends(FriendsImportType.Instagram).start();
        }
    }

    /**
     * On success, friends load with a HOME relationship status stamped with the current time.
     */
    final void onHomeFriendsResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            loadFriends(new RelationshipStatus(Screen.HOME, new com.melrodex.shots.api.flow.context.TimestampContext(System.currentTimeMillis())));
        }
    }

    /**
     * The loading dialog stays up until the ServiceResultEvent handler hides it.
     */
    private void loadFriends(RelationshipStatus rs) {
        loadingDialog.show(this);
        FriendsService_.intent(this).loadFriends(false, rs).start();
    }

    /**
     * Hides the loading dialog for every service result, but acts only on the friends service. An
     * empty friend list shows a per-network toast, and an unexpected import type throws. A
     * non-empty list is reposted as FriendsImportedEvent with a null parent tag, which opens the
     * imported-friends screen.
     */
    public void onEventMainThread(com.melrodex.shots.service.ServiceResultEvent event) {
        loadingDialog.hide(this);

        final String identifier = event.getServiceName();
        boolean operationFlag = identifier.equals(com.melrodex.shots.api.ServiceNames.FRIENDS_SERVICE);
        if (operationFlag) {
            final List actions = event.getActions();
            if (actions != null && actions.size() > 0) {
                for (String action : (List<String>)actions) {
                    if (action.equals("com.melrodex.shots.api.InstagramService.LOADED_FRIENDS")) {
                        // Instagram friends loaded
                        final ArrayList list = event.getFriends();
                        FriendsImportType importType = event.getImportType();
                        if (list == null || list.isEmpty()) {
                            int id = 0;

                            switch (importType) {
                                case Instagram:
                                    id = R.string.instagram_friends_have_not_joined_yet;
                                    break;
                                case Twitter:
                                    id = R.string.twitter_friends_have_not_joined_yet;
                                    break;
                                case Contacts:
                                    id = R.string.contact_friends_have_not_joined_yet;
                                    break;
                                default:
                                    throw new UnsupportedOperationException();

                            }
                            ToastHelper.show(id, getApplicationContext());
                        } else {
                            eventBus.post(new com.melrodex.shots.events.FriendsImportedEvent(null, importType, list));
                        }
                    } else if (action.equals("com.melrodex.shots.api.FriendsService.INVITES_LOADED")) {
                        // Friends loaded

                    } else if (action.equals("com.melrodex.shots.api.InstagramService.CANNOT_LOAD_FRIENDS")) {
                        // Instagram friends can't be loaded
                        final String message = event.getMessage();
                        // Online, the service's message is shown after the error prefix; offline,
                        // a network hint is shown.
                        if (networkStatus.isConnected()) {
                            ToastHelper.show(errorPrefix + message, this);
                        } else {
                            ToastHelper.show(getResources().getString(R.string.check_your_network_connection), this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the cached shots and users tables, applies the new language and tells local
     * listeners. An alarm 100 ms later then launches the welcome screen; FLAG_CANCEL_CURRENT
     * replaces any earlier PendingIntent with the same request code.
     */
    public void onEvent(com.melrodex.shots.events.LanguageChangedEvent event) {
        LangUtils.Language language = event.getLanguage();
        cacheManager.getDatabase().getShotsTable().clear();
        cacheManager.getDatabase().getUsersTable().clear();

        languageManager.setLanguage(language);
        languageManager.apply();
        Intent intent = new Intent("com.shots.android.app.language.update");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        Intent mStartActivity = new Intent(getApplicationContext(), WelcomeActivity_.class);
        Bundle bundle = new Bundle();
        mStartActivity.putExtras(bundle);
        int mPendingIntentId = 1234567890;
        PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmService = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmService.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
    }
}

/*
 * Wires up the user timeline screen. It fills the UserTimeLineActivity fields with managers,
 * helpers, intent extras, saved state and views, adds the options menu, and moves UI updates onto
 * other threads. onCreate makes this activity's notifier current while initServices and the
 * superclass onCreate run; initServices also restores saved fields and calls afterInject. Setting
 * the layout then fires onViewChanged, which binds the list and refresh layout and calls
 * afterViews and then afterTimelineViews. Timeline, header, profile, friend, block, like and
 * status updates are posted to the main thread, processBitmap runs on BackgroundExecutor, and each
 * task reaches the superclass body through a static invokeSuper method.
 */
package com.melrodex.shots.timeline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.melrodex.shots.ActivityHelper;
import com.melrodex.shots.AppSettings;
import com.melrodex.shots.common.utils.AppUtils;
import com.melrodex.shots.gcm.GcmManager;
import com.melrodex.shots.managers.ApiManager;
import com.melrodex.shots.managers.FriendsManager;
import com.melrodex.shots.managers.PostManager;
import com.melrodex.shots.managers.ProfileManager;
import com.melrodex.shots.managers.SessionManager;
import com.melrodex.shots.model.InstagramShare;
import com.melrodex.shots.model.LikeSummary;
import com.melrodex.shots.model.ModelId;
import com.melrodex.shots.services.ImageService;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserTimeLineActivity_
    extends UserTimeLineActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is current. The setContentView overrides notify
     * it so onViewChanged rebinds views after every content change.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Main-looper handler, so each posted update runs on the UI thread no matter which thread
     * asked for it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Static entry points that let the posted tasks run the superclass implementations.
    static void invokeSuperReloadTimeline(UserTimeLineActivity_ activity) {
        activity.superReloadTimeline();
    }

    static void invokeSuperProcessBitmap(UserTimeLineActivity_ activity, Bitmap bitmap, LikeSummary likeSummary, boolean enabled) {
        activity.superProcessBitmap(bitmap, likeSummary, enabled);
    }

    static void invokeSuperShowStatusMessage(UserTimeLineActivity_ activity, String message) {
        activity.superShowStatusMessage(message);
    }

    static void invokeSuperShowLikeSummary(UserTimeLineActivity_ activity, String text, LikeSummary likeSummary) {
        activity.superShowLikeSummary(text, likeSummary);
    }

    static void invokeSuperRefreshUi(UserTimeLineActivity_ activity) {
        activity.superRefreshUi();
    }

    static void invokeSuperUpdateHeader(UserTimeLineActivity_ activity) {
        activity.superUpdateHeader();
    }

    static void invokeSuperUpdateProfile(UserTimeLineActivity_ activity) {
        activity.superUpdateProfile();
    }

    static void invokeSuperUpdateFriendState(UserTimeLineActivity_ activity) {
        activity.superUpdateFriendState();
    }

    static void invokeSuperUpdateBlockState(UserTimeLineActivity_ activity) {
        activity.superUpdateBlockState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must cover initServices, where this activity registers itself as a listener,
        // and super.onCreate. The earlier notifier is put back before the layout is set.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // Runs before super.onCreate, so the superclass onCreate already has its managers, extras
        // and restored state.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Triggers onViewChanged through the override, so timelineListView and swipeRefreshLayout
        // are null until this returns.
        setContentView(com.shots.android.R.layout.a_timeline);
    }

    private void initServices(Bundle savedInstanceState) {
        activityHelper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read first, so modelId and instagramShare are already set when restoreState
        // and afterInject run.
        loadIntentExtras();
        windowManager = ((WindowManager) getSystemService(Context.WINDOW_SERVICE));
        apiManager = ApiManager.getInstance(this);
        sessionManager = SessionManager.getInstance(this);
        profileManager = ProfileManager.getInstance(this);
        appSettings = AppSettings.getInstance(this);
        gcmManager = GcmManager.getInstance(this);
        timelineLoader = TimelineLoader.getInstance(this);
        friendsManager = FriendsManager.getInstance(this);
        userTimelineAdapter = UserTimelineAdapter.getInstance(this);
        postManager = PostManager.getInstance(this);
        postContextMenuHelper = PostContextMenuHelper.getInstance(this);
        appUtils = AppUtils.getInstance(this);
        timelineHeaderHelper = TimelineHeaderHelper.getInstance((Context) this);
        imageLoader = ImageService.getInstance(this);
        timelineShareHelper = TimelineShareHelper.getInstance(this);
        imageUploader = ImageService.getInstance(this);
        // Restored before afterInject, so that hook sees the saved flags and paths. On first
        // launch the bundle is null and the fields keep their initial values.
        restoreState(savedInstanceState);
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying only after the superclass has set the content lets findViewById in
        // onViewChanged see the new views.
        this.viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(((HasViews) this));
    }

    public static UserTimeLineActivityIntentBuilder createIntent(Context context) {
        return new UserTimeLineActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is a first, non-repeated key code 4 turned into onBackPressed;
        // otherwise the superclass alone handles the key.
        if (Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case 4:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either lookup returns null if the layout lacks that id. afterViews always runs before
        // afterTimelineViews, so the second hook can rely on whatever the first sets up.
        timelineListView = ((ListView) hasViews.findViewById(com.shots.android.R.id.timeLine));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.findViewById(com.shots.android.R.id.ptr_layout));
        afterViews();
        afterTimelineViews();
    }

    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Fields change only for keys that are present, so reading a new intent without
            // modelId keeps the previous modelId.
            if (extras_.containsKey("instagramShare")) {
                instagramShare = ((InstagramShare) extras_.getSerializable("instagramShare"));
            }
            if (extras_.containsKey("modelId")) {
                modelId = ((ModelId) extras_.getSerializable("modelId"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again whenever the intent is replaced; nothing else is refreshed here.
        loadIntentExtras();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates more_menu before calling the superclass, so the superclass sees and can change
        // the same menu.
        getMenuInflater().inflate(com.shots.android.R.menu.more_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The superclass gets the first chance. Only unhandled items reach the switch, where
        // action_more opens the more options and any other id returns false so the platform keeps
        // dispatching it.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        int id = item.getItemId();
        boolean returnValue_ = true;
        switch (id) {
            case com.shots.android.R.id.action_more:
                showMoreOptions();
                break;
            default:
                returnValue_ = false;
                break;
        }
        return returnValue_;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Every key written here must match one read in restoreState; a field saved or restored on
        // only one side will not survive recreation.
        outState.putLong("lastContextMenuPostId", lastContextMenuPostId);
        outState.putBoolean("isMoreOptionsShow", isMoreOptionsShow);
        outState.putInt("selectedTab", selectedTab);
        outState.putBoolean("isOtherUserSetPrivate", isOtherUserSetPrivate);
        outState.putBoolean("isBlock", isBlock);
        outState.putBoolean("isFriend", isFriend);
        // Either avatar path may be null; putString stores that null, and restoreState gets null
        // back.
        outState.putString("avatarPathAfterCrop", avatarPathAfterCrop);
        outState.putBoolean("isPrivate", isPrivate);
        outState.putString("avatarPath", avatarPath);
        outState.putBoolean("isCurrentUser", isCurrentUser);
    }

    private void restoreState(Bundle savedInstanceState) {
        // A null bundle leaves every field unchanged. For a key missing from a non-null bundle,
        // getLong and getInt give 0, getBoolean gives false and getString gives null.
        if (savedInstanceState!= null) {
            lastContextMenuPostId = savedInstanceState.getLong("lastContextMenuPostId");
            isMoreOptionsShow = savedInstanceState.getBoolean("isMoreOptionsShow");
            selectedTab = savedInstanceState.getInt("selectedTab");
            isOtherUserSetPrivate = savedInstanceState.getBoolean("isOtherUserSetPrivate");
            isBlock = savedInstanceState.getBoolean("isBlock");
            isFriend = savedInstanceState.getBoolean("isFriend");
            avatarPathAfterCrop = savedInstanceState.getString("avatarPathAfterCrop");
            isPrivate = savedInstanceState.getBoolean("isPrivate");
            avatarPath = savedInstanceState.getString("avatarPath");
            isCurrentUser = savedInstanceState.getBoolean("isCurrentUser");
        }
    }

    @Override
    public void showStatusMessage(String message) {
        // Returns at once, and the superclass showStatusMessage runs later on the main thread,
        // even when called from it.
        handler.post(new UserTimeLineShowStatusMessageRunnable(this, message));
    }

    @Override
    public void reloadTimeline() {
        handler.post(new UserTimeLineReloadTimelineRunnable(this));
    }

    @Override
    public void refreshUi() {
        handler.post(new UserTimeLineRefreshUiRunnable(this));
    }

    @Override
    public void showLikeSummary(String text, LikeSummary likeSummary) {
        handler.post(new UserTimeLineShowLikeSummaryRunnable(this, text, likeSummary));
    }

    @Override
    public void updateHeader() {
        handler.post(new UserTimeLineUpdateHeaderRunnable(this));
    }

    @Override
    public void updateProfile() {
        handler.post(new UserTimeLineUpdateProfileRunnable(this));
    }

    @Override
    public void updateFriendState() {
        handler.post(new UserTimeLineUpdateFriendStateRunnable(this));
    }

    @Override
    public void updateBlockState() {
        handler.post(new UserTimeLineUpdateBlockStateRunnable(this));
    }

    @Override
    public void processBitmap(Bitmap bitmap, LikeSummary likeSummary, boolean enabled) {
        // The superclass processBitmap runs on a BackgroundExecutor thread, not on the caller's or
        // the UI thread. The bitmap, like summary and enabled flag are passed through with fixed
        // leading arguments.
        BackgroundExecutor.execute(new UserTimeLineProcessBitmapTask(this, "", 0, "", bitmap, likeSummary, enabled));
    }

    /**
     * These private bridges let the static invokeSuper methods, and through them the posted tasks,
     * run the superclass bodies. Calling the public overrides would post or schedule the work
     * again without end.
     */
    private void superReloadTimeline() {
        super.reloadTimeline();
    }

    private void superProcessBitmap(Bitmap bitmap, LikeSummary likeSummary, boolean enabled) {
        super.processBitmap(bitmap, likeSummary, enabled);
    }

    private void superShowStatusMessage(String message) {
        super.showStatusMessage(message);
    }

    private void superShowLikeSummary(String text, LikeSummary likeSummary) {
        super.showLikeSummary(text, likeSummary);
    }

    private void superRefreshUi() {
        super.refreshUi();
    }

    private void superUpdateHeader() {
        super.updateHeader();
    }

    private void superUpdateProfile() {
        super.updateProfile();
    }

    private void superUpdateFriendState() {
        super.updateFriendState();
    }

    private void superUpdateBlockState() {
        super.updateBlockState();
    }

}

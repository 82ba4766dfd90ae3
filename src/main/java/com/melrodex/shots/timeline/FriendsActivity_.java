/*
 * Sets up the friends screen on top of FriendsActivity. onCreate fills the string, service and
 * helper fields, reads intent extras and saved state, and registers five local broadcast
 * receivers; it then runs afterInject and the superclass onCreate, and finally sets the a_friends
 * layout. Setting content fires this activity's own OnViewChangedNotifier, whose onViewChanged
 * binds the views and starts the superclass view hooks. Callback overrides such as onFriendsLoaded
 * and postUpdate don't do the work themselves: they post a task to a main-thread handler, while
 * showHeroImage and showMessage hand a task to BackgroundExecutor. Each task comes back through a
 * static callSuper method and a private super method to reach the FriendsActivity code, and the
 * receivers stay registered from onCreate to onDestroy.
 */
package com.melrodex.shots.timeline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.nomaterial.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.ActivityHelper;
import com.melrodex.shots.FeedHelper;
import com.melrodex.shots.SessionHelper;
import com.melrodex.shots.app.camera.CameraController;
import com.melrodex.shots.app.camera.CameraHelper;
import com.melrodex.shots.common.utils.UtilsHelper;
import com.melrodex.shots.data.CacheHelper;
import com.melrodex.shots.data.DataHelper;
import com.melrodex.shots.data.OwnerHelper;
import com.melrodex.shots.data.PreferencesHelper;
import com.melrodex.shots.data.SettingsHelper;
import com.melrodex.shots.data.StorageHelper;
import com.melrodex.shots.data.UserHelper;
import com.melrodex.shots.gcm.GcmHelper;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UserInfo;
import com.melrodex.shots.service.ServiceHelper;
import com.melrodex.shots.ui.components.ListViewWithAutoload;
import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendsActivity_ extends FriendsActivity implements HasViews, OnViewChangedListener {

    /**
     * This activity's own notifier. onCreate makes it the current notifier while the listener is
     * registered, and the setContentView overrides fire it, so onViewChanged runs each time
     * content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private final IntentFilter loadedFriendsFilter = new IntentFilter();
    /**
     * Each filter and receiver pair is filled and registered in onCreate and unregistered in
     * onDestroy. Every receiver is built with a reference to this activity, which it keeps while
     * registered.
     */
    private final BroadcastReceiver loadedFriendsReceiver = new LoadedFriendsReceiver(this);
    private final IntentFilter recommendedBuddiesFilter = new IntentFilter();
    private final BroadcastReceiver recommendedBuddiesReceiver = new RecommendedBuddiesReceiver(this);
    private final IntentFilter cannotLoadFriendsFilter = new IntentFilter();
    private final BroadcastReceiver cannotLoadFriendsReceiver = new CannotLoadFriendsReceiver(this);
    private final IntentFilter navigationFilter = new IntentFilter();
    private final BroadcastReceiver navigationReceiver = new NavigationReceiver(this);
    private final IntentFilter instagramAccountFilter = new IntentFilter();
    private final BroadcastReceiver instagramAccountReceiver = new InstagramAccountReceiver(this);
    /**
     * Bound to the main looper, so a task posted here runs on the UI thread whatever thread called
     * the posting method.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted tasks reach the superclass implementations.
    static void callSuperOnFriendsLoaded(FriendsActivity_ activity) {
        activity.superOnFriendsLoaded();
    }

    static void callSuperShowMessage(FriendsActivity_ activity, int messageId) {
        activity.superShowMessage(messageId);
    }

    static void callSuperShowHeroImage(FriendsActivity_ activity, Bitmap bitmap, UserInfo userInfo, boolean flag) {
        activity.superShowHeroImage(bitmap, userInfo, flag);
    }

    static void callSuperPostUpdate(FriendsActivity_ activity, String text, UserInfo userInfo) {
        activity.superPostUpdate(text, userInfo);
    }

    static void callSuperOnCannotLoadFriends(FriendsActivity_ activity) {
        activity.superOnCannotLoadFriends();
    }

    static void callSuperOnRecommendedLoaded(FriendsActivity_ activity) {
        activity.superOnRecommendedLoaded();
    }

    static void callSuperOnInstagramConnected(FriendsActivity_ activity) {
        activity.superOnInstagramConnected();
    }

    static void callSuperOnNavigate(FriendsActivity_ activity) {
        activity.superOnNavigate();
    }

    static void callSuperOnImportFinished(FriendsActivity_ activity) {
        activity.superOnImportFinished();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Keeps the notifier that was current before and makes this activity's notifier current
        // until the restore after super.onCreate. Anything registered in between goes to this
        // activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        this.activityHelper = new ActivityHelper(this);
        // Registers onViewChanged with the current notifier, which the previous line made this
        // activity's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Strings, the dimension, system services and helpers are all set here, before afterInject
        // and super.onCreate run, so those calls see filled fields.
        Resources resources = getResources();
        resources.getString(R.string.ok);
        resources.getString(R.string.we_are_having_issues);
        resources.getString(R.string.cancel);
        this.addressBookUploadMessage = resources.getString(R.string.upload_my_address_book_and_use_phone_number);
        this.uploadErrorMessage = resources.getString(R.string.server_communication_error);
        resources.getString(R.string.ok);
        this.uploadErrorMessage = resources.getString(R.string.server_communication_error);
        this.connectedAsText = resources.getString(R.string.connected_as);
        resources.getString(R.string.we_are_having_issues);
        this.tapToConnectText = resources.getString(R.string.tap_to_connect);
        resources.getString(R.string.cancel);
        this.actionBarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        getSystemService("phone");
        getSystemService("phone");
        this.gcmHelper = GcmHelper.getInstance(this);
        CameraHelper.getInstance(this);
        this.sessionHelper = SessionHelper.getInstance(this);
        this.dataHelper = DataHelper.getInstance(this);
        this.feedHelper = FeedHelper.getInstance((Context) this);
        this.settingsHelper = SettingsHelper.getInstance(this);
        this.cacheHelper = CacheHelper.getInstance(this);
        StorageHelper.getInstance(this);
        this.cameraController = CameraController.getInstance(this);
        this.userHelper = UserHelper.getInstance(this);
        this.utilsHelper = UtilsHelper.getInstance(this);
        this.ownerHelper = OwnerHelper.getInstance(this);
        PreferencesHelper.getInstance(this);
        this.serviceHelper = ServiceHelper.getInstance(this);
        this.utilsHelper = UtilsHelper.getInstance(this);
        // Extras are read first, then saved state, and both come before afterInject. setIntent
        // repeats the extras step when a later intent arrives.
        injectExtras();
        // Saved state exists only when the activity is recreated. The four keys must match the
        // ones written in onSaveInstanceState; a missing key leaves a path field null or a flag
        // false.
        if (bundle != null) {
            this.currentNewAvatarPath = bundle.getString("currentNewAvatarPath");
            this.sharePromote = bundle.getBoolean("sharePromote");
            this.currentCroppingPhotoPath = bundle.getString("currentCroppingPhotoPath");
            this.needToShowFollowInstagramDialog = bundle.getBoolean("needToShowFollowInstagramDialog");
        }
        // Android accepts window feature requests only before content is set, so this comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(1);
        // The receivers are registered with LocalBroadcastManager, so only intents sent through
        // that manager inside this app process reach them. Each action string must match the
        // sender's exactly, or the receiver is never called.
        this.loadedFriendsFilter.addAction("com.melrodex.shots.api.InstagramService.LOADED_FRIENDS");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.loadedFriendsReceiver, this.loadedFriendsFilter);
        this.recommendedBuddiesFilter.addAction("com.melrodex.shots.model.Buddy.RECOMMENDED_BUDDIES_LOADED");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.recommendedBuddiesReceiver, this.recommendedBuddiesFilter);
        this.cannotLoadFriendsFilter.addAction("com.melrodex.shots.api.InstagramService.CANNOT_LOAD_FRIENDS");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.cannotLoadFriendsReceiver, this.cannotLoadFriendsFilter);
        this.navigationFilter.addAction("com.melrodex.shots.NAVIGATION");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.navigationReceiver, this.navigationFilter);
        this.instagramAccountFilter.addAction("com.melrodex.shots.api.InstagramService.IMROPT_INSTAGRAM_ACC_SUCCEEDED");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.instagramAccountReceiver, this.instagramAccountFilter);
        // Runs once every field above is set, and before the superclass onCreate.
        afterInject();
        super.onCreate(bundle);
        // Restores the notifier saved at the start. The registration made above stays on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which fires the notifier and so
        // calls onViewChanged to bind the views.
        setContentView(R.layout.a_friends);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The notifier fires after the superclass has set the new content, so findViewById in
        // onViewChanged finds the new views. The other two overloads do the same.
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * Returns a builder for intents that start this activity, tied to the given context.
     */
    public static FriendsIntentBuilder createIntentBuilder(Context context) {
        return new FriendsIntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Before API level 5 the back key does not call onBackPressed() by itself.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key event still goes to the superclass whether or not onBackPressed ran.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Views are looked up in the content just set; an id absent from that layout gives null.
        // Each cast must match the view type in the layout, or it throws.
        this.timelineUpdateContainer = (FrameLayout) hasViews.findViewById(R.id.uploading_view_container);
        this.heroImage = (ImageView) hasViews.findViewById(R.id.hero_image);
        this.heroImageContainer = (FrameLayout) hasViews.findViewById(R.id.hero_image_container);
        hasViews.findViewById(R.id.fragment_container);
        this.recommendedList = (ListViewWithAutoload) hasViews.findViewById(R.id.recommended);
        this.abContainer = hasViews.findViewById(R.id.ab_container);
        this.ptrLayout = (SwipeRefreshLayout) hasViews.findViewById(R.id.ptr_layout);
        this.abBackArrow = (ImageView) hasViews.findViewById(R.id.ab_back_arrow_navigation);
        hasViews.findViewById(R.id.ab_shots_icon);
        hasViews.findViewById(R.id.ab_radar_button);
        this.abTitle = (TextView) hasViews.findViewById(R.id.ab_title);
        // Both superclass hooks run after every field above is assigned, so they can use the bound
        // views. Both run again whenever content is set again.
        super.initBaseViews();
        super.onViewsReady();
    }

    private void injectExtras() {
        // A field changes only when its key is present, so an intent that lacks a key keeps the
        // earlier value. With no extras at all, nothing changes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("instagramShare")) {
                extras.getSerializable("instagramShare");
            }
            if (extras.containsKey("fromWelcomeActivity")) {
                this.fromWelcomeActivity = extras.getBoolean("fromWelcomeActivity");
            }
            if (extras.containsKey("modelId")) {
                this.modelId = (TimeLineId) extras.getSerializable("modelId");
            }
            if (extras.containsKey("title")) {
                // Read as an int. If the extra was stored under another type, getInt returns 0.
                this.title = extras.getInt("title");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras so the fields follow the new intent. Fields the new intent doesn't
        // carry keep their values.
        injectExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The superclass saves its state first; then the four fields are added under the same keys
        // that onCreate reads back.
        super.onSaveInstanceState(bundle);
        bundle.putString("currentNewAvatarPath", this.currentNewAvatarPath);
        bundle.putBoolean("sharePromote", this.sharePromote);
        bundle.putString("currentCroppingPhotoPath", this.currentCroppingPhotoPath);
        bundle.putBoolean("needToShowFollowInstagramDialog", this.needToShowFollowInstagramDialog);
    }

    @Override
    public final void onDestroy() {
        // All five receivers registered in onCreate are removed before super.onDestroy, so no
        // broadcast reaches a destroyed activity. A receiver left registered would keep this
        // activity referenced by the manager.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.loadedFriendsReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.recommendedBuddiesReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.cannotLoadFriendsReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.navigationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.instagramAccountReceiver);
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The superclass sees every result first, and the switch then routes the known request
        // codes. For example, 301 passes only resultCode to onRequest301Result, 207 passes
        // nothing, and any code that isn't listed is ignored.
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 201:
                super.onRequest201Result(resultCode, intent);
                return;
            case 202:
                super.onRequest202Result(resultCode, intent);
                return;
            case 203:
                super.onRequest203Result(resultCode, intent);
                return;
            case 204:
                super.onRequest204Result(resultCode, intent);
                return;
            case 205:
                super.onRequest205Result(resultCode, intent);
                return;
            case 206:
                super.onRequest206Result(resultCode, intent);
                return;
            case 207:
                super.onRequest207Result();
                return;
            case 301:
                super.onRequest301Result(resultCode);
                return;
            case 302:
                super.onRequest302Result(resultCode);
                return;
            case 303:
                super.onRequest303Result(resultCode);
                return;
            default:
                return;
        }
    }

    @Override
    public final void postUpdate(String text, UserInfo userInfo) {
        // Returns at once. The update runs later on the main thread through PostUpdateTask, which
        // reaches superPostUpdate via callSuperPostUpdate.
        this.handler.post(new PostUpdateTask(this, text, userInfo));
    }

    @Override
    public final void onFriendsLoaded() {
        // The load and navigation callbacks here and below follow one pattern: each posts a task
        // holding this activity. The superclass work runs on the UI thread after the current
        // message, not during this call.
        this.handler.post(new FriendsLoadedTask(this));
    }

    @Override
    public final void onCannotLoadFriends() {
        this.handler.post(new CannotLoadFriendsTask(this));
    }

    @Override
    public final void onRecommendedLoaded() {
        this.handler.post(new RecommendedLoadedTask(this));
    }

    @Override
    public final void onInstagramConnected() {
        this.handler.post(new InstagramConnectedTask(this));
    }

    @Override
    public final void onNavigate() {
        this.handler.post(new NavigateTask(this));
    }

    @Override
    public final void onImportFinished() {
        this.handler.post(new ImportFinishedTask(this));
    }

    @Override
    public final void showHeroImage(Bitmap bitmap, UserInfo userInfo, boolean flag) {
        // Queued on BackgroundExecutor, so the superclass showHeroImage runs off the calling
        // thread. The task holds the bitmap and user info until then.
        BackgroundExecutor.execute(new ShowHeroImageTask(this, "", 0, "", bitmap, userInfo, flag));
    }

    @Override
    public final void showMessage(int messageId) {
        // Also queued on BackgroundExecutor, so the superclass showMessage doesn't run on the
        // caller's thread.
        BackgroundExecutor.execute(new ShowMessageTask(this, "", 0, "", messageId));
    }

    /**
     * Calls the FriendsActivity version directly. Calling onFriendsLoaded on this object would hit
     * the override above and post another task endlessly; the same holds for each private super
     * method below.
     */
    private void superOnFriendsLoaded() {
        super.onFriendsLoaded();
    }

    private void superShowMessage(int messageId) {
        super.showMessage(messageId);
    }

    private void superShowHeroImage(Bitmap bitmap, UserInfo userInfo, boolean flag) {
        super.showHeroImage(bitmap, userInfo, flag);
    }

    private void superPostUpdate(String text, UserInfo userInfo) {
        super.postUpdate(text, userInfo);
    }

    private void superOnCannotLoadFriends() {
        super.onCannotLoadFriends();
    }

    private void superOnRecommendedLoaded() {
        super.onRecommendedLoaded();
    }

    private void superOnInstagramConnected() {
        super.onInstagramConnected();
    }

    private void superOnNavigate() {
        super.onNavigate();
    }

    private void superOnImportFinished() {
        super.onImportFinished();
    }
}

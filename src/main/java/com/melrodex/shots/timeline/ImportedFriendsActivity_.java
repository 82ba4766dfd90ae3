/*
 * Sets up the imported-friends screen over ImportedFriendsActivity in the same way as the friends
 * screen, but it registers no broadcast receivers and also reads buddy ids and an import type from
 * the intent. onCreate fills the string, service and helper fields, reads extras and saved state,
 * calls afterInject and the superclass, then sets a_imported_friends. That content change fires
 * this activity's notifier, whose onViewChanged binds the views and then runs initBaseViews,
 * onViewsReady and setupList. UI callbacks post tasks to a main-thread handler and showHeroImage
 * uses BackgroundExecutor; each task returns through a static callSuper method and a private super
 * method into the superclass code.
 */
package com.melrodex.shots.timeline;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.nomaterial.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.melrodex.shots.data.SettingsHelper;
import com.melrodex.shots.data.StorageHelper;
import com.melrodex.shots.data.UserHelper;
import com.melrodex.shots.gcm.GcmHelper;
import com.melrodex.shots.model.FriendsImportType;
import com.melrodex.shots.model.TimeLineId;
import com.melrodex.shots.model.UserInfo;
import com.melrodex.shots.service.ServiceHelper;
import com.shots.android.R;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImportedFriendsActivity_ extends ImportedFriendsActivity implements HasViews, OnViewChangedListener {

    /**
     * Made the current notifier during onCreate so the listener registration lands here. The
     * setContentView overrides fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread posts them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Let the posted tasks reach the superclass implementations.
    static void callSuperOnRecommendedLoaded(ImportedFriendsActivity_ activity) {
        activity.superOnRecommendedLoaded();
    }

    static void callSuperShowHeroImage(ImportedFriendsActivity_ activity, Bitmap bitmap, UserInfo userInfo, boolean flag) {
        activity.superShowHeroImage(bitmap, userInfo, flag);
    }

    static void callSuperPostUpdate(ImportedFriendsActivity_ activity, String text, UserInfo userInfo) {
        activity.superPostUpdate(text, userInfo);
    }

    static void callSuperOnCannotLoadFriends(ImportedFriendsActivity_ activity) {
        activity.superOnCannotLoadFriends();
    }

    static void callSuperOnFriendsLoaded(ImportedFriendsActivity_ activity) {
        activity.superOnFriendsLoaded();
    }

    static void callSuperOnInstagramConnected(ImportedFriendsActivity_ activity) {
        activity.superOnInstagramConnected();
    }

    static void callSuperOnImportFinished(ImportedFriendsActivity_ activity) {
        activity.superOnImportFinished();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The previous notifier is kept and restored after super.onCreate; until then, this
        // activity's notifier is the current one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier);
        this.activityHelper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getResources();
        this.serverErrorMessage = resources.getString(R.string.server_communication_error);
        this.okText = resources.getString(R.string.ok);
        resources.getString(R.string.we_are_having_issues);
        this.uploadErrorMessage = resources.getString(R.string.cancel);
        this.addressBookUploadMessage = resources.getString(R.string.upload_my_address_book_and_use_phone_number);
        this.actionBarTextSize = resources.getDimensionPixelSize(R.dimen.actionbar_text_size);
        // Both casts rely on the standard service names returning these manager types.
        this.telephonyManager = (TelephonyManager) getSystemService("phone");
        this.inputMethodManager = (InputMethodManager) getSystemService("input_method");
        this.cameraController = CameraController.getInstance(this);
        this.utilsHelper = UtilsHelper.getInstance(this);
        this.cacheHelper = CacheHelper.getInstance(this);
        this.sessionHelper = SessionHelper.getInstance(this);
        this.userHelper = UserHelper.getInstance(this);
        this.gcmHelper = GcmHelper.getInstance(this);
        CameraHelper.getInstance(this);
        this.settingsHelper = SettingsHelper.getInstance(this);
        this.feedHelper = FeedHelper.getInstance((Context) this);
        this.dataHelper = DataHelper.getInstance(this);
        this.ownerHelper = OwnerHelper.getInstance(this);
        StorageHelper.getInstance(this);
        this.serviceHelper = ServiceHelper.getInstance(this);
        // Extras are read before saved state, and both before afterInject and super.onCreate, so
        // those see the launch values and restored values.
        injectExtras();
        // Three keys, which must match onSaveInstanceState. If a key is missing, sharePromote
        // falls back to false and the path fields to null.
        if (bundle != null) {
            this.currentNewAvatarPath = bundle.getString("currentNewAvatarPath");
            this.currentCroppingPhotoPath = bundle.getString("currentCroppingPhotoPath");
            this.sharePromote = bundle.getBoolean("sharePromote");
        }
        // Must come before any content is set, which is why it precedes super.onCreate and
        // setContentView.
        requestWindowFeature(1);
        afterInject();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the setContentView override, so onViewChanged binds the views and ends with
        // setupList.
        setContentView(R.layout.a_imported_friends);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Fires after the superclass has set the content, so onViewChanged can find the new views.
        // All three overloads do this.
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

    public static ImportedFriendsIntentBuilder createIntentBuilder(Context context) {
        // Returns a builder for intents that start this activity from the given context.
        return new ImportedFriendsIntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Before API level 5 the back key does not call onBackPressed() by itself.
        if (Build.VERSION.SDK_INT < 5 && keyCode == 4 && keyEvent.getRepeatCount() == 0) {
            onBackPressed();
        }
        // The key event is still passed to the superclass after any onBackPressed call.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Lookups search the content just set; an id missing from the layout gives null, and a
        // cast that doesn't match the view type throws.
        this.timelineUpdateContainer = (FrameLayout) hasViews.findViewById(R.id.uploading_view_container);
        this.heroImage = (ImageView) hasViews.findViewById(R.id.hero_image);
        hasViews.findViewById(R.id.fragment_container);
        this.heroImageContainer = (FrameLayout) hasViews.findViewById(R.id.hero_image_container);
        this.abContainer = hasViews.findViewById(R.id.ab_container);
        this.abTitle = (TextView) hasViews.findViewById(R.id.ab_title);
        this.ptrLayout = (SwipeRefreshLayout) hasViews.findViewById(R.id.ptr_layout);
        this.abBackArrow = (ImageView) hasViews.findViewById(R.id.ab_back_arrow_navigation);
        this.recommendedList = (ListView) hasViews.findViewById(R.id.recommended);
        hasViews.findViewById(R.id.ab_shots_icon);
        // The order matters: every field is assigned first, then the base views, then
        // onViewsReady, then setupList, which runs after recommendedList is bound above.
        super.initBaseViews();
        super.onViewsReady();
        super.setupList();
    }

    private void injectExtras() {
        // A field changes only when its key is present, so a later intent without a key keeps the
        // earlier value. With no extras, nothing changes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("fromWelcomeActivity")) {
                this.fromWelcomeActivity = extras.getBoolean("fromWelcomeActivity");
            }
            if (extras.containsKey("instagramShare")) {
                extras.getSerializable("instagramShare");
            }
            if (extras.containsKey("modelId")) {
                this.modelId = (TimeLineId) extras.getSerializable("modelId");
            }
            if (extras.containsKey("buddyIds")) {
                // The cast is to a raw ArrayList, so element types are not checked at this point.
                this.buddyIds = (ArrayList) extras.getSerializable("buddyIds");
            }
            if (extras.containsKey("importType")) {
                // The extra must have been stored as a FriendsImportType, or this cast throws
                // ClassCastException.
                this.importType = (FriendsImportType) extras.getSerializable("importType");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras from the new intent; fields it doesn't carry stay as they were.
        injectExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // The superclass saves its state first, then the three fields are added under the keys
        // onCreate reads.
        super.onSaveInstanceState(bundle);
        bundle.putString("currentNewAvatarPath", this.currentNewAvatarPath);
        bundle.putString("currentCroppingPhotoPath", this.currentCroppingPhotoPath);
        bundle.putBoolean("sharePromote", this.sharePromote);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The superclass sees every result, then the switch routes it. For example, 204 with its
        // resultCode and intent goes to onRequest204Result, and an unlisted code such as 208 falls
        // to default and is ignored.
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
        // Returns at once. The update runs later on the UI thread through the posted task and
        // callSuperPostUpdate.
        this.handler.post(new ImportedPostUpdateTask(this, text, userInfo));
    }

    @Override
    public final void onRecommendedLoaded() {
        // Like the callbacks below, it posts a task holding this activity, so the superclass work
        // runs on the main thread after the current message.
        this.handler.post(new ImportedRecommendedTask(this));
    }

    @Override
    public final void onCannotLoadFriends() {
        this.handler.post(new ImportedCannotLoadTask(this));
    }

    @Override
    public final void onFriendsLoaded() {
        this.handler.post(new ImportedFriendsLoadedTask(this));
    }

    @Override
    public final void onInstagramConnected() {
        this.handler.post(new ImportedNavigateTask(this));
    }

    @Override
    public final void onImportFinished() {
        this.handler.post(new ImportedFinishedTask(this));
    }

    @Override
    public final void showHeroImage(Bitmap bitmap, UserInfo userInfo, boolean flag) {
        // Queued on BackgroundExecutor, so the superclass showHeroImage runs off the calling
        // thread, with the task holding its arguments until then.
        BackgroundExecutor.execute(new ImportedShowHeroImageTask(this, "", 0, "", bitmap, userInfo, flag));
    }

    /**
     * Goes straight to the superclass. Calling onRecommendedLoaded on this object would reach the
     * override above and post again endlessly; the same holds for each private super method below.
     */
    private void superOnRecommendedLoaded() {
        super.onRecommendedLoaded();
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

    private void superOnFriendsLoaded() {
        super.onFriendsLoaded();
    }

    private void superOnInstagramConnected() {
        super.onInstagramConnected();
    }

    private void superOnImportFinished() {
        super.onImportFinished();
    }
}

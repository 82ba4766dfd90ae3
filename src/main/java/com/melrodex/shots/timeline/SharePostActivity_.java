/*
 * Wires up the share-post screen. It fills the SharePostActivity fields with services, intent
 * extras, views, fragments and click handlers, and moves several of its methods onto other
 * threads. onCreate makes this activity's notifier the current one while services are set up and
 * the superclass onCreate runs, then sets the layout. That setContentView call fires
 * onViewChanged, which binds views and fragments, attaches listeners and ends in afterViews.
 * showMessage, refreshUi, handleArguments, handleResult and updateControls are posted to the main
 * thread, and processBitmap runs on BackgroundExecutor. Each task reaches the superclass body
 * through a static invokeSuper method.
 */
package com.melrodex.shots.timeline;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrodex.shots.ActivityHelper;
import com.melrodex.shots.AppSettings;
import com.melrodex.shots.app.camera.PostFragment;
import com.melrodex.shots.app.camera.TwitterLoginFragment;
import com.melrodex.shots.common.utils.AppUtils;
import com.melrodex.shots.gcm.GcmManager;
import com.melrodex.shots.managers.ApiManager;
import com.melrodex.shots.managers.SessionManager;
import com.melrodex.shots.managers.ShareManager;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.ui.components.CameraSwitchButton;

import org.androidannotations.api.BackgroundExecutor;
import android.os.Build;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharePostActivity_
    extends SharePostActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered while it is the current notifier. The setContentView
     * overrides call notifyViewChanged on it, so onViewChanged runs after each content change.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread called
     * the public method.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Static entry points that let the posted tasks run the superclass implementations.
    static void invokeSuperRefreshUi(SharePostActivity_ activity) {
        activity.superRefreshUi();
    }

    static void invokeSuperProcessBitmap(SharePostActivity_ activity, Bitmap bitmap) {
        activity.superProcessBitmap(bitmap);
    }

    static void invokeSuperHandleArguments(SharePostActivity_ activity, Bundle bundle) {
        activity.superHandleArguments(bundle);
    }

    static void invokeSuperShowMessage(SharePostActivity_ activity, String message) {
        activity.superShowMessage(message);
    }

    static void invokeSuperUpdateControls(SharePostActivity_ activity) {
        activity.superUpdateControls();
    }

    static void invokeSuperHandleResult(SharePostActivity_ activity, Bundle bundle) {
        activity.superHandleResult(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must cover both initServices and super.onCreate, because
        // registerOnViewChangedListener inside initServices adds this activity to whichever
        // notifier is current; without the swap, onViewChanged would not fire for this activity.
        // The previous notifier is put back afterward so later registrations go where they went
        // before.
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // Runs before super.onCreate, so the superclass onCreate already sees the helpers,
        // managers and intent extras.
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
        // Runs after the notifier is restored. The override below triggers onViewChanged, so view
        // fields stay null until this call returns.
        setContentView(com.shots.android.R.layout.a_shots_share_containter);
    }

    private void initServices(Bundle savedInstanceState) {
        activityHelper = new ActivityHelper(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Reads extras before super.onCreate runs, so fields such as cameraIndex and caption are
        // already set when it does.
        loadIntentExtras();
        layoutInflater = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        sessionManager = SessionManager.getInstance(this);
        appSettings = AppSettings.getInstance(this);
        gcmManager = GcmManager.getInstance(this);
        apiManager = ApiManager.getInstance(this);
        appUtils = AppUtils.getInstance(this);
        shareManager = ShareManager.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means findViewById in onViewChanged searches the
        // newly set hierarchy. All three overloads do this, so every content change binds the
        // fields again and calls afterViews again.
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

    public static SharePostActivityIntentBuilder createIntent(Context context) {
        return new SharePostActivityIntentBuilder(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 does a first, non-repeated press of key code 4 become
        // onBackPressed. On later levels the event goes straight to the superclass.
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
        // findViewById returns null for ids missing from the current layout, so any of these
        // fields may be null afterward. A cast fails only if a view with that id has an
        // incompatible type.
        flashButtonImage = ((ImageView) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_image));
        cancelButton = ((Button) hasViews.findViewById(com.shots.android.R.id.preview_cancel_btn));
        flashButtonImage270 = ((ImageView) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_image_270));
        cameraSwitchButton = ((CameraSwitchButton) hasViews.findViewById(com.shots.android.R.id.front_back_camera));
        flashButton270 = ((LinearLayout) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_270));
        flashButtonText270 = ((TextView) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_text_270));
        flashButtonText180 = ((TextView) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_text_180));
        flashButton = ((LinearLayout) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn));
        previousButtonLayout = ((RelativeLayout) hasViews.findViewById(com.shots.android.R.id.camera_action_bar_previous_btn_layout));
        previousButtonText = ((TextView) hasViews.findViewById(com.shots.android.R.id.camera_action_bar_previous_text));
        flashButtonText = ((TextView) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_text));
        flashButtonImage90 = ((ImageView) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_image_90));
        flashButton180 = ((LinearLayout) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_180));
        flashButton90 = ((LinearLayout) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_90));
        nextButtonLayout = ((RelativeLayout) hasViews.findViewById(com.shots.android.R.id.camera_next_btn_layout));
        flashButtonImage180 = ((ImageView) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_image_180));
        nextButton = ((TextView) hasViews.findViewById(com.shots.android.R.id.preview_next_btn));
        flashButtonText90 = ((TextView) hasViews.findViewById(com.shots.android.R.id.camera_flash_btn_text_90));
        imageHolder = ((ImageView) hasViews.findViewById(com.shots.android.R.id.container_image_holder));
        // Looked up by tag in the platform FragmentManager, so the result is null if no fragment
        // with that tag has been added yet. These tag strings must match the ones used when the
        // fragments are added.
        twitterLoginFragment = ((TwitterLoginFragment) findFragment("CAMERA_TWITTER_LOGIN_FRAGMENT"));
        postFragment = ((PostFragment) findFragment("CMAERA_POST_FRAGMENT"));
        {
            View view = hasViews.findViewById(com.shots.android.R.id.preview_cancel_btn);
            // A listener is attached only when its view exists, so a layout without one of these
            // ids skips that handler instead of throwing.
            if (view!= null) {
                view.setOnClickListener(new SharePostCancelClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(com.shots.android.R.id.camera_action_bar_previous_btn_layout);
            if (view!= null) {
                view.setOnClickListener(new SharePostPreviousClickListener(this));
            }
        }
        {
            View view = hasViews.findViewById(com.shots.android.R.id.camera_next_btn_layout);
            if (view!= null) {
                view.setOnClickListener(new SharePostNextClickListener(this));
            }
        }
        // Called last so the superclass hook sees every field and listener bound above.
        afterViews();
    }

    private Fragment findFragment(String id) {
        return getFragmentManager().findFragmentByTag(id);
    }

    private void loadIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is set only when its key is present, so a missing key leaves the field's
            // current value, such as one read from an earlier intent.
            if (extras_.containsKey("resource_link")) {
                resourceLink = ((String) extras_.getString("resource_link"));
            }
            if (extras_.containsKey("react_to_post")) {
                reactToPost = ((Post) extras_.getSerializable("react_to_post"));
            }
            if (extras_.containsKey("cameraIndex")) {
                cameraIndex = extras_.getInt("cameraIndex");
            }
            if (extras_.containsKey("resource_id")) {
                resourceId = extras_.getLong("resource_id");
            }
            if (extras_.containsKey("caption")) {
                caption = extras_.getString("caption");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extras again so the fields follow the new intent; keys absent from it keep
        // their old values.
        loadIntentExtras();
    }

    @Override
    public void showMessage(String message) {
        // Returns at once, and the superclass showMessage runs later on the main thread even when
        // called from that thread, so callers must not rely on it having finished.
        handler.post(new SharePostShowMessageRunnable(this, message));
    }

    @Override
    public void refreshUi() {
        handler.post(new SharePostRefreshUiRunnable(this));
    }

    @Override
    public void handleArguments(Bundle bundle) {
        handler.post(new SharePostHandleArgumentsRunnable(this, bundle));
    }

    @Override
    public void handleResult(Bundle bundle) {
        handler.post(new SharePostHandleResultRunnable(this, bundle));
    }

    @Override
    public void updateControls() {
        handler.post(new SharePostUpdateControlsRunnable(this));
    }

    @Override
    public void processBitmap(Bitmap bitmap) {
        // Runs the superclass processBitmap on a BackgroundExecutor thread instead of the
        // caller's, so that body must not touch views directly. The other constructor arguments
        // are fixed values passed along with the bitmap.
        BackgroundExecutor.execute(new SharePostProcessBitmapTask(this, "", 0, "", bitmap));
    }

    /**
     * These private bridges let the static invokeSuper methods, and through them the posted tasks,
     * run the superclass body. Calling the overrides instead would post the work again without
     * end.
     */
    private void superRefreshUi() {
        super.refreshUi();
    }

    private void superProcessBitmap(Bitmap bitmap) {
        super.processBitmap(bitmap);
    }

    private void superHandleArguments(Bundle bundle) {
        super.handleArguments(bundle);
    }

    private void superShowMessage(String message) {
        super.showMessage(message);
    }

    private void superUpdateControls() {
        super.updateControls();
    }

    private void superHandleResult(Bundle bundle) {
        super.handleResult(bundle);
    }

}

/*
 * Entry screen that routes a launch. onCreate drops a duplicate launcher start, listens for the
 * login broadcast and makes sure a push registration exists. A logged-in user is routed by the
 * intent: a VIEW deep link goes to DeepLinkHandler with its referrer classified, a SEND with a URL
 * opens compose in ShotsActivity, and any other intent opens the main screen through
 * openPayloadScreen, at a notification's destination when one is stored. A user who is not logged
 * in resumes the sign-up step saved in SignupPrefs, and with no saved step this screen stays open.
 */
package com.melrodex.shots.signup;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.appindexing.AndroidAppUri;
import com.melrodex.shots.HelpEmailBuilder;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.ShotsBaseActivity;
import com.melrodex.shots.api.InitService_;
import com.melrodex.shots.api.StickersService_;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.DeepLinkSource;
import com.melrodex.shots.app.camera.CameraLauncher;
import com.melrodex.shots.app.camera.CameraController;
import com.melrodex.shots.app.camera.preview.ShotPreviewActivity_;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.DeepLinkHandler;
import com.melrodex.shots.common.utils.LinkShareManager;
import com.melrodex.shots.common.utils.WebsiteOptionHandler;
import com.melrodex.shots.data.SignupPrefs;
import com.melrodex.shots.gcm.BaseGcmIntentService;
import com.melrodex.shots.gcm.GcmRegistrar;
import com.melrodex.shots.gcm.NotificationDestination;
import com.melrodex.shots.model.NotificationItem;
import com.melrodex.shots.model.UploadingLink;
import com.melrodex.shots.model.UserSession;
import com.melrodex.shots.opengl.model.ShotCapture;
import com.melrodex.shots.opengl.model.ShotCaptureSingleton;
import com.melrodex.shots.ui.components.CustomTypefaceSpan2;
import com.melrodex.shots.ui.components.TouchFeedbackHelper;
import com.shots.android.R;

public class WelcomeActivity extends ShotsBaseActivity {
    private static final String TAG4 = WelcomeActivity.class.getSimpleName();
    Button signUpButton;
    TextView appNameView;
    TextView taglineView;
    TextView welcomeTextView;
    ImageButton imageButton;
    TelephonyManager telephonyManager;
    AppFonts fontStyles;
	/**
	 * Saved sign-up step: in onCreate, 1, 2 and 3 resume phone verification, code verification and
	 * account creation, and 0 counts as no step pending.
	 */
	SignupPrefs signupState;
    HelpEmailBuilder helpIntentFactory;
    CameraLauncher cameraController;
    GcmRegistrar gcmRegistrar;
    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver finishReceiver = new WelcomeFinishReceiver(this);

    public WelcomeActivity() {
        super(false, true, true);
    }

    /**
     * Reads every view field and fontStyles, so those must be assigned before it is called.
     */
    final void setupViews() {
        signUpButton.setTypeface(fontStyles.buttonTypeface);
        appNameView.setTypeface(fontStyles.titleTypeface);
        taglineView.setTypeface(fontStyles.titleTypeface);
        welcomeTextView.setTypeface(fontStyles.bodyTypeface);
        appNameView.setText(getResources().getString(R.string.app_name).toLowerCase());
        String alreadySignedUp = getResources().getString(R.string.welcome_signin);
        SpannableString str = new SpannableString(alreadySignedUp);
        if (alreadySignedUp.contains("?")) {
            // highlight the text that follows the question and its space
            int start = alreadySignedUp.lastIndexOf("?") + 2;
            int end = alreadySignedUp.length();
            // For a text such as "Have an account? Sign in", start lands just past "? ", so only
            // "Sign in" gets the accent font. If "?" is the last or next-to-last character, start
            // reaches or passes end and nothing is styled.
            if (start < end) {
                str.setSpan(new CustomTypefaceSpan2(fontStyles.accentTypeface), start, end, 0);
            }
        }
        welcomeTextView.setText(str);
        TouchFeedbackHelper.applyTouchFeedback(imageButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSkipPauseTracking(true);
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent arriving when this activity is not the root of its task means the
        // task is already running. Finishing here, before anything is registered or started, keeps
        // a second welcome screen off that task.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            Log.d(TAG4, "Welcome activity launched twice, ignore it");
            finish();
            return;
        }
        // A broadcast that matches UserSession.loginIntentFilter finishes this screen through
        // WelcomeFinishReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, UserSession.loginIntentFilter());
        // Registers only when Play services are present and no registration id is stored yet, so
        // later launches do not register again.
        if (GcmRegistrar.isPlayServicesAvailable(this)) {
            if (TextUtils.isEmpty(gcmRegistrar.getRegistrationId(getApplicationContext()))) {
                gcmRegistrar.register();
            }
        }
        if (userManager.getCachedUser().isLoggedIn()) {
            // Settings init and sticker loading start on every logged-in launch, before the intent
            // is routed.
            InitService_.intent(this).initAppSetting().start();
            StickersService_.newBuilder(this).loadStickers().start();
            Intent cameraIntent = getIntent();
            String action = cameraIntent.getAction();
            // A VIEW intent is a deep link: the pending capture is reset, and DeepLinkHandler gets
            // the source, the data store and the intent's data URI.
            if (Intent.ACTION_VIEW.equals(action)) {
                cameraController.resetCapture();
                DeepLinkHandler deepLinkHandler = new DeepLinkHandler(this, true, Screen.HOME);
                Intent intent = getIntent();
                // The referrer comes from EXTRA_REFERRER, or else from parsing
                // EXTRA_REFERRER_NAME. An http or https referrer counts as web, an android-app URI
                // records the calling package, and any other scheme, or no referrer, counts as
                // unknown.
                Uri deepLinkSource = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
                if (deepLinkSource == null) {
                    String referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
                    if (referrerName != null) {
                        deepLinkSource = Uri.parse(referrerName);
                    }
                }
                DeepLinkSource deepLink;
                if (deepLinkSource != null) {
                    if ("http".equals(deepLinkSource.getScheme()) || "https".equals(deepLinkSource.getScheme())) {
                        deepLink = new DeepLinkSource("web", null);
                    } else if ("android-app".equals(deepLinkSource.getScheme())) {
                        // Reached only for the android-app scheme, so the package name is read
                        // from an android-app URI.
                        String packageName = AndroidAppUri.newAndroidAppUri(deepLinkSource).getPackageName();
                        deepLink = new DeepLinkSource("android_app", packageName);
                    } else {
                        deepLink = new DeepLinkSource("unknown", null);
                    }
                } else {
                    deepLink = new DeepLinkSource("unknown", null);
                }
                deepLinkHandler.handleDeepLink(deepLink, dataStore, getIntent().getData(), null);
            } else if (Intent.ACTION_SEND.equals(action)) {
                cameraController.resetCapture();
                String sharedText = cameraIntent.getStringExtra(Intent.EXTRA_TEXT);
                // No text means no URL, and without a URL nothing is started.
                String url = (sharedText == null) ? null : LinkShareManager.extractUrl(sharedText);
                // Without the post id extra, postId is 0.
                long postId = cameraIntent.getLongExtra(WebsiteOptionHandler.POST_ID_EXTRA, 0);
                if (!TextUtils.isEmpty(url)) {
                    LinkShareManager.getInstance(this).putLinkInfo(UploadingLink.create(url));
                    // The compose screen carries the post id, and the shared URL as its subtitle.
                    com.melrodex.shots.Screen composeScreen = new com.melrodex.shots.Screen(36, postId);
                    composeScreen.subtitle = url;
                    composeScreen.enabled = true;
                    Intent newShotsActivity = new Intent(this, ShotsActivity.class);
                    cameraIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    newShotsActivity.putExtra("parent_screen", com.melrodex.shots.Screen.NONE);
                    newShotsActivity.putExtra("child_screen", composeScreen);
                    startActivity(newShotsActivity);
                }
            } else {
                // Each notification extra defaults to 0 when absent, and an id of 0 is handled as
                // no notification.
                long notificationItemId = cameraIntent.getLongExtra("notification_id", 0);
                int notificationGroupId = cameraIntent.getIntExtra("notification_group_id", 0);
                int notificationCount = cameraIntent.getIntExtra("notification_count", 0);
                if (notificationItemId == 0) {
                    // The main screen opens only when no sign-up step is pending; otherwise
                    // nothing is started here.
                    if (signupState.getCurrentStep() == 0) {
                        openPayloadScreen(null);
                    }
                } else {
                    // A stored notification becomes a destination built from its type, group,
                    // count, resource id and request user id. Its group is then deleted from the
                    // session store and passed to clearNotifications. If the notification is no
                    // longer stored, the main screen opens with no destination.
                    NotificationItem notification = sessionStore.getNotification(notificationItemId);
                    cameraController.resetCapture();
                    if (notification != null) {
                        String notificationType = notification.getType();
                        long tag = notification.getResourceId();
                        long otherTag = notification.getRequestUserId();
                        openPayloadScreen(gcmRegistrar.buildDestination(notificationType, notificationGroupId, notificationCount, tag, otherTag));
                        sessionStore.deleteGroup(notificationGroupId);
                        BaseGcmIntentService.clearNotifications(notificationGroupId);
                    } else {
                        openPayloadScreen(null);
                    }
                }
            }
            // Runs on every logged-in launch, whichever branch was taken.
            gcmRegistrar.sendStoredRegistration();
            // Finishes only when no sign-up step is pending. With step 0 the screen that was just
            // opened does not leave this one behind it; with a pending step this screen stays.
            if (signupState.getCurrentStep() == 0) {
                finish();
            }
        } else {
            cameraController.resetCapture();
            // resume the sign-up at the step where it was left
            switch (signupState.getCurrentStep()) {
                case 1:
                    cameraController.resetCapture();
                    signupState.setCurrentStep(1);
                    PhoneVerificationActivity_.intentFor(this).start();
                    finish();
                    break;
                case 2:
                    cameraController.resetCapture();
                    signupState.setCurrentStep(2);
                    VerifyCodeActivity_.intentFor(this).start();
                    finish();
                    break;
                case 3:
                    cameraController.resetCapture();
                    signupState.setCurrentStep(3);
                    CreateAccountActivity_.create(this).start();
                    finish();
                    break;
                // Step 0, or any value other than 1 to 3, keeps this welcome screen showing.
                default:
                    break;
            }
        }
    }
	
	/**
	 * Opens the main screen, at the notification's destination when one is given.
	 * Without a destination, an unfinished capture is reopened in the shot preview.
	 */
	private void openPayloadScreen(NotificationDestination destination) {
		// ShotsActivity is started in every case; extras are added only for a destination with a
		// parent screen, and the child screen is optional.
		final Intent intent = new Intent(this, ShotsActivity.class);
		final boolean isValidDestination;
		if (destination != null && destination.parentScreen != null) {
			intent.putExtra("parent_screen", destination.parentScreen);
			if (destination.childScreen != null) {
				intent.putExtra("child_screen", destination.childScreen);
			}
			isValidDestination = true;
		} else {
			isValidDestination = false;
		}
		startActivity(intent);
		// The capture check runs only when there was no usable destination, the shot-taken flag is
		// set and android.support.v4.d.a_2.m() returns true.
		if (!isValidDestination && preferences.getShotTaken().get() && android.support.v4.d.a_2.m()) {
            boolean startShotPreview;
            int cameraMode = preferences.getShotMode().get();
            ShotCapture currentCapture = ShotCaptureSingleton.getInstance(this);
            // The saved shot mode decides whether the stored capture is complete. Mode 0 needs a
            // first shot, mode 1 needs both shots, mode 2 needs an existing output file and a
            // thumbnail, and any other mode counts as complete.
            switch (cameraMode) {
                case 0:
                    startShotPreview = true & (currentCapture.getFirstShot() != null);
                    break;
                case 1:
                    startShotPreview = true & (currentCapture.getSecondShot() != null) & (currentCapture.getFirstShot() != null);
                    break;
                case 2:
                    startShotPreview = true & (CameraController.createOutputFile().exists() && currentCapture.getThumbnail() != null);
                    break;
                default:
                    startShotPreview = true;
            }
			// An incomplete capture clears the shot-taken flag, so later calls skip this check
			// until the flag is set again.
			if (startShotPreview) {
				ShotPreviewActivity_.builder(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK).withRecreate(true).start();
			} else {
				preferences.getShotTaken().put(false);
			}
		}
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        GcmRegistrar.isPlayServicesAvailable(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraController.resetCapture();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so the receiver does not stay registered after
        // the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}

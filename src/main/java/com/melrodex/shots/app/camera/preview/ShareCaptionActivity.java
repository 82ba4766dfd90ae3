/*
 * Runs the caption screen for a shot. setupCaption configures the views and picks a mode: 2 when
 * editing, 1 when sharing a saved caption to Twitter or Instagram, 0 otherwise. The toolbar action
 * handled by ActionClickListener acts on that mode. Helper classes in this package read and write
 * its package-private fields, such as caption, captionChanged, resolvedAddress and imagePath, so
 * those fields are the shared state. Location lookups go through locationProvider and
 * LocationCallback, and the results of account-linking logins come back in onActivityResult.
 * saveImage checks a bitmap's size against the cache directory and records the saved file's path
 * in imagePath.
 */
package com.melrodex.shots.app.camera.preview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.d.a_2;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.ToolbarActivity;
import com.melrodex.shots.app.camera.ShotCameraComponent;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.data.BuddyRepository;
import com.melrodex.shots.data.PostRepository;
import com.melrodex.shots.friends.InstagramLoginActivity_;
import com.melrodex.shots.friends.TwitterLoginActivity_;
import com.melrodex.shots.model.InstagramAccount;
import com.melrodex.shots.model.PictureModel;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.ui.components.CaptionCompletedTextView;
import com.melrodex.shots.ui.components.LinkEnabledTextView;
import com.melrodex.shots.ui.components.SwitchButton;
import com.melrodex.shots.ui.components.WarningDialogFragment;
import com.melrodex.shots.ui.components.Toaster;
import com.melrodex.shots.util.location.AddressListener;
import com.melrodex.shots.util.location.LocationProvider;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.androidannotations.annotations.UiThread;

public class ShareCaptionActivity extends ToolbarActivity {
    /**
     * Used as the log tag and as the warning dialog tag, including by LocationCallback.
     */
    static final String logTag = ShareCaptionActivity.class.getSimpleName();
    /**
     * Request codes for the account-linking logins, matched in onActivityResult.
     */
    static final int REQ_TWITTER_LINKING = 201;
    static final int REQ_INSTAGRAM_LINKING = 202;

    long shotId;
    boolean editMode;
    boolean showLocationText;
    int initialMode;
    long timestamp;
    String caption;
    String draftCaption = "";
    String captionLabel;
    String sourceId;
    /**
     * Starts empty and is set by saveImage; LinkShareEvent carries it.
     */
    String imagePath = "";
    String resourceLink;
    boolean canPost = false;
    boolean locationSet = false;
    /**
     * True once the caption is edited, or from the start when a saved caption exists. It decides
     * whether modes 0 and 2 act before finishing.
     */
    boolean captionChanged = false;
    boolean shareTwitter;
    boolean shareInstagram;
    String doneLabel;
    String locationLabel;
    boolean hasSavedCaption;
    String saveLabel;
    CaptionCompletedTextView captionView;
    TextView locationText;
    SwitchButton locationSwitch;
    RelativeLayout locationContainer;
    ProgressBar progressBar;
    String cancelLabel;
    Intent resultIntent;
    String initialCaption;
    String resolvedAddress;
    double latitude;
    double longitude;
    float accuracy;
    LinkEnabledTextView linkTextView;
    /**
     * Built with this during construction; startLocation hands it to the provider.
     */
    private AddressListener locationCallback = new LocationCallback(this);
    private String locationAddress = "";
    private long venueLatitude = 0;
    private long venueLongitude = 0;
    int tagCount = 0;
    /**
     * 0, 1 or 2, set by setupCaption and switched on by ActionClickListener.
     */
    int mode;
    PictureModel mention;
    InputMethodManager inputMethodManager2;

    boolean hasLocation;

    protected AppFonts fonts;

    LocationProvider locationProvider;
    PostRepository postStore;
    BuddyRepository dataManager;

    public ShareCaptionActivity() {
        super(false, true, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.support.v4.content.LocalBroadcastManager.getInstance(this);
        // Created here so that mode 0 of ActionClickListener can put the caption into it before
        // setResult.
        resultIntent = new Intent();
        styleActionBar(initialMode);
        Log.d(logTag, "hash code =" + this.hashCode());
    }

    @Override
    protected final void initViews() {
        super.initViews();
        setStatusBarColor(getResources().getColor(R.color.camera_grey));

        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        secondaryTitleView.setVisibility(View.VISIBLE);

        // A saved caption counts as already changed, so the action returns it even without edits.
        if(hasSavedCaption){
            secondaryTitleView.setText(saveLabel);
            captionChanged = true;
        }else{
            secondaryTitleView.setText(captionLabel);
            captionChanged = false;
        }

        secondaryTitleView.setOnClickListener(new ActionClickListener(this));

        titleView.setText(editMode ? R.string.edit_caption: R.string.camera_add_caption);

        backButton.setOnClickListener(new CancelClickListener(this));


        // The link-text check decides whether initialCaption is appended after the prefix or the
        // whole view is replaced with the caption field. The label and captionChanged are then set
        // again the same way as above.
        if (initialCaption != null && initialCaption.length() != 0) {
            if(!TextUtils.isEmpty(linkTextView.getText())){
                captionView.append(initialCaption);
            }else{
                captionView.setText(caption);
            }

            if(hasSavedCaption){
                secondaryTitleView.setText(saveLabel);
                captionChanged = true;
            }else{
                secondaryTitleView.setText(captionLabel);
                captionChanged = false;
            }

            captionView.setSelection(captionView.length());
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with connect in onResume. The camera capture is reset each time the screen
        // pauses.
        locationProvider.disconnect();
        ShotCameraComponent.getInstance(this).resetCapture();
    }

    final void setupCaption() {
        if (editMode) {
            locationContainer.setVisibility(View.VISIBLE);

            // The bitmap is decoded only to size the switch to the switch_on image and is then
            // recycled. If decoding fails, the whole switch setup is skipped, including the toggle
            // listener.
            final Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.switch_on);

            if (bitmap != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());

                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.post_location_icon);

                locationSwitch.setLayoutParams(params);

                if (locationProvider.hasLocationFeature()) {
                    // A preset location label turns location on and becomes resolvedAddress, so a
                    // save in mode 2 sends it without a new lookup.
                    if (!TextUtils.isEmpty(locationLabel)) {
                        locationSwitch.setChecked(true);
                        locationText.setText(locationLabel);
                        hasLocation = true;
                        resolvedAddress = locationLabel;
                        locationSet = true;
                    } else {
                        locationSwitch.setChecked(locationSet);
                        hasLocation = false;
                    }
                    locationSwitch.setTouchEnabled(true);
                } else {
                    // Without the location feature, the switch stays off and cannot be touched.
                    locationSwitch.setChecked(false);
                    locationSwitch.setTouchEnabled(false);
                }

                locationSwitch.setOnToggleListener(new LocationToggleListener(this));

                locationText.setTypeface(fonts.regular);
                locationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                bitmap.recycle();
            }

            mode = 2;
        } else {
            locationContainer.setVisibility(View.GONE);

            if (hasSavedCaption) {
                if (shareTwitter) {
                    TwitterAccount auth = userManager.getCachedUser().getTwitterCredentials();
                    // Twitter needs both a token and a secret; otherwise the login starts, and a
                    // non-OK result from it finishes this screen in onActivityResult.
                    boolean hasAccount = auth != null && !TextUtils.isEmpty(auth.token) && !TextUtils.isEmpty(auth.secret);

                    if(!hasAccount){
                        TwitterLoginActivity_.createBuilder(this).startForResult(REQ_TWITTER_LINKING);
                    }
                }

                if (shareInstagram) {
                    // When resourceLink is set, the image is loaded with the progress shown, and
                    // ShareImageCallback receives the result.
                    if(resourceLink != null && !TextUtils.isEmpty(resourceLink)){
                        progressHandler.show(this);
                        Log.e(logTag, "resource_link = " + resourceLink);
                        Picasso.with(this).load(resourceLink)
                                .into(new ShareImageCallback(this));
                    }

                    InstagramAccount auth = userManager.getCachedUser().getInstagramCredentials();
                    // Instagram needs a token and an id. The progress shown when the login starts
                    // is dismissed in onActivityResult.
                    boolean hasAccount = auth != null && !TextUtils.isEmpty(auth.token) && auth.id != null;

                    if (!hasAccount){
                        InstagramLoginActivity_.createBuilder(this).mode(0).startForResult(REQ_INSTAGRAM_LINKING);
                        progressHandler.show(this);
                    }
                }


                mode = 1;
            } else {
                mode = 0;
            }
        }

        // Venue fields are read only from a mention; without one they keep their current values,
        // which are zero and empty at first. The link prefix is set only when both coordinates are
        // nonzero and an address exists.
        if (mention != null) {
            venueLatitude = mention.getVenueLatitude();
            venueLongitude = mention.getVenueLongitude();
            locationAddress = mention.getLocationAddress();
        }

        if (venueLatitude != 0 && venueLongitude != 0 && !TextUtils.isEmpty(locationAddress)) {
            linkTextView.setColorScheme(fonts);
            linkTextView.setTextWithOwner("", mention, -16777216);
        }

        if (captionView != null) {
            // caption falls back to initialCaption, so the view shows whichever of them is set.
            if (caption == null)
                caption = initialCaption;
            if (caption != null) {
                captionView.setText(caption);
            }

            MentionAdapter adapter = new MentionAdapter(this);
            captionView.setThreshold(1);

            captionView.setAdapter(adapter);
            captionView.setPadding(20, 0, 0, 0);

            // With link text present, its length, held in owner, becomes the prefix end and is
            // passed to CaptionTextWatcher2. mention is dereferenced here, so link text must come
            // with a mention.
            if (linkTextView != null && linkTextView.getText().length() != 0) {
                int owner = linkTextView.getText().length();
                linkTextView.setTextColor(-16777216);
                captionView.setPrefix(linkTextView.getText(), mention.getUserName());
                captionView.setPrefixEnd(owner);
                captionView.addTextChangedListener(new CaptionTextWatcher2(this, owner));

                captionView.setTypeface(fonts.regular);
                captionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                captionView.setTextColor(-16777216);
                captionView.setLinkTextColor(-16777216);
                captionView.setMaxWidth(4024);
                captionView.setMaxLines(21);

                captionView.requestFocus();
            }
        }

        // CaptionTextWatcher is attached only when there is no saved caption; with one,
        // captionChanged is already true.
        if(!hasSavedCaption){
            captionView.addTextChangedListener(captionWatcher);
        }

        captionView.setCursorPosition(-1);
        locationText.setHint(getResources().getString(R.string.camera_tap_city));

        captionView.setOnItemClickListener(new ClearDescriptionListener(this));

    }

    @Override
    public void finish() {
        // hide the keyboard
        View focusedView = getCurrentFocus();
        // The keyboard is hidden from the focused view's window before finishing, so
        // inputMethodManager2 must be assigned by then.
        if (focusedView != null) {
            inputMethodManager2.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        super.finish();
    }

    private TextWatcher captionWatcher = new CaptionTextWatcher(this);


    final String getCaption() {
        String explicitMentionedText;

        if (caption == null) {
            explicitMentionedText = "";
        } else {

            // drop the linked prefix from the caption text
            CharSequence linkText = linkTextView == null ? null : linkTextView.getText();

            if (linkText != null && caption.startsWith(linkText.toString())) {
                explicitMentionedText = caption.length() > linkText.length() ? caption.substring(linkText.length()) : "";
            } else if (linkText != null && caption.length() <= linkText.length()) {
                explicitMentionedText = "";
            } else {
                explicitMentionedText = caption;
            }
        }
        return explicitMentionedText;
    }

    // text from the '@' before the cursor up to the cursor
    String getMentionQuery() {
        String query = "";
        int index;
        // Walks back from the character before the cursor and stops at an '@', a space or the
        // start of the text. In "hi @jo" with the cursor at 6, it stops at index 3, returns "@jo"
        // including the '@', and sets the cursor position to 4. Reaching a space or index -1 first
        // returns "".
        for (index = captionView.getSelectionStart() - 1; index >= 0 && captionView.getText().charAt(index) != '@'
                && captionView.getText().charAt(index) != ' '; index--) {
        }
        if (index >= 0 && captionView.getText().charAt(index) == '@') {
            query = captionView.getText().toString().substring(index, captionView.getSelectionStart());
            captionView.setCursorPosition(index + 1);
        }
        return query;
    }

    void turnLocationOn() {
        // Clears any shown address. resolvedAddress keeps its old value until LocationCallback
        // replaces it.
        locationSet = true;
        locationText.setText("");
        locationSwitch.setChecked(true);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selection bounds are stored so onRestoreInstanceState can put the cursor back;
        // missing keys restore to 0.
        outState.putInt("selectStart", captionView.getSelectionStart());
        outState.putInt("selectEnd", captionView.getSelectionEnd());
    }

    @Override
    protected void onResume() {
        // connect runs before super.onResume and only when location is enabled, while onPause
        // disconnects every time.
        if (locationProvider.isLocationEnabled()) {
            locationProvider.connect();
        }
        super.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        int selectEnd = savedInstanceState.getInt("selectEnd", 0);
        int selectStart = savedInstanceState.getInt("selectStart", 0);

        captionView.setSelection(selectStart, selectEnd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    final void startLocation() {
        // The progress bar stays visible until LocationCallback hides it on an address, no address
        // or a timeout.
        progressBar.setVisibility(View.VISIBLE);
        locationProvider.requestAddress(locationCallback);
    }

    @UiThread
    void refreshViews() {
        // With canPost or an edit, the label reads doneLabel in edit mode and cancelLabel
        // otherwise. With neither, it shows captionLabel.
        secondaryTitleView.setText(canPost || captionChanged ? (editMode ? doneLabel : cancelLabel) : captionLabel);
    }

    @UiThread
    void updateActionBar() {
        styleActionBar(initialMode);
    }

    @UiThread
    void showProgress() {
        progressHandler.show(this);
    }

    @UiThread
    void hideProgress() {
        progressHandler.dismiss(this);
    }

    @UiThread
    void hideLocationProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @UiThread
    void resetLocation() {
        // Leaves location unset, so ActionClickListener sends an empty address in mode 2.
        locationSet = false;
        locationText.setText("");
        locationSwitch.setChecked(false);
    }

    void saveImage(Bitmap bitmap) {
        if (bitmap != null) {
            File localCacheDir = a_2.n();

            long freeSpace = a_2.a(localCacheDir);

            long size;
            int version = Build.VERSION.SDK_INT;

            // getByteCount exists from API 12 on. Older versions compute rowBytes times height,
            // with the cast to long applied before the multiplication.
            if (version >= 12) {
                size = bitmap.getByteCount();
            } else {
                size = (long) bitmap.getRowBytes() * bitmap.getHeight();
            }

            // A value of -1 goes to the storage error, and any other shortfall goes to the
            // full-storage message. Either way the screen finishes.
            if (size >= freeSpace) {
                if (freeSpace == -1) {
                    showStorageError();
                } else {
                    showStorageFull();
                }
                finish();
            } else {
                //Saving image bitmap to storage for later use
                File file = a_2.a(localCacheDir, "shots_temp_sharing_image.jpg", bitmap);

                // imagePath is set to the file only when it exists; otherwise it is emptied.
                if (file != null && file.exists()) {
                    imagePath = file.getAbsolutePath();

                } else {
                    imagePath = "";
                }

                Log.e(logTag, "imagePath = " + imagePath);
            }
        }
    }

    @SuppressLint("NewApi")
    @UiThread
    void showStorageError() {
        Toaster.showShortToast(R.string.camera_taken_storage_error, getApplicationContext());
        progressHandler.dismiss(this);
    }

    @SuppressLint("NewApi")
    @UiThread
    void showStorageFull() {
        Toaster.showShortToast(R.string.external_storage_is_full, getApplicationContext());
        progressHandler.dismiss(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Progress shown before a login started is dismissed first, whatever the request.
        progressHandler.dismiss(this);

        switch (requestCode) {
            case REQ_TWITTER_LINKING:
                if (resultCode == RESULT_OK) {
                    // A successful return can still carry LINKING_FAILED, which shows a warning
                    // and keeps the screen open. A non-OK result finishes the screen.
                    boolean linkingFailed = data.getBooleanExtra("LINKING_FAILED", false);
                    if (linkingFailed) {
                        WarningDialogFragment.showWarning(this,
                                R.string.twitter_linking_failed, logTag);
                    }
                } else {
                    finish();
                }
                break;
            case REQ_INSTAGRAM_LINKING:
                if (resultCode == RESULT_OK) {
                    // A successful Instagram link still shows a warning if the app is not
                    // installed.
                    boolean installed = DeviceUtils.isInstagramInstalled();
                    if (!installed) {
                        WarningDialogFragment.showWarning(this,
                                R.string.instagram_not_install, logTag);
                    }
                } else {
                    finish();
                }
                break;
            // Any other request code finishes the screen.
            default:
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

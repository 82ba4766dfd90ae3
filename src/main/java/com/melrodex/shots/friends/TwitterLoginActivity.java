/*
 * Login screen where the user types a username and password, sees each field's validity as
 * colours, and submits them to a login service. Listener classes in this package write username,
 * password and their statuses back into these package-visible fields, and each change ends in
 * updateSubmitButton. submitLogin starts TwitterService_ and Tracker. The LOGIN broadcast later
 * reaches handleLoginResult, which stops the tracker and then either shows an error toast or
 * returns the account to the caller and finishes. Both statuses survive recreation through the
 * saved instance state.
 */
package com.melrodex.shots.friends;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrodex.shots.ToolbarActivity;
import com.melrodex.shots.Tracker;
import com.melrodex.shots.api.TwitterService_;
import com.melrodex.shots.app.camera.ShotCameraComponent;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.ValidationUtils;
import com.melrodex.shots.events.TwitterLoginEvent;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Receiver;

public class TwitterLoginActivity extends ToolbarActivity {

    /**
     * Must be set before initViews2 or togglePasswordVisibility runs, since both read its
     * typefaces without a check.
     */
    AppFonts fonts;
    EditText usernameInput;
    EditText passwordInput;
    TextView headerText;
    Button submitButton;
    ImageView passwordStatusIcon;
    ImageView usernameStatusIcon;
    ImageView passwordHintIcon;
    /**
     * Its checked state, not followChecked, is what submitLogin sends as the follow option.
     */
    SwitchCompat followSwitch;

    /**
     * Colours the submit button background and, through FollowCheckListener, the switch thumb and
     * track when checked.
     */
    int accentColor;

    public TwitterLoginActivity() {
        super(true, true, true);
    }

    /**
     * The latest text of the two fields, written by the watchers and focus listeners; submitLogin
     * sends these fields rather than reading the inputs.
     */
    String username, password;
    /**
     * Starts true and is applied to the switch in initViews2, so following is on unless the user
     * turns it off.
     */
    boolean followChecked = true;
    boolean passwordVisible = false;
    /**
     * Each status is None until its field is first judged; the submit button needs both to be
     * Success.
     */
    ValidationUtils.Status usernameStatus = ValidationUtils.Status.None;
    ValidationUtils.Status passwordStatus = ValidationUtils.Status.None;

    /**
     * Handles the login service's broadcast: a missing "account" extra means the login failed, and
     * a present one means it succeeded.
     */
    @Receiver(actions = "com.melrodex.shots.api.TwitterService.LOGIN") final void handleLoginResult(Intent broadcastIntent) {
        // This runs on both failure and success, pairing with Tracker.start in submitLogin.
        Tracker.stop(this);
        TwitterAccount twitterAccount = (TwitterAccount) broadcastIntent.getSerializableExtra("account");
        // With no account the toast asks the user to check credentials and time, or the network
        // when CONNECTION_FAILED is true; the screen stays open for another try.
        if (twitterAccount == null) {
            int error = R.string.check_credentials_and_time;
            if (broadcastIntent.getBooleanExtra("CONNECTION_FAILED", false))
                error = R.string.check_your_network_connection;
            Toaster.showShortToast(error, getApplicationContext());
        } else {
            boolean linkingFailed = broadcastIntent.getBooleanExtra("LINKING_FAILED", false);
            // The caller gets RESULT_OK with the account and the linking flag, and EventBus
            // listeners get the same flag in a TwitterLoginEvent before the screen closes.
            setResult(RESULT_OK, new Intent().putExtra("account", twitterAccount)
                            .putExtra("LINKING_FAILED", linkingFailed));
            EventBus.getDefault().post(new TwitterLoginEvent(linkingFailed, RESULT_OK));
            finish();
        }
    }

    /**
     * Only the two statuses are saved here; username, password and the visibility flag are not.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("is_username_validated", usernameStatus);
        outState.putSerializable("is_password_validated", passwordStatus);
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores both statuses and repaints from them: Success is green, Fail is red, and anything
     * else is inactive grey. The views are used directly, so they must already exist.
     */
    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            usernameStatus = (ValidationUtils.Status) savedInstanceState.getSerializable("is_username_validated");
            passwordStatus = (ValidationUtils.Status) savedInstanceState.getSerializable("is_password_validated");
            int defaultColor = getResources().getColor(R.color.signup_gray_inactive);
            int validationStateColor = defaultColor;
            // The password colour also goes to the hint icon, while the username has only its
            // field and status icon recoloured.
            switch (passwordStatus) {
                case Success: validationStateColor = getResources().getColor(R.color.green_verified); break;
                case Fail: validationStateColor = Color.RED; break;
                default: break;
            }
            passwordInput.setTextColor(validationStateColor);
            passwordHintIcon.setColorFilter(validationStateColor);
            passwordStatusIcon.setColorFilter(validationStateColor);
            defaultColor = getResources().getColor(R.color.signup_gray_inactive);
            validationStateColor = defaultColor;
            switch (usernameStatus) {
                case Success: validationStateColor = getResources().getColor(R.color.green_verified); break;
                case Fail: validationStateColor = Color.RED; break;
                default: break;
            }
            usernameInput.setTextColor(validationStateColor);
            usernameStatusIcon.setColorFilter(validationStateColor);
        }
    }

    /**
     * Applies the fonts and accent colour, restores the password text and input type, greys every
     * field and icon, attaches both text watchers and sets up the follow switch. The switch
     * listener is attached before setChecked, so if setChecked changes the state,
     * FollowCheckListener records it and applies the tint.
     */
    final void initViews2() {
        final Typeface reg = fonts.regular;
        final Typeface bold = fonts.bold;

        usernameInput.setTypeface(reg);
        passwordInput.setTypeface(reg);
        headerText.setTypeface(bold);
        submitButton.setTypeface(reg);
        submitButton.setBackgroundColor(accentColor);
        // The text is set before the password watcher is added, so putting back the stored
        // password does not trigger validation.
        passwordInput.setText(password);
        updatePasswordInputType();

        // Every field and icon starts inactive grey, whatever text was just restored.
        final int defaultColor = getResources().getColor(R.color.signup_gray_inactive);
        usernameInput.setTextColor(defaultColor);
        passwordInput.setTextColor(defaultColor);
        passwordStatusIcon.setColorFilter(defaultColor);
        usernameStatusIcon.setColorFilter(defaultColor);
        passwordHintIcon.setColorFilter(defaultColor);

        usernameInput.addTextChangedListener(new UsernameTextWatcher(this));

        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        // The lowercased app name is inserted into the follow label's format string.
        final String shotsCase = getString(R.string.app_name).toLowerCase();
        final String followLabel = String.format(getString(R.string.twitter_follow_app), shotsCase);
        followSwitch.setText(followLabel);
        followSwitch.setTypeface(reg);
        followSwitch.setOnCheckedChangeListener(new FollowCheckListener(this));
        followSwitch.setChecked(followChecked);
    }

    /**
     * Shows the back button and main title of the toolbar set up by the superclass, and hides its
     * secondary title.
     */
    @Override protected final void initViews() {
        super.initViews();
        backButton.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        secondaryTitleView.setVisibility(View.GONE);
    }

    @Override protected void onPause() {
        super.onPause();
        // Leaving the screen resets capture on the camera component obtained for this context.
        ShotCameraComponent.getInstance(this).resetCapture();
    }

    /**
     * Flips passwordVisible, reapplies the input type, and swaps the status icon so it shows the
     * new state.
     */
    final void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        updatePasswordInputType();
        passwordStatusIcon.setImageDrawable(getResources()
                .getDrawable(passwordVisible ? R.drawable.sign_up_show_password
                : R.drawable.sign_up_hide_password));
    }

    /**
     * Sends the stored username and password with the switch's current state, then starts the
     * tracker; nothing here waits for the result, which arrives as the LOGIN broadcast.
     */
    final void submitLogin() {
        TwitterService_.newBuilder(this).login(username, password, followSwitch.isChecked()).start();
        Tracker.start(this);
    }

    @Override public void onBackPressed() {
        // Backing out posts a TwitterLoginEvent with linking-failed false and code 0, which is
        // Activity.RESULT_CANCELED, so EventBus listeners see a cancel.
        EventBus.getDefault().post(new TwitterLoginEvent(false, 0));
        super.onBackPressed();
    }

    /**
     * Changing the input type can move the cursor and switch a password field to a monospace font,
     * so each call moves the cursor to the end and reapplies the regular typeface.
     */
    private void updatePasswordInputType() {
        passwordInput.setInputType(passwordVisible
                ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setSelection(passwordInput.length());
        passwordInput.setTypeface(fonts.regular);
    }

    // the submit button is shown only once both fields are valid
    final void updateSubmitButton() {
        boolean bothValid = usernameStatus == ValidationUtils.Status.Success
                && passwordStatus == ValidationUtils.Status.Success;
        // INVISIBLE rather than GONE keeps the button's layout space, so the form does not shift
        // when the button appears.
        submitButton.setVisibility(bothValid ? View.VISIBLE : View.INVISIBLE);
    }

}

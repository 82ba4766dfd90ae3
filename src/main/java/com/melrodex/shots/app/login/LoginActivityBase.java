/*
 * Login screen behavior for its concrete subclass: it validates the username and password, colors
 * each field and its icons by validation state, and starts a login with either credentials or a
 * Twitter account. Outcomes arrive as broadcasts to the two receiver methods, which stop the
 * Tracker and then route the user onward or show a toast. Validation statuses survive recreation
 * through the instance state, and the done button replaces the Twitter button once both fields
 * validate.
 */
package com.melrodex.shots.app.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrodex.shots.ShotsApplication;
import com.melrodex.shots.ToolbarActivity;
import com.melrodex.shots.Tracker;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.app.camera.ShotCameraComponent;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.common.utils.ValidationUtils;
import com.melrodex.shots.data.SignupPrefs;
import com.melrodex.shots.friends.TwitterLoginActivity_;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.signup.PhoneVerificationActivity_;
import com.melrodex.shots.ui.components.SingleLineEditText;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import org.androidannotations.annotations.Receiver;

public class LoginActivityBase
		extends ToolbarActivity {
	private static final String TAG = LoginActivityBase.class.getSimpleName();

	/**
	 * Whether the password is shown as plain text; toggled by the show-password icon.
	 */
	boolean passwordVisible = false;
	ValidationUtils.Status usernameStatus = ValidationUtils.Status.None;// external because used by subclass
	ValidationUtils.Status passwordStatus = ValidationUtils.Status.None;// external because used by subclass

	Button doneButton;
	TextView forgotPasswordText;
	TextView twitterButton;
	ImageView passwordIcon;
	ImageView showPasswordIcon;
	ImageView usernameIcon;
	SingleLineEditText usernameField;// external because used by subclass
	SingleLineEditText passwordField;// external because used by subclass
	String username;// external because used by subclass
	String password;// external because used by subclass
	SignupPrefs signupPrefs;
	protected AppFonts fonts;
	/**
	 * Set in onCreate and used for the network checks before a login and after a failure.
	 */
	private DeviceUtils deviceUtils;

	public LoginActivityBase() {
		super(false, true, true);
	}

	/**
	 * Handles a failed-login broadcast. A non-empty error code selects a toast by the exact server
	 * message, or, for an unknown Twitter account, moves on to phone verification. Without an
	 * error code, the failure is blamed on the network when it is down; otherwise a generic
	 * message is shown.
	 */
	@Receiver(actions = "com.melrodex.shots.model.User.LOGIN_FAILED")
	final void handleLoginResult(final Intent intent) {
		Tracker.stop(this);

		final String errorCode = intent.getStringExtra("com.melrodex.shots.model.User.EXTRA_RESULT");
		if (errorCode != null && !TextUtils.isEmpty(errorCode)) {
			String message = intent
					.getStringExtra("com.melrodex.shots.api.UserService.MESSAGE");
			if (TextUtils.isEmpty(message)) {
				// Falls back to a generic server error so the comparisons below and the final
				// toast have text.
				message = getString(R.string.server_communication_error);
			}
			if ("Username or Email address not valid".equals(message)) {
				Toaster.showShortToast(R.string.login_username_error,
						this.getApplicationContext());
			} else if ("incorrect password".equals(message)){
				Toaster.showShortToast(R.string.login_user_password_error,
						this.getApplicationContext());
			} else if ("Twitter account does not exist".equals(message)) {
				TwitterAccount account = (TwitterAccount) intent
						.getSerializableExtra("account");
				// Records signup step 1, then opens phone verification with the account and closes
				// this screen.
				signupPrefs.setCurrentStep(1);
				PhoneVerificationActivity_.intentFor(this).account(account).start();
				finish();
			} else {
				Toaster.showShortToastText(message,
						this.getApplicationContext());
			}
		} else if (!deviceUtils.isNetworkAvailable()) {
			Log.d(TAG, "loginReceiver: network not available");
			Toaster.showShortToast(R.string.check_your_network_connection,
					this.getApplicationContext());
		} else {
			Toaster.showShortToast(R.string.could_not_login,
					this.getApplicationContext());
		}
	}

	/**
	 * Prepares the bound views: it applies the app font, fills the fields from username and
	 * password, sets the input type and the neutral gray colors. The text watchers are attached
	 * last, so filling the fields does not trigger them.
	 */
	final void setupViews() {
		twitterButton.setTypeface(fonts.defaultTypeface);
		usernameField.setTypeface(fonts.defaultTypeface);
		forgotPasswordText.setTypeface(fonts.defaultTypeface);
		passwordField.setTypeface(fonts.defaultTypeface);
		doneButton.setTypeface(fonts.defaultTypeface);

		usernameField.setText(username);
		passwordField.setText(password);
		updatePasswordInputType();

		// Gray is the neutral state; onRestoreInstanceState runs later in the lifecycle and
		// recolors from the saved statuses.
		int color = getResources().getColor(R.color.signup_gray_inactive);
		usernameField.setTextColor(color);
		passwordField.setTextColor(color);
		showPasswordIcon.setColorFilter(color);
		usernameIcon.setColorFilter(color);
		passwordIcon.setColorFilter(color);

		usernameField.addTextChangedListener(new UsernameTextWatcher(this));
		passwordField.addTextChangedListener(new PasswordTextWatcher(this));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		Log.d(TAG, "onCreate()");
		// Needed by onDoneClicked and handleLoginResult for the network check.
		deviceUtils = DeviceUtils.getInstance(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		// The enum statuses are stored as Serializable and read back under the same keys in
		// onRestoreInstanceState.
		outState.putSerializable("is_username_validated", usernameStatus);
		outState.putSerializable("is_password_validated", passwordStatus);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			usernameStatus = (ValidationUtils.Status) savedInstanceState
					.getSerializable("is_username_validated");
			passwordStatus = (ValidationUtils.Status) savedInstanceState
					.getSerializable("is_password_validated");
			int color = getResources().getColor(
					R.color.signup_gray_inactive);
			// Success colors green, Fail red, and None keeps the gray set above.
			switch (passwordStatus) {
				case Success:
					color = getResources().getColor(
							R.color.green_verified);
					break;
				case Fail:
					color = Color.RED;
					break;
			}
			passwordField.setTextColor(color);
			passwordIcon.setColorFilter(color);
			showPasswordIcon.setColorFilter(color);
			// Reset to gray before the username switch so the password's color does not carry
			// over.
			color = getResources().getColor(R.color.signup_gray_inactive);
			switch (usernameStatus) {
				case Success:
					color = getResources().getColor(
							R.color.green_verified);
					break;
				case Fail:
					color = Color.RED;
					break;
			}
			usernameField.setTextColor(color);
			usernameIcon.setColorFilter(color);
		}
	}

	/**
	 * On the LOGIN broadcast, stops the Tracker, resets the signup step to 0 and signs in through
	 * the application.
	 */
	@Receiver(actions = "com.melrodex.shots.model.User.LOGIN")
	final void onUserLoggedOut() {
		Tracker.stop(this);
		signupPrefs.setCurrentStep(0);
		((ShotsApplication) getApplicationContext()).signIn(true);
	}

	final void onTwitterLoginClicked() {
		Log.d(TAG, "onClick(): login_twitter");
		TwitterLoginActivity_.createBuilder(this).startForResult(0);
	}

	final void onShowPasswordClicked() {
		passwordVisible = !passwordVisible;
		updatePasswordInputType();

		// The icon follows the new state: the show drawable when visible, the hide drawable
		// otherwise.
		showPasswordIcon.setImageDrawable(getResources().getDrawable(
				passwordVisible ? R.drawable.sign_up_show_password
						: R.drawable.sign_up_hide_password));
	}

	final void onForgotPasswordClicked() {
		Log.d(TAG, "onClick(): login_fogot_pwd_text");
		try {
			// Opens the password reset page in whatever app handles VIEW; if no app can, a toast
			// is shown instead.
			startActivity(new Intent("android.intent.action.VIEW").setData(Uri.parse("https://app.example/reset")));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this.getApplicationContext(),
					R.string.unable_to_open_link, Toast.LENGTH_SHORT).show();
		}
	}

	final void onDoneClicked() {
		if (!deviceUtils.isNetworkAvailable()) {
			Log.d(TAG, "onClick(): network not available");
			Toaster.showShortToast(R.string.check_your_network_connection,
					this.getApplicationContext());
		} else {
			Tracker.start(this);
			UserService_.newBuilder(this)
					.login(username, password, null)
					.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Tracker.stop(this);
		// The pending capture is reset on every pause, not only on exit.
		ShotCameraComponent.getInstance(this).resetCapture();
	}

	// Marks the username valid when it has at least 3 characters
	final void validateUsername() {
		// Null or empty fails through isEmpty; e.g. "ab" fails and "abc" passes.
		final boolean isUsernameValid = !TextUtils.isEmpty(username)
				&& username.length() >= 3;

		int color;
		if (isUsernameValid) {
			usernameStatus = ValidationUtils.Status.Success;
			color = getResources().getColor(
					R.color.green_verified);
		} else {
			usernameStatus = ValidationUtils.Status.Fail;
			color = Color.RED;
		}
		usernameField.setTextColor(color);
		usernameIcon.setColorFilter(color);
		updateButtonVisibility();
	}

	/**
	 * Shows the back arrow and title and hides the secondary title; called from the subclass once
	 * views are bound.
	 */
	@Override
	protected final void initViews() {
		super.initViews();

		backButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		secondaryTitleView.setVisibility(View.GONE);
	}

	// Marks the password valid when it has at least 6 characters
	final void validatePassword() {
		int color;
		// Expects a non-null password, and the focus listener calls this only for non-empty text.
		// E.g. a 5-character password fails and a 6-character one passes.
		if (password.length() < 6) {
			passwordStatus = ValidationUtils.Status.Fail;
			color = Color.RED;
		} else {
			passwordStatus = ValidationUtils.Status.Success;
			color = getResources().getColor(
					R.color.green_verified);
		}
		passwordField.setTextColor(color);
		passwordIcon.setColorFilter(color);
		showPasswordIcon.setColorFilter(color);
		updateButtonVisibility();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any successful result is treated as a Twitter login, whatever the request code; the
		// account extra drives a login without credentials.
		if (resultCode == Activity.RESULT_OK) {
			TwitterAccount account = (TwitterAccount) data
					.getSerializableExtra("account");
			UserService_.newBuilder(this)
					.login(null, null, account)
					.start();

			Tracker.start(this);
		}
	}

	private void updatePasswordInputType() {
		passwordField
				.setInputType(passwordVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
						: ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)));
		// Keeps the cursor at the end after the input type changes.
		passwordField.setSelection(passwordField.length());
		// Password input types can switch the field to a monospace typeface, so the app font is
		// reapplied.
		passwordField.setTypeface(fonts.defaultTypeface);
	}

	final void updateButtonVisibility() {
		// Only when both statuses are Success does the done button show with the Twitter button
		// hidden; otherwise the reverse.
		boolean btnShown = (usernameStatus == ValidationUtils.Status.Success && passwordStatus == ValidationUtils.Status.Success ? true : false);
		twitterButton.setVisibility(btnShown ? View.INVISIBLE : View.VISIBLE);
		doneButton.setVisibility(btnShown ? View.VISIBLE : View.INVISIBLE);
	}
}

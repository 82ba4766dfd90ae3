/*
 * Runs the sign-up screen, where each input field carries a Status that local checks, server-check
 * broadcasts and signup-error broadcasts set. Most of these changes recolour the field and its
 * icon and call updateSubmitButton. The create button appears only when username, password, email
 * and birthday are all Success, and clicking it asks for confirmation first. Results come back as
 * broadcasts: a successful phone validation starts user creation, a successful creation starts
 * follow-up services and opens the main activity, and failures stop the Tracker and show the
 * error. Statuses and field texts are carried across recreation in the saved-instance bundle.
 */
package com.melrodex.shots.signup;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.melrodex.shots.Tracker;
import com.melrodex.shots.ShotsActivity;
import com.melrodex.shots.api.FriendsService_;
import com.melrodex.shots.api.InitService_;
import com.melrodex.shots.api.SignupService_;
import com.melrodex.shots.api.StickersService_;
import com.melrodex.shots.api.TwitterService_;
import com.melrodex.shots.api.UserService_;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.api.flow.Screen;
import com.melrodex.shots.api.flow.analytics.PostFlowParam;
import com.melrodex.shots.app.camera.ShotCameraComponent;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.common.utils.SpannableLinkBuilder;
import com.melrodex.shots.common.utils.TextPatterns;
import com.melrodex.shots.common.utils.ValidationUtils.Status;
import com.melrodex.shots.common.utils.ViewHelper;
import com.melrodex.shots.data.AccountPreferences;
import com.melrodex.shots.data.SignupPrefs;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.ui.components.CalendarlessDatePicker;
import com.melrodex.shots.ui.components.CustomTypefaceSpan2;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.Receiver;

public class SignupForm extends SignupBaseActivity
{
    private static final String TAG3 = SignupForm.class.getSimpleName();

    InputMethodManager inputMethodManager3;

    AppFonts fontHelper;
    /**
     * Holds the values entered so far; validators write username and name into it, and
     * showSavedBirthday, showDatePicker and setupFieldListeners read the saved birthday and email
     * back from it.
     */
    AccountPreferences signupData;
    /**
     * Its current step is reset to 0 once signup completes.
     */
    SignupPrefs sessionStore2;

    ScrollView scrollView;

    EditText usernameField, passwordField, fullNameField, emailField;
    TextView birthdayField;
    ImageView passwordToggleIcon, usernameStatusIcon, passwordStatusIcon, fullNameStatusIcon, emailStatusIcon, birthdayStatusIcon;
    TextView validationHint;

    CheckBox optInCheckBox;
    TextView infoLabel;

    /**
     * Captions for the Yes and No buttons of the confirm-registration dialog.
     */
    String positiveLabel;
    String negativeLabel;

    /**
     * Handed to the Twitter linking service after signup completes.
     */
    TwitterAccount user;
    String pendingValue;
    String pendingText;
    /**
     * Chooses between plain and masked password input; passwordToggleIcon flips it.
     */
    boolean passwordVisible;
    /**
     * Starts true, so the opt-in checkbox is checked on first display.
     */
    boolean optIn;
    private Pattern emailPattern;
    private Matcher emailMatcher;
    private PhoneNumberUtil phoneNumberUtil;
    /**
     * Per-field validation state. Most of these are package-private so the listener classes in
     * this package can set them, but emailStatus is private and changes only inside this class.
     */
    Status usernameStatus;
    private Status emailStatus;
    Status fullNameStatus;
    Status passwordStatus;
    Status birthdayStatus;
    boolean resumed;
    /**
     * Guards against opening a second birthday dialog; set in showDatePicker and cleared by
     * DatePickerDismissListener.
     */
    boolean datePickerShowing;

    public SignupForm()
    {
        super(false, true, true);
        passwordVisible = false;
        optIn = true;

        DeviceUtils.getInstance(this);
        phoneNumberUtil = PhoneNumberUtilHolder.getPhoneNumberUtil();
        // All statuses start at None, so updateSubmitButton keeps the create button hidden until
        // checks succeed.
        usernameStatus = Status.None;
        emailStatus = Status.None;
        fullNameStatus = Status.None;
        passwordStatus = Status.None;
        birthdayStatus = Status.None;


        datePickerShowing = false;
        resumed = false;
    }

    @Override
    protected final void initViews()
    {
        super.initViews();

        titleView.setVisibility(View.VISIBLE);
        secondaryTitleView.setAllCaps(false);
        // secondaryTitleView acts as the create button: hidden here, shown by updateSubmitButton,
        // and a click leads to showContinueRegistrationDialog.
        secondaryTitleView.setText(R.string.create);
        secondaryTitleView.setVisibility(View.GONE);
        secondaryTitleView.setOnClickListener(new ContinueClickListener(this));

        backButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void updateHintText()
    {
        String terms = getResources().getString(R.string.terms);
        String privacyPolicy = getResources().getString(R.string.privacy_policy_comment);
        String templateString = getResources().getString(R.string.terms_and_privacy_policy_template);
        // The template receives the two labels. The builder is then given each label with its link
        // resource, and the same spannable it was handed is the one hintText displays.
        String hintString = String.format(templateString, terms, privacyPolicy);
        SpannableString hintSpannableString = new SpannableString(hintString);
        new SpannableLinkBuilder(this, hintSpannableString, hintString, R.color.shots_blue)
                .addLink(terms, R.string.term_of_use_link)
                .addLink(privacyPolicy, R.string.privacy_policy_link);
        hintText.setText(hintSpannableString);
    }

    final void resetFieldStyles()
    {
        usernameField.setTypeface(fontHelper.regularTypeface);
        passwordField.setTypeface(fontHelper.regularTypeface);
        fullNameField.setTypeface(fontHelper.regularTypeface);
        emailField.setTypeface(fontHelper.regularTypeface);
        birthdayField.setTypeface(fontHelper.regularTypeface);
        infoLabel.setTypeface(fontHelper.regularTypeface);

        // Re-applies the input type for the current passwordVisible value, which also puts the
        // regular font back on the password field.
        updatePasswordInputType();

        // Gray is the neutral colour for every field, its status icon and the password toggle
        // before any check has run.
        final int grayColor = getResources().getColor(R.color.signup_gray_inactive);
        usernameField.setTextColor(grayColor);
        passwordField.setTextColor(grayColor);
        fullNameField.setTextColor(grayColor);
        emailField.setTextColor(grayColor);
        birthdayField.setTextColor(grayColor);

        passwordToggleIcon.setColorFilter(grayColor);
        usernameStatusIcon.setColorFilter(grayColor);
        passwordStatusIcon.setColorFilter(grayColor);
        fullNameStatusIcon.setColorFilter(grayColor);
        emailStatusIcon.setColorFilter(grayColor);
        birthdayStatusIcon.setColorFilter(grayColor);
    }

    final void showSavedBirthday()
    {
        Date birthday = signupData.getBirthday();
        // Without a saved birthday, both the field and birthdayStatus are left as they were.
        if (birthday != null)
        {
            String formattedSelectedDate = DateFormat.getDateFormat(this).format(birthday);
            Log.e(TAG3, "formattedSelectedDate: " + formattedSelectedDate);
            birthdayField.setText(formattedSelectedDate);
            birthdayStatus = Status.Success;
            int completeColor = getResources().getColor(R.color.green_verified);
            birthdayField.setTextColor(completeColor);
            birthdayStatusIcon.setColorFilter(completeColor);
        }
    }

    final void setupFieldListeners()
    {
        usernameField.setOnFocusChangeListener(new UsernameFocusListener(this));
        usernameField.addTextChangedListener(new UsernameTextWatcher(this));
        passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordField.addTextChangedListener(new PasswordTextWatcher(this));
        fullNameField.setOnFocusChangeListener(new EmailFocusListener(this));
        fullNameField.addTextChangedListener(new EmailTextWatcher(this));
        emailField.setOnFocusChangeListener(new PhoneFocusListener(this));
        emailField.addTextChangedListener(new EmailAutoFillWatcher(this));
        // Next on the email keyboard moves straight on to the birthday field.
        emailField.setOnEditorActionListener(new BirthdayEditorActionListener(this));

        // The email is prefilled from the saved value first, and otherwise from an account on the
        // device.
        String email = signupData.getEmail();
        if (email == null)
        {
            // Fall back to an e-mail account on the device, preferring a Google account
            Pattern emailPattern = Patterns.EMAIL_ADDRESS;
            Account[] accounts = AccountManager.get(this).getAccounts();
            email = null;
            // Takes the first Google account whose name is an address, otherwise the last matching
            // one. With a@x (other type), b@y (Google) and c@z it picks b@y; with only a@x and c@z
            // it picks c@z.
            for (Account account : accounts)
            {
                if (emailPattern.matcher(account.name).matches())
                {
                    String type = account.type;
                    if (type.equals("com.google"))
                    {
                        email = account.name;
                        break;
                    }
                    email = account.name;
                }
            }
        }
        if (email != null)
        {
            emailField.setText(email);
            // A prefilled address is validated at once, including the server check.
            validateEmail(true);
        }

        // The box is set before its listener is attached, so this call does not write optIn.
        optInCheckBox.setChecked(optIn);
        optInCheckBox.setOnCheckedChangeListener(new OptInCheckedChangeListener(this));
    }

    @Receiver(actions = "com.melrodex.shots.api.UserService.VALIDATE_USERNAME")
    protected final void onUsernameCheckResult(final Intent intent)
    {
        int color;
        // A missing SUCCESS extra counts as failure because the default is false.
        if (intent.getBooleanExtra("com.melrodex.shots.api.UserService.SUCCESS", false))
        {
            usernameStatus = Status.Success;
            color = getResources().getColor(R.color.green_verified);
        }
        else
        {
            usernameStatus = Status.Fail;
            color = Color.RED;
            Toaster.showShortToast(R.string.username_exists, getApplicationContext());
        }
        usernameField.setTextColor(color);
        usernameStatusIcon.setColorFilter(color);
        updateSubmitButton();
    }

    @Receiver(actions = "com.melrodex.shots.api.UserService.VALIDATE_EMAIL")
    protected final void onEmailCheckResult(final Intent intent)
    {
        int color;
        if (intent.getBooleanExtra("com.melrodex.shots.api.UserService.SUCCESS", false))
        {
            emailStatus = Status.Success;
            color = getResources().getColor(R.color.green_verified);
        }
        else
        {
            emailStatus = Status.Fail;
            color = Color.RED;
            Toaster.showShortToast(R.string.email_address_exists, getApplicationContext());
        }
        emailField.setTextColor(color);
        emailStatusIcon.setColorFilter(color);
        updateSubmitButton();
    }

    @Receiver(actions = "com.melrodex.shots.api.SignupService.VALIDATE_PHONE")
    protected final void onSignupResult(final Context context, final Intent intent)
    {
        // Phone validation passed, so user creation runs next. Its outcome returns through the
        // CREATE_USER broadcasts handled below.
        if (intent.getBooleanExtra("com.melrodex.shots.api.SignupService.SUCCESS", false))
        {
            SignupService_
                    .newBuilder(this)
                    .createNewUser()
                    .start();
        }
        else
        {
            // The Tracker is stopped before the error is shown, as in the other failure handlers.
            Tracker.stop(this);
            showSignupError(context, intent);
        }
    }

    @Receiver(actions = "com.melrodex.shots.api.SignupService.VALIDATE_EMAIL_FAILED")
    protected final void onSignupFailure(final Context context, final Intent intent)
    {
        Tracker.stop(this);

        // Only the email field is marked failed by this broadcast.
        emailStatus = Status.Fail;
        emailField.setTextColor(Color.RED);
        emailStatusIcon.setColorFilter(Color.RED);

        showSignupError(context, intent);
    }

    /**
     * Signup finished: reset the saved step, start the follow-up services and open the Shots Activity.
     */
    @Receiver(actions = "com.melrodex.shots.api.SignupService.CREATE_USER_SUCCEEDED")
    protected final void onSignupComplete(final Context context)
    {
        Tracker.stop(this);
        // Step 0 resets the saved sign-up progress.
        sessionStore2.setCurrentStep(0);
        // Reads the checkbox directly; optIn holds the same value while OptInCheckedChangeListener
        // is attached.
        if (optInCheckBox.isChecked())
            FriendsService_.intent(context).importFriendsFromContactList(true, new FlowEvent(Screen.SIGN_UP, new PostFlowParam(System.currentTimeMillis()))).start();

        InitService_.intent(this).initAppSetting().start();
        StickersService_.newBuilder(this).loadStickers().start();
        // finish() only asks the activity to end, so the service and activity starts below still
        // run with this as their context.
        finish();
        TwitterService_.newBuilder(this).linkTwitterAccount(user).start();
        Intent intent = new Intent(this, ShotsActivity.class);
        // Opens the main activity in a new task and clears activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Receiver(actions = "com.melrodex.shots.api.SignupService.CREATE_USER_FAILED")
    protected final void onSignupError(final Context context, final Intent intent)
    {
        Tracker.stop(this);

        // In case of errors during the registration,
        // display the error message descriptive of the problem.
        showSignupError(context, intent);
        // A missing code gives -1 and matches no case, so only the message appears. Codes 103 and
        // 104 mark the email, 109 and 110 the username, and 111 the birthday.
        switch (intent.getIntExtra("com.melrodex.shots.api.SignupService.ERROR_CODE", -1))
        {
            case 103:
            case 104:
            {
                emailStatus = Status.Fail;
                emailField.setTextColor(Color.RED);
                emailStatusIcon.setColorFilter(Color.RED);
            }
            break;
            case 109:
            case 110:
            {
                usernameStatus = Status.Fail;
                usernameField.setTextColor(Color.RED);
                usernameStatusIcon.setColorFilter(Color.RED);
            }
            break;
            case 111:
            {
                birthdayStatus = Status.Fail;
                birthdayField.setTextColor(Color.RED);
                birthdayStatusIcon.setColorFilter(Color.RED);
            }
            break;
        }

        // Any field set to Fail hides the create button again.
        updateSubmitButton();
    }

    final void showDatePicker()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard so it does not sit over the dialog.
        imm.hideSoftInputFromWindow(birthdayField.getWindowToken(), 0);

        final Date ageLimit;
        Date birthday = signupData.getBirthday();
        Calendar c = Calendar.getInstance();
        // ageLimit is exactly 13 years before now. It becomes the picker's latest selectable date
        // and is also the starting date when the field is empty.
        c.add(Calendar.YEAR, -13);
        ageLimit = c.getTime();
        // With text in the field, the picker opens on the saved birthday instead. A null saved
        // birthday makes setTime throw, which is caught, shown as a toast, and ends the method
        // without a dialog.
        if (!TextUtils.isEmpty(birthdayField.getText()))
            try
            {
                c.setTime(birthday);
            } catch (NullPointerException e)
            {
                Log.e(TAG3, e.toString());
                Toaster.showShortToast(R.string.date_something_wrong, getApplicationContext());
                return;
            }

        // Reads the starting date from either ageLimit or the birthday; MONTH is zero-based, as
        // the dialog expects.
        int year = c.get(Calendar.YEAR);
        int monthOfYear = c.get(Calendar.MONTH);
        int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);

        OnDateSetListener onDateSetListener = new BirthdayDateSetListener(this);

        CalendarlessDatePicker dateDialog = new CalendarlessDatePicker(this, onDateSetListener, year, monthOfYear,
                dayOfMonth);
        dateDialog.getDatePicker().setMaxDate(ageLimit.getTime());
        dateDialog.setOnDismissListener(new DatePickerDismissListener(this));

        // A new dialog is built on every call but shown only if none is open. A double tap
        // therefore shows one dialog, until DatePickerDismissListener clears the flag.
        if (!datePickerShowing && !dateDialog.isShowing())
        {
            dateDialog.show();
            datePickerShowing = true;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back asks for confirmation instead of leaving at once. Yes hands control to
        // SignupResultClickListener; No, a tap outside or Back just dismiss the dialog.
        new AlertDialog.Builder(this)
                .setMessage(fontHelper.applyTypeface(getResources().getString(R.string.are_you_sure)))
                .setPositiveButton(fontHelper.applyTypeface(getResources().getString(R.string.yes)), new SignupResultClickListener(this))
                .setNegativeButton(fontHelper.applyTypeface(getResources().getString(R.string.no)), null)
                .setCancelable(true).show().setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstanceState.putSerializable("is_username_validated", this.usernameStatus);
        savedInstanceState.putSerializable("is_email_validated", this.emailStatus);
        savedInstanceState.putSerializable("is_password_validated", this.passwordStatus);
        savedInstanceState.putSerializable("is_birthday_validated", this.birthdayStatus);
        savedInstanceState.putSerializable("is_full_name_validated", this.fullNameStatus);

        // Field texts, the password included, are stored as plain strings under the keys that
        // onRestoreInstanceState reads.
        savedInstanceState.putString("username", usernameField.getText().toString());
        savedInstanceState.putString("email", emailField.getText().toString());
        savedInstanceState.putString("password", passwordField.getText().toString());
        savedInstanceState.putString("birthday", birthdayField.getText().toString());
        savedInstanceState.putString("full_name", fullNameField.getText().toString());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause()
    {
        // Stops the Tracker on each pause before the framework's own handling, then resets the
        // camera capture.
        Tracker.stop(this);
        super.onPause();
        ShotCameraComponent.getInstance(this).resetCapture();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Restore UI state from the savedInstanceState.
        // This bundle has also been passed to onCreate.
        if (savedInstanceState != null)
        {
            // Statuses come back as saved, and each is turned into a colour: Success is green,
            // Fail is red, anything else is the inactive gray.
            usernameStatus = (Status) savedInstanceState.getSerializable("is_username_validated");
            emailStatus = (Status) savedInstanceState.getSerializable("is_email_validated");
            passwordStatus = (Status) savedInstanceState.getSerializable("is_password_validated");
            birthdayStatus = (Status) savedInstanceState.getSerializable("is_birthday_validated");
            fullNameStatus = (Status) savedInstanceState.getSerializable("is_full_name_validated");

            final int inactiveColor = getResources().getColor(R.color.signup_gray_inactive);
            int color = inactiveColor;
            switch (emailStatus)
            {
                case Success:
                {
                    color = getResources().getColor(R.color.green_verified);
                }
                break;
                case Fail:
                {
                    color = Color.RED;
                }
                break;
                default:
                    break;
            }
            emailField.setTextColor(color);
            emailStatusIcon.setColorFilter(color);

            color = inactiveColor;
            switch (passwordStatus)
            {
                case Success:
                {
                    color = getResources().getColor(R.color.green_verified);
                }
                break;
                case Fail:
                {
                    color = Color.RED;
                }
                break;
                default:
                    break;
            }
            passwordField.setTextColor(color);
            passwordStatusIcon.setColorFilter(color);
            // The password toggle icon takes the password's colour too.
            passwordToggleIcon.setColorFilter(color);

            color = inactiveColor;
            switch (birthdayStatus)
            {
                case Success:
                {
                    color = getResources().getColor(R.color.green_verified);
                }
                break;
                case Fail:
                {
                    color = Color.RED;
                }
                break;
                default:
                    break;
            }
            birthdayField.setTextColor(color);
            birthdayStatusIcon.setColorFilter(color);

            color = inactiveColor;
            switch (usernameStatus)
            {
                case Success:
                {
                    color = getResources().getColor(R.color.green_verified);
                }
                break;
                case Fail:
                {
                    color = Color.RED;
                }
                break;
                default:
                    break;
            }
            usernameField.setTextColor(color);
            usernameStatusIcon.setColorFilter(color);

            color = inactiveColor;
            switch (fullNameStatus)
            {
                case Success:
                {
                    color = getResources().getColor(R.color.green_verified);
                }
                break;
                case Fail:
                    color = Color.RED;
                    break;
                default:
                    break;
            }
            fullNameField.setTextColor(color);
            fullNameStatusIcon.setColorFilter(color);

            // Field texts are put back last, after all colours are set.
            emailField.setText(savedInstanceState.getString("email"));
            passwordField.setText(savedInstanceState.getString("password"));
            birthdayField.setText(savedInstanceState.getString("birthday"));
            usernameField.setText(savedInstanceState.getString("username"));
            fullNameField.setText(savedInstanceState.getString("full_name"));
        }
    }

    final void passwordToggleIcon()
    {
        // Flips visibility first so the input type and icon below both follow the new state.
        passwordVisible = !passwordVisible;
        updatePasswordInputType();
        passwordToggleIcon.setImageDrawable(getResources().getDrawable(passwordVisible ? R.drawable.sign_up_show_password : R.drawable.sign_up_hide_password));
    }

    final void showContinueRegistrationDialog()
    {
        // Without a network only a toast appears and no dialog is built.
        if (!DeviceUtils.getInstance(this).isNetworkAvailable())
            Toaster.showShortToast(R.string.check_your_network_connection, getApplicationContext());
        else
        {
            String text = ViewHelper.getTextOrNull(emailField);
            // The email is inserted into the question and then located so the span covers exactly
            // it. For example, a 12-character address found at index 20 gets the span over 20 to
            // 32.
            String translation = String.format(getString(R.string.continue_registration_question), text);
            SpannableString spannableString = new SpannableString(translation);
            int index = translation.indexOf(text);
            if (index != -1)
                spannableString.setSpan(new CustomTypefaceSpan2(fontHelper.linkTypeface), index, (index + text.length()), 0);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Confirming hands the email text to SignupSubmitClickListener; declining uses
            // NoOpClickListener.
            builder.setMessage(fontHelper.applyTypeface(spannableString.toString())).setPositiveButton(fontHelper.applyTypeface(positiveLabel), new SignupSubmitClickListener(this,
                    text)).setNegativeButton(fontHelper.applyTypeface(negativeLabel), new NoOpClickListener(this)).setCancelable(true);

            AlertDialog dialog = builder.show();
            // The message view exists only once the dialog is shown, so it is centred after
            // show().
            dialog.setCanceledOnTouchOutside(true);
            ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    private void updatePasswordInputType()
    {
        // Visible mode uses the visible-password variation on its own; hidden mode combines the
        // password variation with the text class.
        passwordField.setInputType(passwordVisible ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : (InputType
                .TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT));
        // Keeps the cursor at the end of the text after the type change.
        passwordField.setSelection(passwordField.length());
        passwordField.setTypeface(fontHelper.regularTypeface);
    }

    Phonenumber.PhoneNumber parsePhoneNumber(String phoneText, String countryIso)
    {
        final PhoneNumberUtil phoneNumberUtil = this.phoneNumberUtil;
        try
        {
            // Returns null when either input is empty or the parser rejects the text, so callers
            // must expect null.
            if (!TextUtils.isEmpty(phoneText) && !TextUtils.isEmpty(countryIso))
            {
                Phonenumber.PhoneNumber e = phoneNumberUtil.parse(phoneText, countryIso);
                return e;
            }
        }
        catch (NumberParseException ignored) { }
        return null;
    }

    final void validatePassword()
    {
        int color;
        // Fewer than 6 characters fails: 5 gives Fail and red, 6 gives Success and green. The
        // toggle icon is coloured together with the field.
        if (passwordField.length() < 6)
        {
            passwordStatus = Status.Fail;
            color = Color.RED;
        }
        else
        {
            passwordStatus = Status.Success;
            color = getResources().getColor(R.color.green_verified);
        }
        passwordField.setTextColor(color);
        passwordStatusIcon.setColorFilter(color);
        passwordToggleIcon.setColorFilter(color);
        updateSubmitButton();
    }

    final void validateUsername(boolean shouldHitTheServer)
    {
        int color = Color.RED;
        String username = ViewHelper.getTextOrNull(usernameField);
        // Needs a non-null name of at least 3 characters that signupData allows. A 2-character
        // allowed name fails here with red but leaves the hint unchanged.
        if (username != null && username.length() >= 3 && isUsernameAvailable())
        {
            // The whole text has to match the username pattern
            Matcher matcher = TextPatterns.USERNAME.getMatcher(usernameField.getText().toString());
            // Comparing the match length with the text length forces the pattern to cover the
            // whole name; a 4-character name whose match spans 3 fails.
            if (matcher.find() && matcher.end() - matcher.start() == usernameField.getText().toString().length())
            {
                usernameStatus = Status.Success;
                color = getResources().getColor(R.color.green_verified);
                // Local success stands even without a network. The server answer later arrives in
                // onUsernameCheckResult and may switch the status to Fail.
                if (shouldHitTheServer)
                {
                    if (DeviceUtils.getInstance(this).isNetworkAvailable())
                    {
                        String name = ViewHelper.getTextOrNull(usernameField);
                        UserService_.newBuilder(this).checkUsername(name).start();
                    }
                    else
                        Toaster.showShortToast(R.string.check_your_network_connection, this);
                }
                validationHint.setTextColor(getResources().getColor(R.color.signup_gray_inactive));
                validationHint.setText(R.string.sign_up_username_hint);
            }
            else
            {
                usernameStatus = Status.Fail;
                validationHint.setTextColor(Color.RED);
                validationHint.setText(R.string.username_contains_invalid_characters);
            }
        }
        else
        {
            usernameStatus = Status.Fail;
            if (!isUsernameAvailable())
            {
                validationHint.setTextColor(Color.RED);
                validationHint.setText(R.string.username_exists);
            }
        }
        usernameField.setTextColor(color);
        usernameStatusIcon.setColorFilter(color);
        // The current text is stored whatever the outcome.
        signupData.setUsername(ViewHelper.getTextOrNull(usernameField));
        updateSubmitButton();
    }

    final void validateFullName()
    {
        int color;
        // An empty name fails but is shown gray rather than red.
        if (!TextUtils.isEmpty(ViewHelper.getTextOrNull(fullNameField)))
        {
            fullNameStatus = Status.Success;
            color = getResources().getColor(R.color.green_verified);
        }
        else
        {
            fullNameStatus = Status.Fail;
            color = getResources().getColor(R.color.signup_gray_inactive);
        }
        fullNameField.setTextColor(color);
        fullNameStatusIcon.setColorFilter(color);
        signupData.setName(ViewHelper.getTextOrNull(fullNameField));
        updateSubmitButton();
    }

    final void saveFirstAndLastName()
    {
        // Splits on single spaces: "Ann Marie Lee" stores first name "Ann" and last name "Marie",
        // while a one-word name leaves the last name untouched.
        String[] nameParts = ViewHelper.getTextOrNull(fullNameField).split(" ");
        signupData.setFirstName(nameParts[0]);
        if (nameParts.length > 1)
            signupData.setLastName(nameParts[1]);
    }

    final void validateEmail(boolean shouldHitTheServer)
    {
        String text = ViewHelper.getTextOrNull(emailField);

        // Compiled again on every call; the match result is kept in emailMatcher.
        emailPattern = Pattern
                .compile(
                        "(?:[\\p{L}\\p{M}0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\p{L}\\p{M}0-9!#$%&'*+/=?^_`{|}~-]+)*|\"(?:[\\x01-\\x08\\x0b\\x0c\\x0e-\\x1f\\x21\\x23-\\x5b\\x5d-\\x7f]|\\\\[\\x01-\\x09\\x0b\\x0c\\x0e-\\x7f])*\")@(?:(?:[\\p{L}\\p{M}0-9](?:[\\p{L}\\p{M}0-9-]*[\\p{L}\\p{M}0-9])?\\.)+[\\p{L}\\p{M}0-9](?:[\\p{L}\\p{M}0-9-]*[\\p{L}\\p{M}0-9])?|\\[(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?|[\\p{L}\\p{M}0-9-]*[\\p{L}\\p{M}0-9]:(?:[\\x01-\\x08\\x0b\\x0c\\x0e-\\x1f\\x21-\\x5a\\x53-\\x7f]|\\\\[\\x01-\\x09\\x0b\\x0c\\x0e-\\x7f])+)\\])",
                        64);
        boolean isMatches = false;
        // Null text, or text longer than 128 characters, fails without running the regex; exactly
        // 128 characters is still matched.
        if (text != null && text.length() <= 128)
        {
            emailMatcher = emailPattern.matcher(ViewHelper.getTextOrNull(emailField));
            isMatches = emailMatcher.matches();
        }
        int color;
        if (!isMatches)
        {
            emailStatus = Status.Fail;
            color = Color.RED;
        }
        else
        {
            emailStatus = Status.Success;
            color = getResources().getColor(R.color.green_verified);
            // The server check runs only after a local match, and its answer comes back in
            // onEmailCheckResult.
            if (shouldHitTheServer)
            {
                if (!DeviceUtils.getInstance(this).isNetworkAvailable())
                    Toaster.showShortToast(R.string.check_your_network_connection, this);
                else
                {
                    String email = ViewHelper.getTextOrNull(emailField);
                    UserService_.newBuilder(this).checkEmail(email).start();
                }
            }
        }
        emailField.setTextColor(color);
        emailStatusIcon.setColorFilter(color);
        updateSubmitButton();
    }

    final boolean isUsernameAvailable()
    {
        String username = ViewHelper.getTextOrNull(usernameField);
        // Availability is decided by signupData for the current text.
        return signupData.isNameAllowed(username);
    }

    final void updateSubmitButton()
    {
        // Only these four statuses decide. For example, username, password and email at Success
        // with birthday still None keeps the button hidden and the hint visible.
        boolean isValid = Status.Success == usernameStatus &&
                Status.Success == passwordStatus &&
                Status.Success == emailStatus &&
                Status.Success == birthdayStatus;
        validationHint.setVisibility(isValid ? View.INVISIBLE : View.VISIBLE);
        // The hint becomes INVISIBLE and keeps its space, while the button becomes GONE and leaves
        // the layout.
        secondaryTitleView.setVisibility(isValid ? View.VISIBLE : View.GONE);
    }
}

/*
 * Screen where the user types a four-digit code and sends it for checking through SignupService_.
 * The phone number comes from saved preferences, or failing that from the SIM line number parsed
 * in readDeviceNumber. Typing updates enteredCode through CodeInputWatcher, and updateCodeDisplay
 * copies it into four digit boxes and swaps the hint for the submit button once four characters
 * exist. The subtitle link opens a dialog to request a new code, with a call option for US
 * numbers. Results come back as local broadcasts, handled by onVerifyResult and onCodeSent.
 */
package com.melrodex.shots.signup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.melrodex.shots.api.SignupService_;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.data.AccountPreferences;
import com.melrodex.shots.data.PhoneNumberPreferences;
import com.melrodex.shots.data.SignupPrefs;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.ui.components.NoMenuEditText;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import org.androidannotations.annotations.Receiver;

public class PhoneVerificationScreen extends SignupBaseActivity {
    AppFonts fonts;
    TelephonyManager telephony;
    /**
     * Taken from PhoneNumberUtilHolder; onDestroy resets the holder, so later screens build a new
     * instance while this field keeps its own.
     */
    PhoneNumberUtil phoneUtil = PhoneNumberUtilHolder.getPhoneNumberUtil();
    SignupPrefs tracker;
    AccountPreferences signupFlags;
    PhoneNumberPreferences numberSource;
    View codeContainer;
    NoMenuEditText codeInput;
    TextView digit1Text;
    TextView digit2Text;
    TextView digit3Text;
    TextView digit4Text;
    TextView titleText;
    TextView subtitleText;
    TwitterAccount account;
    PhoneNumber detectedNumber;
    DeviceUtils networkStatus;
    /**
     * The typed characters; starts empty and is cleared before each new code request so the boxes
     * go blank.
     */
    String enteredCode = "";
    String alertMessageKey;
    String alertNegativeKey;
    String alertPositiveKey;
    private String countryIso;
    /**
     * Starts true and is set from each verification result: it picks the hint wording and also
     * serves as the success flag in onVerifyResult.
     */
    private boolean useNumberText = true;

    // Lets the listener classes refresh the code boxes
    static void access$2900(PhoneVerificationScreen screen) {
        screen.updateCodeDisplay();
    }

    public PhoneVerificationScreen() {
        super(true, false, true);
    }

    /**
     * detectedNumber stays null when the line number or country is empty or unparsable; setupViews
     * and the resend paths read it as a fallback, so this should run first.
     */
    final void readDeviceNumber() {
        String deviceNumberString = this.telephony.getLine1Number();
        this.countryIso = this.telephony.getNetworkCountryIso();
        this.detectedNumber = parseNumber(deviceNumberString, this.countryIso);
    }

    final void setupViews() {
        this.networkStatus = DeviceUtils.getInstance(this);
        this.titleText.setTypeface(this.fonts.mainTypeface);
        this.digit1Text.setTypeface(this.fonts.mainTypeface);
        this.digit2Text.setTypeface(this.fonts.mainTypeface);
        this.digit3Text.setTypeface(this.fonts.mainTypeface);
        this.digit4Text.setTypeface(this.fonts.mainTypeface);
        this.codeContainer.setOnClickListener(new ShowKeyboardClickListener(this));
        this.codeInput.addTextChangedListener(new CodeInputWatcher(this));
        this.titleText.setText(android.support.v4.d.a_2.a(this, R.string.sign_up_app_code_title));
        this.subtitleText.setTypeface(this.fonts.mainTypeface);
        String str = getResources().getString(R.string.resend_code);
        String subtitleFormat = getResources().getString(R.string.sign_up_verify_code_subtitle);
        Object[] objArr = new Object[2];
        PhoneNumber phoneNumber = this.numberSource.getPhoneNumber();
        if (phoneNumber == null) {
            phoneNumber = this.detectedNumber;
        }
        // For example, country code 44 and national number 7700900123 give "+447700900123"; an
        // empty string is used when no number is known.
        objArr[0] = phoneNumber != null ? "+" + phoneNumber.getCountryCode() + phoneNumber.getNationalNumber() : "";
        objArr[1] = str;
        String format = String.format(subtitleFormat, objArr);
        SpannableString s = new SpannableString(format);
        // The span covers the first place the resend text appears in the formatted subtitle.
        int startIndex = format.indexOf(str);
        int endIndex = startIndex + str.length();
        // Tapping the resend text opens showCallDialog instead of sending a request straight away.
        s.setSpan(new CallMeSpan(this, getResources().getColor(R.color.shots_blue)), startIndex, endIndex, 0);
        this.subtitleText.setText(s);
        updateCodeDisplay();
    }

    @Override
    protected final void initViews() {
        super.initViews();
        this.backButton.setVisibility(View.VISIBLE);
        this.titleView.setVisibility(View.VISIBLE);
        this.secondaryTitleView.setVisibility(View.GONE);
        this.secondaryTitleView.setAllCaps(false);
        this.secondaryTitleView.setText(R.string.continue_text);
        // The secondary title starts hidden; updateCodeDisplay shows it once four characters are
        // entered, and a click submits the code.
        this.secondaryTitleView.setOnClickListener(new ResendClickListener(this));
    }

    @Override
    protected final void updateHintText() {
        String str = getResources().getString(R.string.sign_up_with_your_email_instead);
        // useNumberText picks between the normal wording and the having-issues wording shown after
        // a failed check; both embed the email link text.
        String format = String.format(getResources().getString(this.useNumberText ? R.string.sign_up_verify_number_bottom_text : R.string.sign_up_verify_number_having_issues_bottom_text), new Object[]{str});
        SpannableString s = new SpannableString(format);
        int startIndex = format.indexOf(str);
        int endIndex = startIndex + str.length();
        s.setSpan(new EmailFallbackSpan(this, getResources().getColor(R.color.shots_blue)), startIndex, endIndex, 0);
        this.hintText.setText(s);
        // With the footer hidden, the hint is made invisible (4) rather than gone, so its space in
        // the layout is kept.
        if (!this.footerVisible) {
            this.hintText.setVisibility(4);
        }
    }

    @Receiver(actions = "com.melrodex.shots.api.SignupService.VALIDATE_CODE")
    protected final void onVerifyResult(Context context, Intent intent) {
        this.progressHandler.dismiss(this);
        // The result is stored before updateHintText so that after a failure the hint switches to
        // the having-issues wording.
        this.useNumberText = intent.getBooleanExtra("com.melrodex.shots.api.SignupService.SUCCESS", false);
        updateHintText();
        if (this.useNumberText) {
            // On success, only a visible footer leads on to account creation; in both cases
            // RESULT_OK (-1) is set and the screen closes.
            if (this.footerVisible) {
                this.tracker.setCurrentStep(3);
                CreateAccountActivity_.create(this).setAccount(this.account).start();
            }
            setResult(-1);
            finish();
        } else if (this.networkStatus.isNetworkAvailable()) {
            if (this.footerVisible) {
                this.hintText.setVisibility(0);
            }
            this.secondaryTitleView.setVisibility(4);
            showSignupError(context, intent);
        } else {
            Toaster.showShortToast(R.string.check_your_network_connection, this);
        }
    }

    @Receiver(actions = "com.melrodex.shots.api.SignupService.VALIDATE_PHONE")
    protected final void onCodeSent(Context context, Intent intent) {
        this.progressHandler.dismiss(this);
        // The success toast uses the application context, not this screen.
        if (intent.getBooleanExtra("com.melrodex.shots.api.SignupService.SUCCESS", false)) {
            Toaster.showShortToast(R.string.code_was_sent, context.getApplicationContext());
        } else {
            showSignupError(context, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // With the footer shown, back resets the tracked step to 1 and closes this screen instead
        // of the default handling.
        if (this.footerVisible) {
            this.tracker.setCurrentStep(1);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // A progress dialog left by a pending request is dismissed on pause; the result handlers
        // also dismiss it when they run.
        this.progressHandler.dismiss(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The next PhoneNumberUtilHolder.getPhoneNumberUtil call then builds a new instance.
        PhoneNumberUtilHolder.reset();
        super.onDestroy();
    }

    /**
     * Sends enteredCode with the number's region and national number to SignupService_.verifyCode;
     * it does nothing when no number is saved or detected, and it does not check the code's
     * length.
     */
    final void resendCode() {
        PhoneNumber phoneNumber = this.numberSource.getPhoneNumber();
        if (phoneNumber == null) {
            phoneNumber = this.detectedNumber;
        }
        if (phoneNumber != null) {
            this.progressHandler.show(this);
            String countryIso = this.phoneUtil.getRegionCodeForNumber(phoneNumber);
            SignupService_.newBuilder(this).verifyCode(this.enteredCode, countryIso, String.valueOf(phoneNumber.getNationalNumber())).start();
        }
    }

    final void showCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(AppFonts.withTypeface(this.alertMessageKey, this.fonts.dialog)).setNegativeButton(AppFonts.withTypeface(this.alertNegativeKey, this.fonts.dialog), null).setPositiveButton(AppFonts.withTypeface(this.alertPositiveKey, this.fonts.dialog), new ConfirmResendDialogListener(this)).setCancelable(true);
        // The call option is added only when getRegionCodeForNumber returns "US" for the saved number.
        PhoneNumber phoneNumber = this.numberSource.getPhoneNumber();
        if (phoneNumber != null && "US".equals(this.phoneUtil.getRegionCodeForNumber(phoneNumber))) {
            builder.setNeutralButton(R.string.call_me, new CallMeDialogListener(this));
        }
        builder.show().setCanceledOnTouchOutside(true);
    }

    private void updateCodeDisplay() {
        // Below four characters the hint shows (only with the footer) and the submit button hides;
        // at four or more it is the other way round.
        if (this.enteredCode.length() < 4) {
            if (this.footerVisible) {
                this.hintText.setVisibility(0);
            }
            this.secondaryTitleView.setVisibility(4);
        } else {
            this.hintText.setVisibility(4);
            this.secondaryTitleView.setVisibility(0);
        }
        // Pad to four characters so every digit box gets a value
        String paddedCode = this.enteredCode;
        // For example "12" becomes "12  ", so boxes 3 and 4 get a space, which digitOrBlank turns
        // into an empty string; characters after the fourth are never shown.
        for (int count = 0; count < 4 - this.enteredCode.length(); count++) {
            paddedCode = paddedCode + " ";
        }
        this.digit1Text.setText(digitOrBlank(String.valueOf(paddedCode.charAt(0))));
        this.digit2Text.setText(digitOrBlank(String.valueOf(paddedCode.charAt(1))));
        this.digit3Text.setText(digitOrBlank(String.valueOf(paddedCode.charAt(2))));
        this.digit4Text.setText(digitOrBlank(String.valueOf(paddedCode.charAt(3))));
    }

    /**
     * A box shows the character only if it is a digit; a space or any other character leaves it
     * empty.
     */
    private static String digitOrBlank(String number) {
        return (TextUtils.isEmpty(number) || !TextUtils.isDigitsOnly(number)) ? "" : number;
    }

    /**
     * Returns null instead of throwing when either input is empty or the library cannot parse the
     * number for that region.
     */
    private PhoneNumber parseNumber(String number, String countryIsoCode) {
        try {
            if (TextUtils.isEmpty(number) || TextUtils.isEmpty(countryIsoCode)) {
                return null;
            }
            return this.phoneUtil.parse(number, countryIsoCode);
        } catch (NumberParseException e) {
            return null;
        }
    }
}

/*
 * Runs the phone-number step of signup. It guesses a region from the SIM or network, lets the user
 * type a number or pick a country, and confirms the number in a dialog before its listeners
 * request verification. regionCode is the shared state: the constructor, updateCountryCode and the
 * picker result write it, while getParsedNumber, formatPhoneNumber and the call-me listener read
 * it. Two text watchers keep Continue visible only while the typed number parses and is valid.
 * When footerVisible is set the screen belongs to registration, which changes the titles, the hint
 * and what back does.
 */
package com.melrodex.shots.signup;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.melrodex.shots.InvitePrefs;
import com.melrodex.shots.Tracker;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.ViewHelper;
import com.melrodex.shots.data.AccountPreferences;
import com.melrodex.shots.data.PhoneNumberPreferences;
import com.melrodex.shots.data.SignupPrefs;
import com.melrodex.shots.events.PhoneNumberChangeEvent;
import com.melrodex.shots.model.TwitterAccount;
import com.melrodex.shots.ui.components.CustomTypefaceSpan2;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

import org.androidannotations.annotations.Receiver;
import org.androidannotations.annotations.UiThread;

public class PhoneVerificationActivity extends SignupBaseActivity
{
    PhoneNumberPreferences phoneStore;
    AccountPreferences accountSettings;
    SignupPrefs analytics;
    AppFonts fonts;
    TelephonyManager telephonyManager;
    InvitePrefs userSession;
    TextView titleView2;
    TextView countryCodeView;
    EditText phoneInput;
    TextView subtitleView;
    String confirmMessage;
    String cancelText;
    String confirmText;
    /**
     * ISO country code from the SIM, or from the network when the SIM gives none; it is
     * upper-cased before use as a region.
     */
    private String simCountry;
    private PhoneNumberUtil phoneUtil;
    /**
     * Region in which typed digits are read. It starts as "US" and is replaced by
     * updateCountryCode and by the country picker result.
     */
    String regionCode;
    TwitterAccount account;
    /**
     * When true at code-entry success, the invite session's address-book flag is set to true.
     */
    boolean callMeRequested;
    private DeviceUtils networkMonitor;

    // Let the package's listeners reach private members.
    static String regionFor(PhoneVerificationActivity activity, PhoneNumber phonenumber)
    {
        return activity.formatPhoneNumber(phonenumber);
    }

    static String phoneTextChanged(PhoneVerificationActivity activity, String s)
    {
        return s;
    }

    static void refreshContinueButton(PhoneVerificationActivity activity)
    {
        activity.updateContinueButton();
    }

    public PhoneVerificationActivity()
    {
        super(true, false, true);
        // phoneUtil comes from PhoneNumberUtilHolder; onDestroy calls that holder's reset.
        phoneUtil = PhoneNumberUtilHolder.getPhoneNumberUtil();
        callMeRequested = false;
        regionCode = "US";
    }

    /**
     * loadSimCountry runs first, so the phone watchers are already attached when a stored number
     * is written into phoneInput.
     */
    final void initViews3()
    {
        networkMonitor = DeviceUtils.getInstance(this);
        titleView2.setTypeface(fonts.defaultTypeface);
        phoneInput.setTypeface(fonts.defaultTypeface);
        subtitleView.setTypeface(fonts.defaultTypeface);
        loadSimCountry();
        countryCodeView.setOnClickListener(new PhoneCountryClickListener(this));
        PhoneNumber phonenumber = phoneStore.getPhoneNumber();
        if (phonenumber != null)
        {
            // Only the national digits go into the input; the country code is shown separately in
            // countryCodeView. For example, country code 44 with national number 2012345678 shows
            // 2012345678.
            phoneInput.setText(String.valueOf(phonenumber.getNationalNumber()));
            // Re-evaluates Continue explicitly for the restored number.
            updateContinueButton();
        }
        // The lower-cased phone_number string is found inside the formatted title and given the
        // highlight typeface. The title must contain that string for indexOf to give a valid span
        // start.
        String s = getResources().getString(R.string.phone_number).toLowerCase();
        String s1 = String.format(getResources().getString(footerVisible ? R.string.sign_up_phone_verification_title_in_registration : R.string.sign_up_phone_verification_title), new Object[] {
            s
        });
        SpannableString spannablestring = new SpannableString(s1);
        int i = s1.indexOf(s);
        spannablestring.setSpan(new CustomTypefaceSpan2(fonts.highlightTypeface), i, i + s.length(), 0);
        titleView2.setText(spannablestring);
        subtitleView.setText(android.support.v4.d.a_2.a(this, R.string.no_one_will_see));
        TextView textview = hintText;
        int j;
        // VISIBLE (0) in registration, INVISIBLE (4) otherwise, so the hint keeps its layout space
        // when hidden.
        if (footerVisible)
        {
            j = 0;
        } else
        {
            j = 4;
        }
        textview.setVisibility(j);
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        backButton.setVisibility(0);
        titleView.setVisibility(0);
        // Continue starts GONE (8); updateContinueButton later switches it between VISIBLE and
        // INVISIBLE.
        secondaryTitleView.setVisibility(8);
        secondaryTitleView.setAllCaps(false);
        secondaryTitleView.setText(R.string.continue_text);
        // Tapping Continue opens the confirmation dialog rather than sending the number at once.
        secondaryTitleView.setOnClickListener(new PhoneConfirmClickListener(this));
        titleView.setText(footerVisible ? R.string.sign_up : R.string.verify_number);
    }

    @Override
    protected final void updateHintText()
    {
        // The email sign-up phrase inside the footer text becomes a blue clickable span that leads
        // to CreateAccountActivity_ through openCreateAccount.
        String s = getResources().getString(R.string.sign_up_with_your_email_instead);
        String s1 = String.format(getResources().getString(R.string.sign_up_verify_number_bottom_text), new Object[] {
            s
        });
        SpannableString spannablestring = new SpannableString(s1);
        int i = s1.indexOf(s);
        spannablestring.setSpan(new PhoneTermsClickableSpan(this, getResources().getColor(R.color.shots_blue)), i, i + s.length(), 0);
        hintText.setText(spannablestring);
    }

    void loadSimCountry()
    {
        // getLine1Number may give null or empty, which parseNumber turns into null without calling
        // the parser.
        String s = telephonyManager.getLine1Number();
        simCountry = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(simCountry))
        {
            simCountry = telephonyManager.getNetworkCountryIso();
        }
        parseNumber(s, simCountry);
        // The country code is set before the watchers are attached.
        updateCountryCode();
        setupPhoneWatchers();
    }

    final void showConfirmDialog()
    {
        PhoneNumber phonenumber = getParsedNumber();
        // An empty or unparsable number only shows a toast; no dialog opens.
        if (phonenumber == null)
        {
            Toaster.showShortToast(R.string.enter_phone_number, getApplicationContext());
            return;
        }
        // The message is confirmMessage, a newline and the number in INTERNATIONAL format; for
        // example, US digits 2025550123 show as "+1 202-555-0123". The cancel button has no
        // listener and only dismisses the dialog.
        AlertDialog.Builder builder = (new AlertDialog.Builder(this)).setMessage(AppFonts.withTypeface((new StringBuilder()).append(confirmMessage).append("\n").append(phoneUtil.format(phonenumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)).toString(), fonts.dialog)).setNegativeButton(AppFonts.withTypeface(cancelText, fonts.dialog), null).setPositiveButton(AppFonts.withTypeface(confirmText, fonts.dialog), new PhoneConfirmDialogListener(this, phonenumber)).setCancelable(true);
        // The call-me button is added only when the number's region, or regionCode as a fallback,
        // is "US".
        if ("US".equals(formatPhoneNumber(phonenumber)))
        {
            builder.setNeutralButton(R.string.call_me, new PhoneCallMeDialogListener(this, phonenumber));
        }
        builder.show().setCanceledOnTouchOutside(true);
    }

    final PhoneNumber getParsedNumber()
    {
        // Digits are read in the region of regionCode, so picking another country changes how the
        // same digits parse.
        String s = ViewHelper.getTextOrNull(phoneInput);
        assert s != null;
        return parseNumber(s, regionCode);
    }

    private PhoneNumber parseNumber(String s, String s1)
    {
        // Returns null when the text or the region is empty, or when the parser throws
        // NumberParseException. For example, ("", "US") gives null without parsing.
        PhoneNumber phonenumber = null;
        try
        {
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(s1))
            {
                phonenumber = phoneUtil.parse(s, s1);
            }
        } catch (NumberParseException numberparseexception)
        {
            // An unparsable number gives null.
        }
        return phonenumber;
    }

    @UiThread
    protected void updateCountryCode()
    {
        PhoneNumber phonenumber;
        int i;
        String s;
        // i is 1 when a SIM or network country is known, 0 otherwise.
        if (!TextUtils.isEmpty(simCountry))
        {
            i = 1;
        } else
        {
            i = 0;
        }
        // A stored number decides the region. Without one, the upper-cased SIM country is used, or
        // "US" when none is known.
        phonenumber = phoneStore.getPhoneNumber();
        if (phonenumber == null)
        {
            String s2;
            if (i != 0)
            {
                s2 = simCountry.toUpperCase();
            } else
            {
                s2 = "US";
            }
            regionCode = s2;
        } else
        {
            regionCode = phoneUtil.getRegionCodeForCountryCode(phonenumber.getCountryCode());
        }
        // The label is "+" followed by the stored number's country code, else the SIM region's
        // code, else 1. For example, simCountry "gb" with no stored number gives regionCode "GB"
        // and the label "+44".
        s = (new StringBuilder("+")).append(String.valueOf(phonenumber != null ? phonenumber.getCountryCode() : i == 0 ? 1 : phoneUtil.getCountryCodeForRegion(simCountry.toUpperCase()))).toString();
        countryCodeView.setText(s);
    }

    @UiThread
    protected void setupPhoneWatchers()
    {
        // The first watcher receives onTextChanged; the second refreshes Continue after each edit.
        PhoneNumberTextWatcher phonenumbertextwatcher = new PhoneNumberTextWatcher(this);
        phoneInput.addTextChangedListener(phonenumbertextwatcher);
        PhoneVerifyTextWatcher phoneverifytextwatcher = new PhoneVerifyTextWatcher(this);
        phoneInput.addTextChangedListener(phoneverifytextwatcher);
    }

    /**
     * Continue shows only when the number parses and phoneUtil.isValidNumber accepts it; in registration the
     * hint returns otherwise.
     */
    private void updateContinueButton()
    {
        PhoneNumber phonenumber = getParsedNumber();
        if (phonenumber != null && phoneUtil.isValidNumber(phonenumber))
        {
            // INVISIBLE (4) hides the hint while keeping its space; VISIBLE (0) shows Continue.
            hintText.setVisibility(4);
            secondaryTitleView.setVisibility(0);
            return;
        }
        if (footerVisible)
        {
            hintText.setVisibility(0);
        }
        secondaryTitleView.setVisibility(4);
    }

    /**
     * Falls back to regionCode when phoneUtil.getRegionCodeForNumber gives an empty string; callers compare the result
     * with "US" or send it as the region.
     */
    private String formatPhoneNumber(PhoneNumber phonenumber)
    {
        String s = phoneUtil.getRegionCodeForNumber(phonenumber);
        if (TextUtils.isEmpty(s))
        {
            s = regionCode;
        }
        return s;
    }

    /**
     * Branches are checked in order, so a network outage is reported before any error code is
     * read.
     */
    @Receiver(actions = "com.melrodex.shots.api.SignupService.VALIDATE_PHONE")
    protected final void onSignupResult(Context context, Intent intent)
    {
        // Stops the Tracker that the dialog listeners started, whatever the outcome.
        Tracker.stop(this);
        if (intent.getBooleanExtra("com.melrodex.shots.api.SignupService.SUCCESS", false))
        {
            if (footerVisible)
            {
                analytics.setCurrentStep(2);
            }
            // Code entry starts with request code 0, whose result onActivityResult handles.
            VerifyCodeActivity_.intentFor(this).account(account).startForResult(footerVisible).startForResult(0);
        } else if (!networkMonitor.isNetworkAvailable())
        {
            Toaster.showShortToast(R.string.check_your_network_connection, getApplicationContext());
        } else
        if (intent.getIntExtra("com.melrodex.shots.api.SignupService.ERROR_CODE", -1) == 100)
        {
            openCreateAccount();
        } else
        {
            showSignupError(context, intent);
        }
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        // Request code 1 comes from the country picker in PhoneCountryClickListener, and 0 from
        // code entry in onSignupResult. Any other request code goes to the superclass.
        switch (i)
        {
        default:
            super.onActivityResult(i, j, intent);
            return;

        case 1:
            // -1 is RESULT_OK; a cancelled pick leaves the region and the shown code unchanged.
            if (j == -1)
            {
                Country country = (Country)intent.getSerializableExtra("SELECTED_COUNTRY");
                // The picked country's ISO code becomes the parse region and its dialing code the
                // label, and the typed digits are re-checked against it.
                regionCode = country.getIsoCode();
                countryCodeView.setText((new StringBuilder("+")).append(country.getDialingCode()).toString());
                updateContinueButton();
            }
            break;

        case 0:
            switch (j)
            {
            // RESULT_CANCELED (0) only posts a false PhoneNumberChangeEvent and keeps this screen
            // open.
            case 0:
                eventBus.post(new PhoneNumberChangeEvent(false));
                return;

            // RESULT_OK reports success to this screen's caller, posts a true change event and
            // closes the screen. Any other result code does nothing.
            case -1:
                if (callMeRequested)
                {
                    userSession.isAddressBookConnected().put(true);
                }
                setResult(-1);
                eventBus.post(new PhoneNumberChangeEvent(true));
                finish();
                return;
            }
            break;
        }
    }

    @Override
    protected void onPause()
    {
        // Tracker is stopped on every pause, not only when onSignupResult arrives.
        Tracker.stop(this);
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        android.support.v4.content.LocalBroadcastManager.getInstance(this);
        // Resets the holder that supplied phoneUtil in the constructor.
        PhoneNumberUtilHolder.reset();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // In registration, back abandons signup: this screen finishes, step 4 is recorded, the
        // session and stored phone number are cleared, and WelcomeActivity_ starts. Elsewhere,
        // back behaves as in the superclass.
        if (footerVisible)
        {
            finish();
            if (footerVisible)
            {
                analytics.setCurrentStep(4);
            }
            accountSettings.clearSession();
            phoneStore.clearPhoneNumber();
            WelcomeActivity_.intentFor(this).start();
            return;
        } else
        {
            super.onBackPressed();
            return;
        }
    }

    /**
     * Reached from the footer span and from error code 100. It finishes this screen first, records
     * step 3 and token type 2, then starts CreateAccountActivity_ carrying the same account.
     */
    final void openCreateAccount()
    {
        finish();
        analytics.setCurrentStep(3);
        analytics.setSignupTokenType(2);
        CreateAccountActivity_.create(this).setAccount(account).start();
    }

}

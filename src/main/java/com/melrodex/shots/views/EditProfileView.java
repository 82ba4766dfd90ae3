/*
 * Builds the edit-profile screen over a user model. Lifecycle overrides inflate the layout, apply
 * fonts, fetch the keyboard and telephony services and attach an AccountPresenter. After that,
 * updateViews fills every field, the avatar and the gender spinner from the model. Save in the
 * action bar runs changeProfile, which validates the form and hands the edits to
 * model.saveLocalEdits. Avatar and change-password taps post bus events instead of acting here,
 * and incoming bus events refresh the phone number and avatar.
 */
package com.melrodex.shots.views;

import android.content.Context;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.melrodex.shots.Screen;
import com.melrodex.shots.common.utils.AppFonts;
import com.melrodex.shots.common.utils.AvatarTransform;
import com.melrodex.shots.common.utils.Color;
import com.melrodex.shots.common.utils.DeviceUtils;
import com.melrodex.shots.common.utils.ViewHelper;
import com.melrodex.shots.common.utils.TextPatterns;
import com.melrodex.shots.event.AvatarUpdateEvent;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.events.ColorChangedEvent;
import com.melrodex.shots.events.PhoneNumberChangeEvent;
import com.melrodex.shots.events.PopUpDialogEvent;
import com.melrodex.shots.events.ShowChangeAvatarOptionsEvent;
import com.melrodex.shots.presenters.AccountPresenter;
import com.melrodex.shots.settings.Gender;
import com.melrodex.shots.signup.PhoneNumberUtilHolder;
import com.melrodex.shots.ui.components.SingleLineEditText;
import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

import java.util.regex.Matcher;

public class EditProfileView extends ModelView {


    @Bind(R.id.add_photo)
    TextView addPhoto;

    @Bind(R.id.user_icon)
    ImageView userIcon;


    @Bind(R.id.first_name)
    SingleLineEditText firstName;

    @Bind(R.id.last_name)
    SingleLineEditText lastName;

    @Bind(R.id.user_name)
    SingleLineEditText username;

    @Bind(R.id.user_bio)
    EditText userBio;

    @Bind(R.id.phone)
    TextView phone;

    @Bind(R.id.email)
    SingleLineEditText email;

    @Bind(R.id.genderSpinner)
    Spinner gender;

    @Bind(R.id.user_change_pwd_text)
    TextView changePwdText;

    @BindString(R.string.unsaved_changes)
    String unsaved_change_title;

    @BindString(R.string.you_have_unsaved_changes)
    String unsaved_change_body;

    @BindString(R.string.cancel)
    String unsaved_change_cancel;

    @BindString(R.string.discard)
    String unsaved_change_discard;

    @BindString(R.string.save)
    String unsaved_change_save;

    @BindString(R.string.turn_off)
    String turn_off;

    @BindString(R.string.make_private)
    String make_private;

    /**
     * Set in getMorePeopleWarning and read in onDetachedFromWindow, so that hook must run before
     * the view detaches.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Set in getShotMode; formatPhoneNumber reads it only when the model has no country code.
     */
    private TelephonyManager telephonyManager;



    public EditProfileView(Context context) {
        super(context);
    }

    /**
     * Returns true only when the edits reach the model; each failed check shows one toast and
     * stops. The order is email pattern, username length (3 to 15), username pattern, then first
     * name. Example: 'ab' fails the length test and lands in the final else, and a 16-letter name
     * gets the at-most-15 toast.
     */
    boolean changeProfile() {
        boolean saved = false;
        String emailText = ViewHelper.getTextOrNull(email);
        String firstNameText = ViewHelper.getTextOrNull(firstName);
        String usernameText = ViewHelper.getTextOrNull(username);
        if (!Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
            Toaster.showShortToast(R.string.enter_a_valid_email_address, context);
        } else if (!TextUtils.isEmpty(usernameText) && usernameText.length() >= 3) {
            if (usernameText.length() > 15) {
                Toaster.showShortToast(R.string.username_must_at_most_15_letters_long, context);
            } else {
                // the whole username has to match the allowed pattern
                Matcher matcher = TextPatterns.USERNAME.getMatcher(usernameText);
                // The first match's length must equal the whole text, which holds only when it
                // spans from index 0 to the end. If it covered only 'ab' of 'ab!cd', 2 − 0 ≠ 5 and
                // the name is rejected.
                boolean validUsername = matcher.find() && matcher.end() - matcher.start() == usernameText.length();
                if (!validUsername) {
                    Toaster.showShortToast(R.string.username_contains_invalid_characters, context);
                } else if (TextUtils.isEmpty(firstNameText)) {
                    Toaster.showShortToast(R.string.enter_a_first_name, context);
                } else {
                    String bio = ViewHelper.getTextOrNull(userBio);
                    // A bio that begins with a newline loses every newline, not just the leading
                    // ones: '\nhi\nthere' becomes 'hithere'. Any other bio is saved as typed.
                    String cleanBio = !TextUtils.isEmpty(bio) && bio.startsWith("\n") ? stripNewlines(bio) : bio;
                    // The edits go only to the model here, and the saving toast appears without
                    // waiting for any result.
                    model.saveLocalEdits(firstNameText, ViewHelper.getTextOrNull(lastName), usernameText, cleanBio, "", emailText);
                    Toaster.showShortToast(R.string.saving, context);
                    saved = true;
                }
            }
        } else {
            Toaster.showShortToast(R.string.username_must_at_least_3_letters_long, context);
        }
        return saved;
    }

    @Override
    protected final void getFollowUsOnInstagram() {
        // Inflates v_edit_profile, which must hold every id the binder requires.
        inflate(context, R.layout.v_edit_profile, this);
    }


    @Override
    protected final void getMorePeopleWarning() {
        // The keyboard service is kept for onDetachedFromWindow; the rest of this hook gives the
        // text views their typefaces.
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        firstName.setTypeface(fontManager.regularTypeface);
        lastName.setTypeface(fontManager.regularTypeface);
        username.setTypeface(fontManager.regularTypeface);
        userBio.setTypeface(fontManager.regularTypeface);
        phone.setTypeface(fontManager.regularTypeface);
        changePwdText.setTypeface(fontManager.regularTypeface);
        addPhoto.setTypeface(fontManager.accentTypeface);
        email.setTypeface(fontManager.regularTypeface);
    }

    @Override
    protected final void getShotMode() {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Override
    protected final void getLastUsedFilter() {
        // The presenter is stored in the inherited loadingIndicator field and given this view to
        // drive.
        loadingIndicator = new AccountPresenter(context);
        loadingIndicator.attachView(this);
    }

    @Override
    protected final void getBackgroundTime() {
        super.getBackgroundTime();
        abBackArrowNavigation.setVisibility(VISIBLE);
        abTitleView.setVisibility(VISIBLE);
        abRightText.setVisibility(VISIBLE);
        abRightIcon.setVisibility(GONE);
        abTitleView.setText(R.string.edit_profile);
        abRightText.setText(R.string.save);
        // Only Save gets a listener here, and it does not use the boolean changeProfile returns.
        abRightText.setOnClickListener(v -> changeProfile());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Hides the soft keyboard via firstName's window token before the base class handles the
        // detach.
        inputMethodManager.hideSoftInputFromWindow(firstName.getWindowToken(), 0);
        super.onDetachedFromWindow();
    }

    public void onEvent(PhoneNumberChangeEvent event) {
        // The number is re-read from the model and reformatted; nothing is taken from the event.
        phone.setText(formatPhoneNumber());
    }

    private String stripNewlines(String s) {
        String strippedString = s.replace("\n", "");
        if (!TextUtils.isEmpty(strippedString) && strippedString.startsWith("\n")) {
            stripNewlines(strippedString);
        }
        return strippedString;
    }

    public void onEventMainThread(AvatarUpdateEvent event) {
        // The avatar is redrawn only for enabled updates.
        if (event.isEnabled()) {
            updateAvatar();
        }
    }

    public void onEventMainThread(ColorChangedEvent event) {
        if (addPhoto.getVisibility() == VISIBLE) {
        }
    }

    public void onEventMainThread(PopUpDialogEvent event) {
        if (event.isCancelable()) {
            getUploadLocation();
        }
    }


    private void updateAvatar() {
        String avatarUrl = model.getSmallProfileUrl();
        // A non-empty URL shows the loaded image and hides the add-photo text. Otherwise the text
        // is shown on the user's avatar background and the icon is hidden, so exactly one of the
        // two is visible.
        if (avatarUrl != null && !TextUtils.isEmpty(avatarUrl)) {

            // 72 dp is converted to pixels and truncated to an int, then used for both sides of
            // the square.
            int userIconSize = (int) DeviceUtils.getInstance(context).dpToPx(72);

            addPhoto.setVisibility(GONE);
            userIcon.setVisibility(VISIBLE);

            // noFade skips the fade-in, and resize plus centerCrop fill the square without
            // stretching; AvatarTransform is applied to that result.
            Picasso.with(context)
                    .load(avatarUrl)
                    .noFade()
                    .resize(userIconSize, userIconSize)
                    .centerCrop()
                    .transform(new AvatarTransform(avatarUrl))
                    .into(userIcon);

        } else {
            addPhoto.setBackground(Color.ofUser().getAvatarBg());
            addPhoto.setVisibility(VISIBLE);
            userIcon.setVisibility(GONE);
        }
    }

    /**
     * The region falls back from the model's country code to the SIM ISO, then the network ISO,
     * uppercased for libphonenumber, and finally 'US'. Only the national number is returned, so
     * '+1 650 253 0000' gives '6502530000'. A parse failure gives an empty string.
     */
    private String formatPhoneNumber() {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtilHolder.getPhoneNumberUtil();
        try {
            String rawPhoneNumber = model.getPhone();
            String countryCode = model.getPhoneCountryCode();

            if (TextUtils.isEmpty(countryCode)) {
                countryCode = this.telephonyManager.getSimCountryIso();

                if (TextUtils.isEmpty(countryCode))
                    countryCode = this.telephonyManager.getNetworkCountryIso();

                if (!TextUtils.isEmpty(countryCode))
                    countryCode = countryCode.toUpperCase();

            }

            PhoneNumber phoneNumber = phoneNumberUtil.parse(rawPhoneNumber, TextUtils.isEmpty(countryCode) ? "US" : countryCode);

            if (phoneNumber.getCountryCode() > 0) {
                phoneNumber = phoneNumberUtil.parse(rawPhoneNumber, TextUtils.isEmpty(countryCode) ? "US" : countryCode);
                phoneNumber.setCountryCodeSource(PhoneNumber.CountryCodeSource.FROM_NUMBER_WITH_IDD);
            }

            return String.valueOf(phoneNumber.getNationalNumber());
        } catch (NumberParseException ignored) {
        } finally {
            // Runs after both the normal return and a caught parse failure, so the holder is reset
            // on every call.
            PhoneNumberUtilHolder.reset();
        }

        return "";

    }

    @OnClick(R.id.user_change_pwd_text)
    void changePassword() {
        // 17 is the change password screen
        Screen screen = new Screen(17, 0L);
        // Opening the screen is left to whichever subscriber handles AttachScreenEvent.
        eventBus.post(new AttachScreenEvent(screen));
    }

    @OnClick({R.id.user_icon, R.id.add_photo, R.id.avatar_container})
    void uploadAvatar() {
        // Shared by the icon, the add-photo text and the avatar container; it posts only the
        // user's id, leaving the choice of action to the event's receiver.
        eventBus.post(new ShowChangeAvatarOptionsEvent(model.getUserId()));
    }

    /**
     * Needs the bound views and, through formatPhoneNumber, a telephonyManager already set by
     * getShotMode.
     */
    @Override
    final void updateViews() {
        updateAvatar();
        firstName.setText(model.getFirstName());
        lastName.setText(model.getLastName());
        username.setText(model.getUsername());
        username.addTextChangedListener(new UsernameLengthWatcher(this));
        userBio.setText(model.getBio());
        email.setText(model.getEmail());
        phone.setText(formatPhoneNumber());
        String[] genderItems = Gender.getNames(getResources());
        Typeface typeFace = fontManager.regularTypeface;
        Spannable[] spannable = new Spannable[genderItems.length];

        // Each gender name is styled with the regular typeface, so the spinner matches the other
        // fields.
        for (int i=0 ; i< genderItems.length ; i++) {
            spannable[i] = AppFonts.withTypeface(genderItems[i], typeFace);
        }
        ArrayAdapter<CharSequence> genderAdapter = new ArrayAdapter<>(context, R.layout.i_gender, spannable);
        gender.setAdapter(genderAdapter);
        // The selection uses the Gender constant's ordinal as the list position, so getNames must
        // list names in enum order.
        gender.setSelection(Gender.byApiCode(model.getGender()).ordinal());
        // The listener gets the plain names, not the styled copies shown in the spinner.
        gender.setOnItemSelectedListener(new GenderSpinnerListener(this, genderItems));
        phone.setOnClickListener(new EditProfileSubmitListener(this));
    }

    @Override
    public final void getTwitterOn() {

    }

    @Override
    public final void getInstagramOn() {

    }

}

/*
 * Builds the settings screen through BaseView hook overrides. It inflates f_settings_layout, gives
 * the bound text views the shared typeface, fills the version label and a footer with two tappable
 * links, and sets the action bar title and back arrow. Tapping a row posts an AttachScreenEvent on
 * an EventBus, carrying a Screen with a numeric type, while rating and issue reporting start
 * outside activities. A LanguageSettingsPresenter attached in getLastUsedFilter reports back
 * through onSettingsLoaded, and a matching LogoutAPIEvent that arrives on a background thread is
 * passed on to mainHandler.
 */
package com.melrodex.shots.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.OnClick;

import com.melrodex.shots.AppHelpEmailBuilder;
import com.melrodex.shots.HelpEmailBuilder;
import com.melrodex.shots.Screen;
import com.melrodex.shots.api.SessionTracker;
import com.melrodex.shots.apiEvent.LogoutAPIEvent;
import com.melrodex.shots.common.utils.SpannableLinkBuilder;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.presenters.LanguageSettingsListener;
import com.melrodex.shots.presenters.LanguageSettingsPresenter;
import com.melrodex.shots.settings.LanguageState;
import com.shots.android.R;

import de.greenrobot.event.EventBus;

public class SettingsView extends BaseView implements LanguageSettingsListener {
    @Bind(R.id.edit_profile) TextView editProfile;

    @Bind(R.id.account_type_container) RelativeLayout accountTypeContainer;

    @Bind(R.id.account_type) TextView accountType;

    @Bind(R.id.privacy_status) TextView privacyStatus;

    @Bind(R.id.social_connections) TextView socialConnections;

    @Bind(R.id.langauge_option) TextView languageOpt;

    @Bind(R.id.current_language_status) TextView languageStatus;

    @Bind(R.id.rate_shots) TextView rateShots;

    @Bind(R.id.report_an_issue) TextView reportIssue;

    @Bind(R.id.log_out) TextView logout;

    @Bind(R.id.version_number) TextView versionNumber;

    @Bind(R.id.bottom_text) TextView bottomText;

    @BindString(R.string.on) String on;

    @BindString(R.string.off) String off;

    @BindString(R.string.filter_only) String filterOnly;

    @BindString(R.string.terms_of_use_comment) String termsOfUseText;

    @BindString(R.string.privacy_policy_comment) String privacyText;

    @BindString(R.string.are_you_sure) String areYouSure;

    @BindString(R.string.log_out) String logOutString;

    @BindString(R.string.cancel) String dialogCancel;

    @BindString(R.string.term_of_use_link) String termOfUseLink;

    @BindString(R.string.privacy_policy_link) String privacyPolicyLink;

    @BindString(R.string.app_name) String shots;

    /**
     * Both static helpers read the bound fields, so calling them before bind or after unbind
     * throws a NullPointerException.
     */
    static void setLanguageStatus(SettingsView view, int textRes) {
        view.languageStatus.setText(textRes);
    }

    static void setPrivacyStatus(SettingsView view, boolean isPrivate) {
        // true shows the private_string resource and false shows public_string.
        int textRes = isPrivate ? R.string.private_string : R.string.public_string;
        view.privacyStatus.setText(textRes);
    }

    public SettingsView(Context context) {
        super(context);
    }

    @Override
    protected final void getFollowUsOnInstagram() {
        // Inflating with this view as the root adds the layout's children to it, which is what
        // lets the binder find ids like edit_profile inside it.
        LayoutInflater.from(context).inflate(R.layout.f_settings_layout, this);
    }

    @Override
    public final void getInstagramOn() {

    }

    @Override
    protected final void getMorePeopleWarning() {
        // bottomText is left out, so the footer keeps whatever typeface the layout gives it.
        editProfile.setTypeface(fontManager.typeface);
        accountType.setTypeface(fontManager.typeface);
        privacyStatus.setTypeface(fontManager.typeface);
        socialConnections.setTypeface(fontManager.typeface);
        languageOpt.setTypeface(fontManager.typeface);
        languageStatus.setTypeface(fontManager.typeface);
        rateShots.setTypeface(fontManager.typeface);
        reportIssue.setTypeface(fontManager.typeface);
        logout.setTypeface(fontManager.typeface);
        versionNumber.setTypeface(fontManager.typeface);
    }

    @Override
    public final void getTwitterOn() {

    }

    @Override
    protected final void getShotMode() {
        // The last two values are fixed literals, not read from the package; if app_name resolved
        // to "X", the label would read "X v6.0 (930)".
        versionNumber.setText(String.format("%s v%s (%s)", shots, "6.0", "930"));

        final String term = getResources().getString(R.string.terms);
        final String privacy = getResources().getString(R.string.privacy_policy_comment);

        // settings_bottom_template gets the terms text first and the privacy text second, so its
        // placeholders must expect them in that order.
        final String bottomString = String.format(getContext().getString(R.string.settings_bottom_template), term, privacy);

        final SpannableString spannableString = new SpannableString(bottomString);

        // Each addLink is given the visible text, a link string resource and a runnable holding
        // this view. bottomText is set only after both links are added to the same SpannableString
        // that was passed to the builder.
        final SpannableLinkBuilder builder = new SpannableLinkBuilder(context, spannableString, bottomString, R.color.settings_link);
        builder.addLink(term, R.string.term_of_use_link, new SettingsViewRefresher(this))
                .addLink(privacy, R.string.privacy_policy_link, new SettingsRefreshRunnable(this));

        bottomText.setText(spannableString);
    }

    @Override
    protected final void getBackgroundTime() {
        // The base setup runs first, so the title, visibility and back-arrow listener set after it
        // replace any that the base may set.
        super.getBackgroundTime();

        abTitleView.setVisibility(VISIBLE);
        abTitleView.setText(R.string.settings);
        abBackArrowNavigation.setVisibility(VISIBLE);

        abBackArrowNavigation.setOnClickListener(new SettingsViewClickListener(this));
    }

    @Override
    protected final void getLastUsedFilter() {
        // The presenter is kept in the inherited loadingIndicator field and attached with this
        // view as its LanguageSettingsListener, so its result comes back through onSettingsLoaded.
        loadingIndicator = new LanguageSettingsPresenter(context);
        loadingIndicator.attachView(SettingsView.this);
    }

    @OnClick(R.id.edit_profile)
    protected void editProfileClicked() {
        Screen screen = new Screen(16, 0L);
        eventBus.post(new AttachScreenEvent(screen));
    }

    @OnClick({R.id.account_type_container, R.id.privacy_status, R.id.account_type})
    void onAccountType() {
        // Any of the three ids in the annotation opens the same screen type.
        Screen screen = new Screen(19, 0L);
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }

    @OnClick(R.id.social_connections)
    void onSocialConnections() {
        Screen screen = new Screen(20, 0L);
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }

    @OnClick({R.id.langauge_option, R.id.current_language_status, R.id.language_container})
    void onLanguage() {
        Screen screen = new Screen(21, 0L);
        EventBus.getDefault().post(new AttachScreenEvent(screen));
    }

    @OnClick(R.id.rate_shots)
    void onRateShots() {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String countryCodeSim = tm.getSimCountryIso();
        final String countryCodeNetwork = tm.getNetworkCountryIso();

        if (!(countryCodeSim.equalsIgnoreCase("CN") || countryCodeNetwork.equalsIgnoreCase("CN"))) {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // If no installed app handles the market URI, the exception is swallowed and the tap
            // does nothing.
            try {
                context.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // do nothing
            }
        }
    }

    @OnClick(R.id.report_an_issue)
    void onReportIssue() {
        final HelpEmailBuilder helpEmailBuilder = AppHelpEmailBuilder.getInstance(context);

        context.startActivity(helpEmailBuilder.createHelpEmailIntent());
    }

    final void openTermsOfUse() {
        // Terms and privacy both open screen type 22 and differ only in the label and subtitle,
        // which carry the bound display text and link string.
        Screen screen = new Screen(22, 0L);
        screen.label = termsOfUseText;
        screen.subtitle = termOfUseLink;
        eventBus.post(new AttachScreenEvent(screen));
    }

    final void openPrivacyPolicy() {
        Screen screen = new Screen(22, 0L);
        screen.label = privacyText;
        screen.subtitle = privacyPolicyLink;
        eventBus.post(new AttachScreenEvent(screen));
    }

    @OnClick(R.id.log_out_container)
    void onLogout() {
        // The cancel button has a null listener, so it only closes the dialog, while the logout
        // button hands off to LogOutConfirmListener. Back press and outside touch are both enabled
        // as ways to cancel, on the dialog that show() returns.
        new AlertDialog.Builder(context).setMessage(fontManager.styledText(areYouSure))
                .setNegativeButton(fontManager.styledText(dialogCancel), null)
                .setPositiveButton(fontManager.styledText(logOutString), new LogOutConfirmListener(this))
                .setCancelable(true)
                .show().setCanceledOnTouchOutside(true);
    }

    public void onEventAsync(LogoutAPIEvent event) {
        // EventBus delivers onEventAsync on a background thread. So only an event from the
        // SessionTracker source with the session-sent action is handled, and its UI work is posted
        // to mainHandler; other logout events are ignored.
        if (event.getSource().equals(SessionTracker.CLASS_NAME) && event.getAction().equals("com.melrodex.shots.api.SessionService.ACTION_SESSION_SENDED")) {
            mainHandler.post(new BaseViewUpdater(this));
        }
    }

    /**
     * runOnUiThread makes the update run on the UI thread whatever thread the presenter calls
     * from; the cast requires context to be an Activity.
     */
    @Override
    public final void onSettingsLoaded(LanguageState languageState) {
        ((Activity) context).runOnUiThread(new SettingsApplyRunnable(this, languageState));
    }
}

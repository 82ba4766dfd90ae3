/*
 * Connects a SettingsView to its inflated layout. bind lets the parent binder run first. It then
 * looks up each required view by id, stores it in the matching field and attaches a click listener
 * built from this binder and the target view. Last, it copies a set of string resources into the
 * view's String fields. unbind, again after the parent, clears only the view fields; the string
 * fields keep their values. bind must run after the layout holding these ids has been inflated
 * into source, because every lookup here is required.
 */
package com.melrodex.shots.views;

import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.shots.android.R;

public class SettingsView$$ViewBinder<T extends SettingsView> extends BaseView$$ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T settingsview, Object source)
    {
        // The parent binder runs before any lookup below, so the fields inherited from BaseView
        // are handled before this class's own.
        super.bind(finder, settingsview, source);
        // findRequiredView throws if the id is absent from source, and the description string only
        // names the field and method for that error message. A missing edit_profile view therefore
        // stops binding here, with nothing below assigned.
        View view = (View)finder.findRequiredView(source, R.id.edit_profile, "field 'editProfile' and method 'editProfileClicked'");
        settingsview.editProfile = (TextView)finder.castView(view, R.id.edit_profile, "field 'editProfile'");
        // The View that was cast into the field is the same one that gets the listener, so the
        // field and the click target are one widget.
        view.setOnClickListener(new SettingsEditProfileListener(this, settingsview));
        view = (View)finder.findRequiredView(source, R.id.account_type_container, "field 'accountTypeContainer' and method 'onAccountType'");
        settingsview.accountTypeContainer = (RelativeLayout)finder.castView(view, R.id.account_type_container, "field 'accountTypeContainer'");
        // account_type_container, account_type and privacy_status each get a separate listener
        // object, though all three descriptions name the same onAccountType method.
        view.setOnClickListener(new SettingsAccountTypeListener(this, settingsview));
        view = (View)finder.findRequiredView(source, R.id.account_type, "field 'accountType' and method 'onAccountType'");
        settingsview.accountType = (TextView)finder.castView(view, R.id.account_type, "field 'accountType'");
        view.setOnClickListener(new SettingsAccountTypeLabelListener(this, settingsview));
        view = (View)finder.findRequiredView(source, R.id.privacy_status, "field 'privacyStatus' and method 'onAccountType'");
        settingsview.privacyStatus = (TextView)finder.castView(view, R.id.privacy_status, "field 'privacyStatus'");
        view.setOnClickListener(new SettingsAccountTypeButtonListener(this, settingsview));
        view = (View)finder.findRequiredView(source, R.id.social_connections, "field 'socialConnections' and method 'onSocialConnections'");
        settingsview.socialConnections = (TextView)finder.castView(view, R.id.social_connections, "field 'socialConnections'");
        view.setOnClickListener(new SettingsSocialConnectionsListener(this, settingsview));
        view = (View)finder.findRequiredView(source, R.id.langauge_option, "field 'languageOpt' and method 'onLanguage'");
        settingsview.languageOpt = (TextView)finder.castView(view, R.id.langauge_option, "field 'languageOpt'");
        view.setOnClickListener(new SettingsLanguageListener(this, settingsview));
        view = (View)finder.findRequiredView(source, R.id.current_language_status, "field 'languageStatus' and method 'onLanguage'");
        settingsview.languageStatus = (TextView)finder.castView(view, R.id.current_language_status, "field 'languageStatus'");
        view.setOnClickListener(new SettingsLanguageLabelListener(this, settingsview));
        view = (View)finder.findRequiredView(source, R.id.rate_shots, "field 'rateShots' and method 'onRateShots'");
        settingsview.rateShots = (TextView)finder.castView(view, R.id.rate_shots, "field 'rateShots'");
        view.setOnClickListener(new SettingsRateShotsListener(this, settingsview));
        view = (View)finder.findRequiredView(source, R.id.report_an_issue, "field 'reportIssue' and method 'onReportIssue'");
        settingsview.reportIssue = (TextView)finder.castView(view, R.id.report_an_issue, "field 'reportIssue'");
        view.setOnClickListener(new SettingsReportIssueListener(this, settingsview));
        // log_out is only stored and gets no listener; the logout tap is wired on
        // log_out_container further down.
        view = (View)finder.findRequiredView(source, R.id.log_out, "field 'logout'");
        settingsview.logout = (TextView)finder.castView(view, R.id.log_out, "field 'logout'");
        view = (View)finder.findRequiredView(source, R.id.version_number, "field 'versionNumber'");
        settingsview.versionNumber = (TextView)finder.castView(view, R.id.version_number, "field 'versionNumber'");
        view = (View)finder.findRequiredView(source, R.id.bottom_text, "field 'bottomText'");
        settingsview.bottomText = (TextView)finder.castView(view, R.id.bottom_text, "field 'bottomText'");
        // language_container and log_out_container are looked up only to attach listeners and are
        // kept in no field, so unbind has nothing to clear for them.
        view = (View)finder.findRequiredView(source, R.id.language_container, "method 'onLanguage'");
        view.setOnClickListener(new SettingsLanguageButtonListener(this, settingsview));
        view = (View)finder.findRequiredView(source, R.id.log_out_container, "method 'onLogout'");
        view.setOnClickListener(new SettingsLogoutListener(this, settingsview));
        // The strings are read once, at bind time, from the Resources of source's context; they do
        // not change later unless bind runs again.
        Resources resources = finder.getContext(source).getResources();
        // app_name is stored in the field named shots, which SettingsView puts at the start of its
        // version label.
        settingsview.shots = resources.getString(R.string.app_name);
        settingsview.on = resources.getString(R.string.on);
        settingsview.off = resources.getString(R.string.off);
        settingsview.filterOnly = resources.getString(R.string.filter_only);
        settingsview.termsOfUseText = resources.getString(R.string.terms_of_use_comment);
        settingsview.privacyText = resources.getString(R.string.privacy_policy_comment);
        settingsview.areYouSure = resources.getString(R.string.are_you_sure);
        settingsview.logOutString = resources.getString(R.string.log_out);
        settingsview.dialogCancel = resources.getString(R.string.cancel);
        settingsview.termOfUseLink = resources.getString(R.string.term_of_use_link);
        settingsview.privacyPolicyLink = resources.getString(R.string.privacy_policy_link);
    }

    @Override
    public void unbind(T settingsview)
    {
        super.unbind(settingsview);
        // Only view references are cleared here, so the widgets can be released; reading any of
        // these fields after unbind gives null.
        settingsview.editProfile = null;
        settingsview.accountTypeContainer = null;
        settingsview.accountType = null;
        settingsview.privacyStatus = null;
        settingsview.socialConnections = null;
        settingsview.languageOpt = null;
        settingsview.languageStatus = null;
        settingsview.rateShots = null;
        settingsview.reportIssue = null;
        settingsview.logout = null;
        settingsview.versionNumber = null;
        settingsview.bottomText = null;
    }
}

/*
 * Drives the settings screen: initViews sets up the action bar, and initSettings fills the
 * save-original options, asks the push service for current settings when online, applies fonts and
 * sets the switch and language from stored preferences. initSettings dereferences the view, font
 * and preference fields, so they must be set before it runs. Two save-original preferences, one in
 * appPreferences and one in privacyState, share one option map and one list dialog; the dialog's
 * request key "0" or "1" comes back in a RelationshipEvent, which stores 0, 1 or 2 and refreshes
 * both labels. PushNotificationEvent keeps the switch in line with the repository value, or shows
 * an error toast and can flip the switch back. The remaining actions post OpenScreenEvent or
 * OpenUrlEvent on the event bus.
 */
package com.melrodex.shots.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melrodex.shots.AdManager;
import com.melrodex.shots.BaseFragment;
import com.melrodex.shots.CacheManager;
import com.melrodex.shots.SessionManager;
import com.melrodex.shots.api.PushNotificationService_;
import com.melrodex.shots.api.PushNotificationApi;
import com.melrodex.shots.api.PushNotificationService;
import com.melrodex.shots.api.SessionService;
import com.melrodex.shots.common.utils.Color;
import com.melrodex.shots.common.utils.FontSet;
import com.melrodex.shots.common.utils.NetworkHelper;
import com.melrodex.shots.data.SettingsRepository;
import com.melrodex.shots.data.UserStore;
import com.melrodex.shots.events.ColorChangedEvent;
import com.melrodex.shots.events.OpenScreenEvent;
import com.melrodex.shots.events.OpenUrlEvent;
import com.melrodex.shots.events.RelationshipEvent;
import com.melrodex.shots.responses.PushNotificationEvent;
import com.melrodex.shots.responses.SessionEvent;
import com.melrodex.shots.storage.prefs.PrivacyState;
import com.melrodex.shots.ui.components.ListDialogFragment;
import com.melrodex.shots.ui.components.SwitchCompatCorrection;
import com.melrodex.shots.ui.components.TimelineCache;
import com.melrodex.shots.ui.components.ToastHelper;
import com.melrodex.shots.util.LangUtils;
import com.shots.android.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class SettingsFragment extends BaseFragment {

    /**
     * The RelationshipEvent handler stores these as numbers: OFF as 0, FILTER_ONLY as 1 and ON as
     * 2, and updateSettingLabels reads them back the same way.
     */
    public enum SETTINGS_SAVE_ORIGINAL {
        OFF,
        FILTER_ONLY,
        ON
    }

	public static final String TAG = SettingsFragment.class.getName();
	
    TextView titleLabel;
	
    TextView pushLabel;
    TextView sharingStatusLabel;
    TextView notificationsLabel;
    
    TextView helpLabel;
    TextView rateLabel;
    TextView followLabel;
    TextView versionLabel;
    TextView termsLabel;
    TextView privacyLabel;
    TextView feedbackLabel;
    TextView aboutLabel;
    TextView languageLabel;
    TextView accountLabel;
    TextView sharingValue;
    TextView languageValue;
    TextView accountValue;
    TextView deleteLabel;
    TextView logoutLabel;
    
    SwitchCompatCorrection pushSwitch;

    String termsUrlText;

    String privacyUrlText;

    String feedbackText;

    String aboutText;

    String logoutText;

    String onText;

    String offText;

    String filterOnlyLabel;

    String offLabel;

    FontSet fontSet;

    UserStore userStore;

    CacheManager cacheManager;
    
    LangUtils langUtils;

    SessionManager sessionManager;

    AdManager appPreferences;

    PrivacyState privacyState;

    final TimelineCache timelineCache = new TimelineCache();
    NetworkHelper networkHelper;

    SettingsRepository settingsRepository;

    /**
     * Maps a string resource id to its option; LinkedHashMap keeps the insertion order OFF,
     * FILTER_ONLY, ON for the dialog list. Both dialogs use this same map, and it is empty until
     * initSettings fills it.
     */
    private Map saveOriginalOptions = new LinkedHashMap();
    /**
     * Built once for this fragment and attached to pushSwitch in initSettings.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = new PushSwitchCheckedListener(this);

    @Override
    protected final void initViews() {
        super.initViews();
        this.setActionBarColor(Color.ofUser().getColorFromResources());
        this.actionBarTitle.setVisibility(View.VISIBLE);
        this.actionBarTitle.setText(R.string.settings);
        this.actionBarButton.setVisibility(View.VISIBLE);
        this.actionBarButton.setOnClickListener(new SettingsActionBarClickListener(this));
    }

    final void initSettings() {
        this.networkHelper = NetworkHelper.getInstance(this.i());
        this.saveOriginalOptions.put(R.string.off, SETTINGS_SAVE_ORIGINAL.OFF);
        this.saveOriginalOptions.put(R.string.filter_only, SETTINGS_SAVE_ORIGINAL.FILTER_ONLY);
        this.saveOriginalOptions.put(R.string.on, SETTINGS_SAVE_ORIGINAL.ON);

        // Offline, no fetch is started, so the switch keeps the stored preference; online, the
        // reply comes back as the PushNotificationEvent handled below.
        if(networkHelper.isConnected()){
            PushNotificationApi pushNotificationApi = PushNotificationService_.intent(this.i());
            pushNotificationApi.setAction("getPushNotificationsSettings");
            pushNotificationApi.start();
        }

        titleLabel.setTypeface(fontSet.headerTypeface);

        pushLabel.setTypeface(fontSet.labelTypeface);
        languageLabel.setTypeface(fontSet.labelTypeface);
        accountLabel.setTypeface(fontSet.labelTypeface);
        rateLabel.setTypeface(fontSet.labelTypeface);

        languageValue.setTypeface(fontSet.valueTypeface);
        accountValue.setTypeface(fontSet.headerTypeface);

        helpLabel.setTypeface(fontSet.labelTypeface);
        sharingValue.setTypeface(fontSet.valueTypeface);
        followLabel.setTypeface(fontSet.labelTypeface);
        sharingStatusLabel.setTypeface(fontSet.valueTypeface);
        notificationsLabel.setTypeface(fontSet.headerTypeface);
        versionLabel.setTypeface(fontSet.labelTypeface);
        termsLabel.setTypeface(fontSet.labelTypeface);
        privacyLabel.setTypeface(fontSet.labelTypeface);
        feedbackLabel.setTypeface(fontSet.labelTypeface);
        aboutLabel.setTypeface(fontSet.headerTypeface);
        logoutLabel.setTypeface(fontSet.labelTypeface);
        deleteLabel.setTypeface(fontSet.labelTypeface);

        pushSwitch.setOnCheckedChangeListener(checkedListener);
        // Shows the last stored value at once, before any server reply can change it.
        pushSwitch.setCheckedState(appPreferences.pushNotificationsEnabled().get(), false);
        // getLanguageNames maps the current language to an Integer string resource id, which is
        // unboxed here, so the current language needs an entry in that map.
        languageValue.setText(((Integer) LanguageFragment.getLanguageNames().get(langUtils.getLanguage())).intValue());

        updateSettingLabels();
    }
    
    /**
     * Stored 0 shows offLabel, 1 shows filterOnlyLabel and any other value shows onText; for
     * example, 2 shows onText.
     */
    private void updateSettingLabels() {
    	this.sharingValue.setText(appPreferences.firstSaveOriginal().get() == 0 ? offLabel 
    								: appPreferences.firstSaveOriginal().get() == 1 ? filterOnlyLabel 
    								: onText);
    	
    	this.sharingStatusLabel.setText(privacyState.secondSaveOriginal().get() == 0 ? offLabel 
    								: privacyState.secondSaveOriginal().get() == 1 ? filterOnlyLabel 
    								: onText);
    }

    final void openHelp() {
    	eventBus.d(new OpenScreenEvent(HelpFragment.TAG, TAG));
    }

    final void openFeedback() {
    	eventBus.d(new OpenScreenEvent(FeedbackFragment.TAG, TAG));
    }

    final void openAbout() {
    	eventBus.d(new OpenScreenEvent(AboutFragment.FRAGMENT_TAG, TAG));
    }

    /**
     * Request key "0" makes the chosen option write appPreferences.firstSaveOriginal in the
     * RelationshipEvent handler.
     */
    final void showSaveOriginalDialogForFirst() {
        ListDialogFragment.newInstance(this.saveOriginalOptions, "0", 0).a(this.k(), "ListDialog");
    }

    /**
     * Request key "1" makes the chosen option write privacyState.secondSaveOriginal instead.
     */
    final void showSaveOriginalDialogForSecond() {
        ListDialogFragment.newInstance(this.saveOriginalOptions, "1", 0).a(this.k(), "ListDialog");
    }

    final void rateApp() {
    	// If either the SIM country or the network country is "cn", a web page is opened through
    	// OpenUrlEvent, with the version label's text as its first argument; otherwise the
    	// platform market URI for this package is opened.
    	TelephonyManager mTelephonyMgr = (TelephonyManager)this.i().getSystemService(Context.TELEPHONY_SERVICE);
    	// Country ISO codes are two-letter codes such as "cn"
    	if("cn".equalsIgnoreCase(mTelephonyMgr.getSimCountryIso()) || "cn".equalsIgnoreCase(mTelephonyMgr.getNetworkCountryIso())) {
    		eventBus.d(new OpenUrlEvent(this.versionLabel.getText().toString(),"http://zhushou.360.cn/detail/index/soft_id/1921190?recrefer=SE_D_shots", TAG));
    	} else {
	        Uri uri = Uri.parse("market://details?id=" + this.i().getPackageName());
	        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	
	        // With no app to handle the market URI, the ActivityNotFoundException is only logged
	        // and the user sees nothing.
	        try {
	            this.a(intent);
	        } catch (ActivityNotFoundException e) {
	        	Log.e(TAG, "ACTIVITIY NOT FOUND");
	        }
    	}
    	
    }

    final void openTermsOfService() {
    	eventBus.d(new OpenUrlEvent(this.termsUrlText,"http://terms.company.example", TAG));
    }

    final void openPrivacyPolicy() {
    	eventBus.d(new OpenUrlEvent(this.privacyUrlText, "http://privacy.company.example", TAG));
    }

    /**
     * Reacts only to the SessionService "session sended" action: it first clears the timeline
     * cache and then marks the session inactive.
     */
    public void onEventAsync(SessionEvent event) {
        if (event.getSource().equals(SessionService.NAME)) {
            String s = event.getAction();

            if (s.equals("com.melrodex.shots.api.SessionService.ACTION_SESSION_SENDED")) {
                this.clearSessionState();
                this.sessionManager.setSessionActive(false);
            }
        }

    }

    void clearSessionState() {
        this.timelineCache.clear(this.i());
    }

    /**
     * The request key is parsed as an Integer, so a non-numeric key throws NumberFormatException.
     * Key 0 writes the first preference and key 1 writes the second; any other key writes nothing
     * but still refreshes the labels. Example: FILTER_ONLY with key "1" stores 1 in
     * secondSaveOriginal, and sharingStatusLabel then shows filterOnlyLabel.
     */
    public void onEventMainThread(RelationshipEvent event) {
        Object obj = event.getValue();
        // RelationshipEvent values of any other type are ignored here.
        if (obj instanceof SETTINGS_SAVE_ORIGINAL) {
            SETTINGS_SAVE_ORIGINAL original = (SETTINGS_SAVE_ORIGINAL) obj;
            switch(original) {
                case OFF:
                    if (Integer.valueOf(event.getRequestKey()) == 0) {
                        this.appPreferences.firstSaveOriginal().put(0);
                    } else if (Integer.valueOf(event.getRequestKey()) == 1) {
                        this.privacyState.secondSaveOriginal().put(0);
                    }
                    break;
                case FILTER_ONLY:
                    if (Integer.valueOf(event.getRequestKey()) == 0) {
                        this.appPreferences.firstSaveOriginal().put(1);
                    } else if (Integer.valueOf(event.getRequestKey()) == 1) {
                        this.privacyState.secondSaveOriginal().put(1);
                    }
                    break;
                case ON:
                    if (Integer.valueOf(event.getRequestKey()) == 0) {
                        this.appPreferences.firstSaveOriginal().put(2);
                    } else if (Integer.valueOf(event.getRequestKey()) == 1) {
                        this.privacyState.secondSaveOriginal().put(2);
                    }
                    break;
                default:
                    break;
            }

            updateSettingLabels();
        }
    }

    /**
     * Only events from PushNotificationService are handled. On success, a repository value of 1
     * for the current user means enabled; it is stored and mirrored on the switch. On failure, a
     * network or set-failure toast is shown, and only the set-failure action flips the switch
     * back.
     */
    public void onEventMainThread(PushNotificationEvent event) {
        String s = event.getSource();

        if (s.equals(PushNotificationService.NAME)) {
            if (event.isSuccess()) {
                appPreferences.pushNotificationsEnabled().put(settingsRepository.getPushNotificationSetting(userStore.getCurrentUser().getId()) == 1);
                pushSwitch.setChecked(appPreferences.pushNotificationsEnabled().get());
            } else {
                if (!networkHelper.isConnected()) {
                    ToastHelper.show(R.string.network_error, this.i());
                } else {
                    ToastHelper.show(R.string.push_notifications_fail_to_set, this.i());
                }

                String action = event.getAction();
                if (action.equals("com.melrodex.shots.api.PushNotificationService.PUSH_NOTIFICAITON_SET_FAILURE")) {
                    Log.w(TAG, "INIT NOTIFICATION from receiver  PUSH_NOTIFICAITON_SET_FAILURE");
                    // Undo the toggle after a failed update
                    pushSwitch.setChecked(!pushSwitch.isChecked());
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Only a checked switch is recolored; 127 sets the thumb to about half of the full alpha of
     * 255.
     */
    public void onEventMainThread(ColorChangedEvent event) {
        if (pushSwitch.isChecked()) {
            pushSwitch.getThumbDrawable().setColorFilter(
                    Color.ofUser().getColorFromResources(), PorterDuff.Mode.SRC_IN);
            pushSwitch.getThumbDrawable().setAlpha(127);
            pushSwitch.getTrackDrawable().setColorFilter(
                    Color.ofUser().getColorFromResources(), PorterDuff.Mode.SRC_IN);
            pushSwitch.invalidate();
        }
    }
}

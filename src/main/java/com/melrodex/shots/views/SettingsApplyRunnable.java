/*
 * Runnable that applies a LanguageState to a SettingsView: its position goes to setLanguageStatus
 * and its enabled flag to setPrivacyStatus, in that order.
 */
package com.melrodex.shots.views;

import com.melrodex.shots.settings.LanguageState;

final class SettingsApplyRunnable implements Runnable {

    private SettingsView settingsView;
    private LanguageState settingsState;

    SettingsApplyRunnable(SettingsView settingsView, LanguageState settingsState) {
        this.settingsView = settingsView;
        this.settingsState = settingsState;
    }

    @Override
    public final void run() {
        SettingsView.setLanguageStatus(settingsView, settingsState.position);
        SettingsView.setPrivacyStatus(settingsView, settingsState.enabled);
    }
}

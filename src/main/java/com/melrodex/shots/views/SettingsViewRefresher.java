/*
 * Runnable that calls openTermsOfUse on its SettingsView each time it is run.
 */
package com.melrodex.shots.views;

final class SettingsViewRefresher implements Runnable {

    private SettingsView settingsView;

    SettingsViewRefresher(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void run() {
        settingsView.openTermsOfUse();
    }
}

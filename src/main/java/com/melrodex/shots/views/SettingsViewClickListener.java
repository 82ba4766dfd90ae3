/*
 * Click listener that forwards every click, whatever view received it, to
 * settingsView.getUploadLocation().
 */
package com.melrodex.shots.views;

import android.view.View;

final class SettingsViewClickListener implements View.OnClickListener {

    private SettingsView settingsView;

    SettingsViewClickListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(View view) {
        settingsView.getUploadLocation();
    }
}

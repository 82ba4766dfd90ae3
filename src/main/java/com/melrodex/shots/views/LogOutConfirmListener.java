/*
 * Dialog click handler that begins logging out. It posts the helper's show call to the view's
 * mainHandler, then starts SessionService with the sendSessionBeforeLogOut action.
 */
package com.melrodex.shots.views;

import android.content.DialogInterface;

import com.melrodex.shots.api.SessionServiceBuilder;
import com.melrodex.shots.api.SessionService_;

final class LogOutConfirmListener implements DialogInterface.OnClickListener {

    private SettingsView settingsView;

    LogOutConfirmListener(SettingsView settingsView) {
        this.settingsView = settingsView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final BaseView baseView = this.settingsView;
        // The show call is queued rather than run directly, so it runs from mainHandler after this
        // click returns, while the service start below happens at once.
        baseView.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                baseView.helper.show(baseView.context);
            }
        });
        SessionServiceBuilder intentBuilder = SessionService_.create(settingsView.context);
        intentBuilder.action("sendSessionBeforeLogOut");
        intentBuilder.start();
    }
}

/*
 * Registers the HockeyApp update check and crash reporter against the held activity, with the
 * update check running only when enabled is set. Crash reports get user and log details through
 * HockeyAppListener, which reads accountStore from this helper.
 */
package com.melrodex.shots;

import android.app.Activity;

import com.melrodex.shots.data.CurrentUserRepository;

import org.androidannotations.annotations.EBean;

@EBean
public class HockeyAppHelper {

  Activity activity;

  CurrentUserRepository accountStore;

  protected boolean enabled;

  public final void checkForUpdates(){
    if (!enabled) {
      return;
    }
    net.hockeyapp.android.UpdateManager.register(activity, "YOUR_HOCKEYAPP_APP_ID");
  }

  public final void checkForCrashes() {
    net.hockeyapp.android.CrashManager.register(activity, "YOUR_HOCKEYAPP_APP_ID", new HockeyAppListener(this));
  }

}

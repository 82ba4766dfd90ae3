/*
 * Answers HockeyApp's crash callbacks: upload reports without asking, attach device data, use the
 * logged-in user's name as the user id and use the collected logs as the description.
 */
package com.melrodex.shots;

import com.melrodex.shots.app.LogCollector;
import com.melrodex.shots.model.UserSession;

import net.hockeyapp.android.CrashManagerListener;

final class HockeyAppListener extends CrashManagerListener {
  private HockeyAppHelper owner;

  HockeyAppListener(final HockeyAppHelper owner) {
    this.owner = owner;
  }

  @Override
  public final boolean shouldAutoUploadCrashes() {
    return true;
  }

  @Override
  public final String getUserID() {
    final UserSession cachedUser = this.owner.accountStore.getCachedUser();
    // Null when nobody is logged in, so no user id is sent.
    return cachedUser.isLoggedIn() ? cachedUser.getUsername() : null;
  }

  @Override
  public final String getDescription() {
    return LogCollector.collectLogs();
  }

  @Override
  public final boolean includeDeviceData() {
    return true;
  }
}

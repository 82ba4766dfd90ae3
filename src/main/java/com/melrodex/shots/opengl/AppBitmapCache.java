/*
 * Process-wide BitmapCache, created on the first request. It keeps the application context rather
 * than the one passed in. The androidannotations view notifier is swapped out while the instance
 * is built and put back afterwards.
 */
package com.melrodex.shots.opengl;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppBitmapCache extends BitmapCache
{
private static AppBitmapCache instance;
private Context appContext;

private AppBitmapCache(Context appContext)
{
  this.appContext = appContext;
}

public static AppBitmapCache getInstance(Context appContext) {
  if (instance == null) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
    // The application context outlives activities, so the long-lived cache keeps no activity
    // alive.
    instance = new AppBitmapCache(appContext.getApplicationContext());
    // BitmapCache reads assets through its context field, which must be set before any load.
    instance.context=instance.appContext;
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  return instance;
}
}

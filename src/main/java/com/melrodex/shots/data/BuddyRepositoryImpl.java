/*
 * Lazily creates the single BuddyRepository instance from the application context, then fills its
 * context, daoProvider, contentNotifier and userSession fields from the other singletons. The
 * AndroidAnnotations notifier is swapped out during setup and restored afterwards.
 */
package com.melrodex.shots.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BuddyRepositoryImpl extends BuddyRepository {
  private Context context11;
  private static BuddyRepositoryImpl instance;

  private BuddyRepositoryImpl(Context context) {
    context11 = context;
  }

  public static BuddyRepositoryImpl getInstance(Context context) {
    if (instance == null) {
      OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
      // instance is set before the dependencies are fetched, so a getInstance call made while they
      // are being set up returns this partly filled object.
      instance = new BuddyRepositoryImpl(context.getApplicationContext());
      instance.context = instance.context11;
      FollowRequestRepositoryImpl.create(instance.context11);
      instance.daoProvider = SingletonShotsDbHelper.getInstance(instance.context11);
      instance.contentNotifier = PostRepositoryImpl.getInstance(instance.context11);
      instance.userSession = SingletonCurrentUserRepository.getInstance(instance.context11);
      OnViewChangedNotifier.replaceNotifier(contextHolder);
    }
    return instance;
  }
}

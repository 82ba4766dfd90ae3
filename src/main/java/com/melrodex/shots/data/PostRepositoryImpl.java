/*
 * Lazily creates the single repository for the process. It injects the application context and the
 * collaborators the base class reads, then calls init. init must come last because it reads
 * daoManager to get the post DAO and register for reloads. The view notifier is nulled during
 * wiring and restored afterward.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class PostRepositoryImpl extends PostRepository {
   private Context appContext;

   private static PostRepositoryImpl instance;

   private PostRepositoryImpl(Context context) {
      this.appContext = context;
   }

   public static PostRepositoryImpl getInstance(Context context) {
      if (instance == null) {
         org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
         PostRepositoryImpl copyInstance = new PostRepositoryImpl(context.getApplicationContext());
         instance = copyInstance;
         // context is the base-class field used for broadcasts; appContext is this subclass's copy
         // of the same object.
         instance.context = instance.appContext;
         instance.userSession = ViewCountStoreSingleton.getInstance(instance.appContext);
         instance.postMeta = PostCacheProvider.getInstance(instance.appContext);
         instance.daoManager = SingletonShotsDbHelper.getInstance(instance.appContext);
         instance.userCache = SingletonCurrentUserRepository.getInstance(instance.appContext);
         instance.init();
         org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
      }
      return instance;
   }
}

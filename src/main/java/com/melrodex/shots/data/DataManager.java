/*
 * Lazily builds one process-wide DataManager on the application context, sets its database helper
 * and runs init. Later calls get the same object back. The view notifier is swapped to null only
 * around that first construction.
 */
package com.melrodex.shots.data;

import android.content.Context;

public final class DataManager extends AdCache {
   private static DataManager instance;
   private Context context;

   private DataManager(Context context) {
      this.context = context;
   }

   public static DataManager getInstance(Context context) {
      if (instance == null) {
         org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
         DataManager copyInstance = new DataManager(context.getApplicationContext());
         instance = copyInstance;
         // The instance is published before daoProvider is set and init runs.
         instance.daoProvider = SingletonShotsDbHelper.getInstance(instance.context);
         instance.init();
         org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
      }
      return instance;
   }
}

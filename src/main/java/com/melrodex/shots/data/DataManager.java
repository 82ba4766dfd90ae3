package com.melrodex.shots.data;

import android.content.Context;

public final class DataManager extends AdCache {
   private static DataManager instance;
   private Context context;

   private DataManager(Context context) {
      this.context = context;
   }

   /**
    * Created once, on first use, and always with the application context. The value returned by
    * a(null) is put back after init, including the case where init runs.
    */
   public static DataManager getInstance(Context context) {
      if (instance == null) {
         org.androidannotations.a.c.c previousNotifier = org.androidannotations.a.c.c.a((org.androidannotations.a.c.c) null);
         DataManager copyInstance = new DataManager(context.getApplicationContext());
         instance = copyInstance;
         instance.daoProvider = SingletonShotsDbHelper.getInstance(instance.context);
         instance.init();
         org.androidannotations.a.c.c.a(previousNotifier);
      }
      return instance;
   }
}

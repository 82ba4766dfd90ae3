/*
 * Lazily builds the single instance with the application context and the shared ShotsDbHelper as
 * session, then calls init. init runs only after both fields are set, and only when the instance
 * is first created.
 */
package com.melrodex.shots.data;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DataHelper extends BadgeStore {
  private Context context10;
  private static DataHelper instance;

  private DataHelper(Context context) {
    context10 = context;
  }

  public static DataHelper getInstance(Context context) {
    if (instance == null) {
      OnViewChangedNotifier contextHolder = OnViewChangedNotifier.replaceNotifier(null);
      instance = new DataHelper(context.getApplicationContext());
      instance.context = instance.context10;
      instance.session = SingletonShotsDbHelper.getInstance(instance.context10);
      instance.init();
      OnViewChangedNotifier.replaceNotifier(contextHolder);
    }
    return instance;
  }
}

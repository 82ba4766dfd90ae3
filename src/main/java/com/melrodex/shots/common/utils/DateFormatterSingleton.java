/*
 * Builds one shared DateFormatter on first use and fills in the collaborators DateFormatter reads:
 * langUtils, settings, and three calendars created in langUtils' locale. Only the first caller's
 * context matters, and its application context is the one kept. The OnViewChangedNotifier is
 * swapped for null during setup and put back once setup is done.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;

import com.melrodex.shots.AppPreferences;
import com.melrodex.shots.data.AdSchedulePreferencesProvider;
import com.melrodex.shots.util.SharedLangUtils;

import java.util.Calendar;
import java.util.Locale;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DateFormatterSingleton extends DateFormatter {

  private static DateFormatterSingleton instance;
  private Context appContext;

  private DateFormatterSingleton(Context context) {
    super(context);
    this.appContext = context;
  }

  public static DateFormatterSingleton getInstance(Context context) {
    if (instance == null) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier) null);
      instance = new DateFormatterSingleton(context.getApplicationContext());
      new AppPreferences(instance.appContext);
      instance.langUtils = SharedLangUtils.getInstance(instance.appContext);
      instance.settings = AdSchedulePreferencesProvider.getInstance(instance.appContext);
      Locale locale = instance.langUtils.getLocale();
      // The calendars take the locale as it is at first creation, and later calls never rebuild
      // them.
      instance.nowCalendar = Calendar.getInstance(locale);
      instance.targetCalendar = Calendar.getInstance(locale);
      instance.otherCalendar = Calendar.getInstance(locale);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance;
  }

}

/*
 * Keeps one process-wide HelpEmailBuilder whose context, log collector and user repository are
 * filled in by hand on the first getInstance call; later calls ignore their argument and return
 * that object.
 */
package com.melrodex.shots;

import android.content.Context;

import com.melrodex.shots.app.ContextLogCollector;
import com.melrodex.shots.data.SingletonCurrentUserRepository;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppHelpEmailBuilder extends HelpEmailBuilder {

  private Context appContext;
  
  private static AppHelpEmailBuilder instance;

  private AppHelpEmailBuilder(Context context) {
    appContext = context;
  }

  public static AppHelpEmailBuilder getInstance(Context context) {
	  if (instance == null) {
		  // The static notifier is set to null while the fields are filled and restored
		  // afterwards, so it is left as it was before the call.
		  OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier((OnViewChangedNotifier)null);
		  // Only the application context is kept, so the singleton does not hold the Activity or
		  // other context passed in.
		  instance = new AppHelpEmailBuilder(context.getApplicationContext());
		  instance.context = instance.appContext;
		  instance.fileCache = ContextLogCollector.create(instance.appContext);
		  instance.accountStore = SingletonCurrentUserRepository.getInstance(instance.appContext);
		  OnViewChangedNotifier.replaceNotifier(previousNotifier);
	  }
	  return instance;
  }

}

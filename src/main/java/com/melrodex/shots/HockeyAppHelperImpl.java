/*
 * Fills HockeyAppHelper's fields from a Context: enabled from a boolean resource, activity only
 * when the context is itself an Activity, and accountStore from the shared repository.
 */
package com.melrodex.shots;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.melrodex.shots.data.SingletonCurrentUserRepository;
import com.shots.android.R;

public final class HockeyAppHelperImpl extends HockeyAppHelper {
  private Context context;

  private HockeyAppHelperImpl(final Context context) {
    this.context = context;

    this.enabled = this.context.getResources()
            .getBoolean(R.bool.hockeyapp_enable_new_build_notification);

    // For any other Context, activity stays null and only a warning is logged, so both
    // registrations receive a null activity.
    if (this.context instanceof Activity) {
      this.activity = (Activity)this.context;
    } else {
      Log.w("HockeyApp_", "Due to Context class " + this.context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
    }
    this.accountStore = SingletonCurrentUserRepository.getInstance(this.context);
  }

  public static HockeyAppHelperImpl create(final Context context){
    return new HockeyAppHelperImpl(context);
  }
}

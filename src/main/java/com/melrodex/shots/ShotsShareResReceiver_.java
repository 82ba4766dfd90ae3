/*
 * Sets prefsHelper from the receiving context on each broadcast, then hands the intent to
 * ShotsShareResReceiver's own onReceive.
 */
package com.melrodex.shots;

import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.helpers.PrefsHelper;

public final class ShotsShareResReceiver_
  extends ShotsShareResReceiver
{
  private Context context_;
  
  private void initShareHelper()
  {
    this.prefsHelper = PrefsHelper.getInstance(this.context_);
  }
  
  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    this.context_ = paramContext;
    // The helper is assigned before super.onReceive runs, so the superclass handles the broadcast
    // with prefsHelper already set.
    initShareHelper();
    super.onReceive(paramContext, paramIntent);
  }
}

/*
 * Local broadcast receiver that drives the activity's progress dialog from share service
 * broadcasts and shows a short toast for the copy failures. ShotsBaseActivity registers it in
 * onCreate for start, finish and both copy-failure actions.
 */
package com.melrodex.shots;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrodex.shots.ui.components.Toaster;
import com.shots.android.R;

final class ShareStatusReceiver
  extends BroadcastReceiver
{
  ShareStatusReceiver(ShotsBaseActivity shotsBaseActivity)
  {
    this.activity = shotsBaseActivity;
  }
  
  private ShotsBaseActivity activity;
  
  @Override
  @SuppressLint("NewApi")
  public final void onReceive(Context context, Intent intent)
  {
    String intentAction = intent.getAction();
    // Only the start action shows progress; finish and either failure action fall into the else
    // branch and dismiss it.
    if (intentAction.equals("com.melrodex.shots.api.ShareService.SHERE_START")) {
      this.activity.progressHandler.show(this.activity);
    } else {
      this.activity.progressHandler.dismiss(this.activity);
    }
    // The failure toasts come after the dismiss, so the dialog is gone before the message appears.
    if (intentAction.equals("com.melrodex.shots.api.ShareService.COPY_FAILED")) {
      Toaster.showShortToast(R.string.error_copy_url, this.activity.getApplicationContext());
    } else if (intentAction.equals("com.melrodex.shots.api.ShareService.COPY_SMS_FAILED")) {
      Toaster.showShortToast(R.string.check_your_network_connection, this.activity.getApplicationContext());
    }
  }
}

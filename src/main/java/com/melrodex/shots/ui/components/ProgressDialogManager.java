/*
 * Shows at most one non-cancelable progress dialog per manager and removes it again. The Dialog is
 * held in a field between show and dismiss, and each call checks the activity's state so no window
 * is added to or removed from a dead activity.
 */
package com.melrodex.shots.ui.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.melrodex.shots.ShotsActivity;
import com.shots.android.R;

public final class ProgressDialogManager
{
  /**
   * Null when no progress dialog is showing; show creates it and dismiss clears it.
   */
  private Dialog progressDialog;

  public final void show(Context paramContext)
  {
    // A second show while a dialog is up does nothing, as do contexts that are not a ShotsActivity
    // and activities that are finishing or destroyed.
    if ((this.progressDialog == null) && ((paramContext instanceof ShotsActivity)) && (!((ShotsActivity)paramContext).isFinishing()) && (!((ShotsActivity)paramContext).isDestroyed()))
    {
      this.progressDialog = new Dialog(paramContext, R.style.ProgressDialog);
      // 1 is Window.FEATURE_NO_TITLE, requested before setContentView as the window requires.
      this.progressDialog.requestWindowFeature(1);
      this.progressDialog.setContentView(R.layout.l_progress);
      // Not cancelable, so the dialog stays up until dismiss is called.
      this.progressDialog.setCancelable(false);
      this.progressDialog.show();
    }
  }

  public final void dismiss(Context paramContext)
  {
    // Dismisses only when a dialog exists and the context is an Activity that is not both
    // finishing and destroyed; clearing the field afterwards lets a later show create a new
    // dialog.
    if ((this.progressDialog != null) && ((paramContext instanceof Activity)) && ((!((Activity)paramContext).isFinishing()) || (!((ShotsActivity)paramContext).isDestroyed())))
    {
      this.progressDialog.dismiss();
      this.progressDialog = null;
    }
  }
}

/*
 * Cancel-button handler for WarningDialogFragment. It posts a PopUpDialogEvent with the dialog's
 * callFilter and false on the default EventBus, then dismisses, so subscribers can tell which
 * prompt was declined.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

import com.melrodex.shots.events.PopUpDialogEvent;

final class WarningCancelClickListener
  implements View.OnClickListener
{
  private WarningDialogFragment dialog;

  WarningCancelClickListener(WarningDialogFragment paramWarningDialogFragment)
  {
    this.dialog = paramWarningDialogFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The event is posted before dismiss, while the fragment's callFilter is still set.
    de.greenrobot.event.EventBus.getDefault().post(new PopUpDialogEvent(this.dialog.callFilter, false));
    this.dialog.dismiss();
  }
}

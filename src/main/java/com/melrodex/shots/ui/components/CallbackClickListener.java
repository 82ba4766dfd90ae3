/*
 * Click handler for a warning dialog's button that dismisses the dialog on each click.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

final class CallbackClickListener
  implements View.OnClickListener
{
  private WarningDialog actionView;

  CallbackClickListener(WarningDialog paramWarningDialog)
  {
    this.actionView = paramWarningDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.actionView.listener != null)
    {
      WarningDialogListener localListener = this.actionView.listener;
    }
    // Dismissal happens whether or not a listener is set.
    this.actionView.dismiss();
  }
}

/*
 * Closes the owning confirm dialog when its cancel button is tapped; unlike the OK listener, it
 * never runs the dialog's Task.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

final class ConfirmCancelClickListener
  implements View.OnClickListener
{
  private ConfirmDialogFragment dialog;

  ConfirmCancelClickListener(ConfirmDialogFragment paramConfirmDialogFragment)
  {
    this.dialog = paramConfirmDialogFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}

/*
 * Handles the confirm dialog's OK button: it runs the fragment's Task when one was given and then
 * dismisses, so the task runs before the dialog closes.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

final class ConfirmOkClickListener
  implements View.OnClickListener
{
  private ConfirmDialogFragment dialog;

  ConfirmOkClickListener(ConfirmDialogFragment paramConfirmDialogFragment)
  {
    this.dialog = paramConfirmDialogFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.dialog.callback != null)
      this.dialog.callback.execute();
    this.dialog.dismiss();
  }
}

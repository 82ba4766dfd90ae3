/*
 * OK-button handler for WarningDialogFragment. In order, it may finish the host activity, clears
 * the more-people warning preference when that message was shown, posts a PopUpDialogEvent with
 * the callFilter and true, and dismisses.
 */
package com.melrodex.shots.ui.components;

import android.view.View;

import com.melrodex.shots.events.PopUpDialogEvent;
import com.shots.android.R;

final class WarningOkClickListener
  implements View.OnClickListener
{
  private WarningDialogFragment dialog;

  WarningOkClickListener(WarningDialogFragment paramWarningDialogFragment)
  {
    this.dialog = paramWarningDialogFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Reads the static flag from the latest newInstance; the null check covers a fragment already
    // detached from its activity.
    if ((WarningDialogFragment.finishActivity) && (this.dialog.getActivity() != null))
      this.dialog.getActivity().finish();
    // Mirrors onCreateDialog, which set the flag to true for the same message, so confirming
    // resets it.
    if (this.dialog.message.equals(this.dialog.getResources().getString(R.string.unable_to_follow_more_people)))
      this.dialog.followController.getMorePeopleWarning().put(false);
    // The call filter tags the event so subscribers can match the answer to the prompt that asked
    // it.
    de.greenrobot.event.EventBus.getDefault().post(new PopUpDialogEvent(this.dialog.callFilter, true));
    this.dialog.dismiss();
  }
}

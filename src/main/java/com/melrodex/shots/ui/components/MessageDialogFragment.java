/*
 * Builds an AlertDialog from protected fields that a subclass fills before the dialog is created.
 * Each text is passed through AppFonts.applyFont, and both buttons report to one
 * MarketLinkClickListener, which tells them apart by the button argument.
 */
package com.melrodex.shots.ui.components;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.melrodex.shots.common.utils.AppFonts;

public class MessageDialogFragment extends android.support.v4.app.DialogFragment
{
  /**
   * A single listener serves both buttons; only the positive one causes any action.
   */
  private final DialogInterface.OnClickListener clickListener = new MarketLinkClickListener(this);
  /**
   * Must be set by a subclass before onCreateDialog whenever any text field is non-null.
   */
  protected AppFonts fonts;
  protected String packageName;
  protected CharSequence title;
  protected CharSequence message;
  protected CharSequence positiveText;
  protected CharSequence negativeText;

  static
  {
    MessageDialogFragment.class.getSimpleName();
  }

  @Override
  public final Dialog onCreateDialog(android.os.Bundle savedInstanceState)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(getActivity());
    // Null fields are skipped, so a dialog built without negativeText shows only a positive
    // button.
    if (this.title != null)
      localBuilder.setTitle(this.fonts.applyFont(this.title.toString()));
    if (this.message != null)
      localBuilder.setMessage(this.fonts.applyFont(this.message.toString()));
    if (this.positiveText != null)
      localBuilder.setPositiveButton(this.fonts.applyFont(this.positiveText.toString()), this.clickListener);
    if (this.negativeText != null)
      localBuilder.setNegativeButton(this.fonts.applyFont(this.negativeText.toString()), this.clickListener);
    return localBuilder.create();
  }
}

/*
 * Keeps a SingleLineEditText to one line: after every edit it removes each newline, including
 * pasted ones, and moves the cursor to the end.
 */
package com.melrodex.shots.ui.components;

import android.text.Editable;

final class SingleLineTextWatcher extends BaseTextWatcher
{
  private SingleLineEditText editText;

  SingleLineTextWatcher(SingleLineEditText paramSingleLineEditText)
  {
    this.editText = paramSingleLineEditText;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    if (paramEditable.toString().contains("\n"))
    {
      String str = paramEditable.toString().replaceAll("\n", "");
      // setText re-enters afterTextChanged, but the new text has no newline, so the second pass
      // stops at the contains check.
      if (!paramEditable.toString().equals(str))
      {
        this.editText.setText(str);
        // Setting the text resets the selection, so the cursor is moved back to the end.
        this.editText.setSelection(str.length());
      }
    }
  }
}

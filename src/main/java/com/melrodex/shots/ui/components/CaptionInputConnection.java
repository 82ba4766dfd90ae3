/*
 * Wraps the caption view's input connection. It refuses keyboard edits while the view ignores
 * changes and refuses DEL presses while the prefix is locked. While a prefix exists,
 * surrounding-text deletions are resent as DEL key events so that these checks apply to them too.
 */
package com.melrodex.shots.ui.components;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

final class CaptionInputConnection extends InputConnectionWrapper
{
  private CaptionCompletedTextView captionView;

  public CaptionInputConnection(CaptionCompletedTextView paramCaptionCompletedTextView, InputConnection paramInputConnection, boolean paramBoolean)
  {
    // The wrapper is created mutable whatever flag is passed in.
    super(paramInputConnection, true);
    this.captionView = paramCaptionCompletedTextView;
  }

  @Override
  public final boolean commitText(CharSequence paramCharSequence, int paramInt)
  {
    // Returning false refuses the committed text.
    if (this.captionView.ignoreChanges)
      return false;
    return super.commitText(paramCharSequence, paramInt);
  }

  @Override
  public final boolean deleteSurroundingText(int paramInt1, int paramInt2)
  {
    // While a prefix is present, deletion is sent as DEL key events so sendKeyEvent can filter it
    if ((this.captionView.getPrefix().length() > 0) || (this.captionView.prefixEnd != 0))
    {
      // True only if both the down and the up event pass; the requested counts are not used on
      // this path.
      return (sendKeyEvent(new KeyEvent(0, 67))) && (sendKeyEvent(new KeyEvent(1, 67)));
    }
    return super.deleteSurroundingText(paramInt1, paramInt2);
  }

  @Override
  public final boolean sendKeyEvent(KeyEvent paramKeyEvent)
  {
    // Every event is refused while changes are ignored; while the prefix is locked, only the DEL
    // key-down is refused.
    if (((paramKeyEvent.getAction() == 0) && (paramKeyEvent.getKeyCode() == 67) && ((this.captionView.ignoreChanges) || (this.captionView.prefixLocked))) || (this.captionView.ignoreChanges))
      return false;
    return super.sendKeyEvent(paramKeyEvent);
  }
}

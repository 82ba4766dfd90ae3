package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class BackCatchingEditText extends EditText {

  private BooleanCallback backListener;

  public BackCatchingEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Hands the back key release to the back listener, if one is set, before the IME sees it.
   */
  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (backListener != null && keyCode == KeyEvent.KEYCODE_BACK
        && event.getAction() == KeyEvent.ACTION_UP && backListener.execute()) {
      // The listener is consulted only when the back key is released; anything it does not
      // consume is passed on to super.
      return true;
    }
    return super.onKeyPreIme(keyCode, event);
  }

  public final void setBackListener(BooleanCallback listener) {
    this.backListener = listener;
  }
}

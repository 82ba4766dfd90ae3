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
   * Hands key events to the back listener, if one is set, before the IME sees them.
   */
  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (backListener != null) {
      // The listener's result is returned for every key and every action, and super is never
      // called while a listener is set.
      return backListener.execute();
    }
    return super.onKeyPreIme(keyCode, event);
  }

  public final void setBackListener(BooleanCallback listener) {
    this.backListener = listener;
  }
}

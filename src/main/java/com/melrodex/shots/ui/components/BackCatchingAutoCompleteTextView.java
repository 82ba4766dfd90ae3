/*
 * Autocomplete field that lets a BooleanCallback intercept the back key before the input method
 * handles it. It also leaves the typed text unchanged when a suggestion is chosen.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;

public class BackCatchingAutoCompleteTextView extends AutoCompleteTextView {

  private BooleanCallback backListener;
  private boolean filtering;

  public BackCatchingAutoCompleteTextView(Context context) {
    super(context);
  }

  public BackCatchingAutoCompleteTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && backListener != null) {
      // The listener runs when the back key is released. If it returns true the event is consumed,
      // and super is consulted only when it returns false.
      return backListener.execute() || super.onKeyPreIme(keyCode, event);
    }
    return super.onKeyPreIme(keyCode, event);
  }

  @Override
  public void dismissDropDown() {
    super.dismissDropDown();
  }

  // Keeps the typed text when a suggestion is picked.
  @Override
  protected void replaceText(CharSequence text) {}

  @Override
  public void onFilterComplete(int count) {
    // filtering is true only while the superclass handles the end of filtering.
    filtering = true;
    super.onFilterComplete(count);
    filtering = false;
  }

  public final void setBackListener(BooleanCallback listener) {
    backListener = listener;
  }
}

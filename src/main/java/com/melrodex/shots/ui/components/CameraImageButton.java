/*
 * Image button with touch feedback that drops to 30% opacity when disabled and returns to full
 * opacity when enabled.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class CameraImageButton extends ImageButton {

  public CameraImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    TouchFeedbackHelper.applyTouchFeedback(this);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    setAlpha(enabled ? 1.0f : 0.30f);
  }
}

/*
 * Text view that keeps an AutofitHelper in step with its size and line settings, so the helper can
 * shrink the text to fit. Each override applies the setting to the TextView first and then
 * forwards it to the helper. The min and max size setters go straight to the helper.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import me.grantland.widget.AutofitHelper;

/**
 * TextView that passes size and line-count changes on to an AutofitHelper, which fits the text.
 */
public class AutoFitTextView extends TextView implements AutofitHelper.OnTextSizeChangeListener {

  @SuppressWarnings("unused")
  private static String TAG = AutoFitTextView.class.getSimpleName();

  private AutofitHelper textFitter;

  public AutoFitTextView(Context context) {
    super(context);
    this.initFitter(null, 0);
  }

  public AutoFitTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initFitter(attrs, 0);
  }

  public AutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.initFitter(attrs, defStyle);
  }

  private void initFitter(AttributeSet attrs, int defStyle) {
    // Registers this view for size-change callbacks, although onTextSizeChange has an empty body.
    this.textFitter = AutofitHelper.create(this, attrs, defStyle).addOnTextSizeChangeListener(this);
  }

  @Override
  public void setTextSize(int unit, float size) {
    super.setTextSize(unit, size);
    // textFitter is still null while the TextView constructor runs, because initFitter only runs
    // after super returns. Any overridden setter reached from that constructor must therefore skip
    // the helper.
    if (this.textFitter != null) {
      this.textFitter.setTextSize(unit, size);
    }
  }

  @Override
  public void setLines(int lines) {
    super.setLines(lines);
    if (this.textFitter != null) {
      // A fixed line count is passed on as the helper's maximum line count.
      this.textFitter.setMaxLines(lines);
    }
  }

  @Override
  public void setMaxLines(int maxLines) {
    super.setMaxLines(maxLines);
    if (this.textFitter != null) {
      this.textFitter.setMaxLines(maxLines);
    }
  }

  @Override
  public void onTextSizeChange(float textSize, float oldTextSize) {
  }

  public final void setMaxTextSize(int i, float f) {
    textFitter.setMaxTextSize(i, f);
  }

  public final void setMinTextSize(int i, float minSize) {
    textFitter.setMinTextSize(i, minSize);
  }
}

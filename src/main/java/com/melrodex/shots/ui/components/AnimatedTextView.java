/*
 * Widens the gap between letters by rebuilding the displayed text with a non-breaking space after
 * every character but the last, then narrowing or widening each space with a ScaleXSpan. The
 * unspaced text is kept in a field and returned by getText, while the TextView draws the spaced
 * version. Both setText and setSpacing rebuild it.
 */
package com.melrodex.shots.ui.components;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class AnimatedTextView extends TextView {
  private float spacing = 0;
  private CharSequence text;

  public AnimatedTextView(Context context) {
    super(context);
  }

  public AnimatedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.text = getText();
    applySpacedText();
    invalidate();
  }

  public AnimatedTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public float getSpacing() {
    return this.spacing;
  }

  public void setSpacing(float value) {
    this.spacing = value;
    applySpacedText();
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    this.text = text;
    applySpacedText();
  }

  @Override
  public CharSequence getText() {
    return this.text;
  }

  // Puts a horizontally scaled non-breaking space between characters to set the letter spacing.
  private void applySpacedText() {
    if (this == null || text == null || text.length() == 0) {
      super.setText(text, BufferType.SPANNABLE);
      return;
    }

    StringBuilder builder = new StringBuilder();

    for (int index = 0; index < text.length(); index++) {
      builder.append(text.charAt(index));

      if (index + 1 < text.length()) {
        builder.append("\u00A0");
      }
    }

    SpannableString finalText = new SpannableString(builder.toString());
    // Scale applied to each inserted space: spacing 0 gives 0.1 and spacing 9 gives 1.0, a
    // full-width space.
    float spanValue = (spacing + 1f) / 10f;

    if (builder.toString().length() > 1) {
      // Inserted spaces sit at every odd index. For example "abc" becomes a, space, b, space, c
      // (length 5), and the spans go on indices 1 and 3.
      for (int index = 1; index < builder.toString().length(); index += 2) {
        finalText.setSpan(new ScaleXSpan(spanValue), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    super.setText(finalText, BufferType.SPANNABLE);
  }
}

/*
 * Shortens a laid-out description when it exceeds the photo description line limit and
 * highlighting is on. The new text runs up to the end of the last allowed line, minus room for the
 * suffix, and ends with dots.
 */
package com.melrodex.shots.ui.components;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.shots.android.R;

final class DescriptionTruncateRunnable
  implements Runnable
{
  private CharSequence sequence;
  private TextView.BufferType type;
  private LinkEnabledTextView view;

  DescriptionTruncateRunnable(LinkEnabledTextView paramLinkEnabledTextView, CharSequence paramCharSequence, TextView.BufferType paramBufferType)
  {
    this.view = paramLinkEnabledTextView;
    this.sequence = paramCharSequence;
    this.type = paramBufferType;
  }

  @Override
  public final void run()
  {
    int i = this.view.getResources().getInteger(R.integer.photo_description_max_lines);
    if ((this.view.getLineCount() > i) && (this.view.highlightEnabled))
    {
      // Cut the text at the end of the last allowed line, leaving room for the dots and the optional triangle
      Layout localLayout = this.view.getLayout();
      // Converts the limit into the zero-based index of the last allowed line.
      i--;
      int k = localLayout.getLineVisibleEnd(i);
      String str = this.view.getContext().getString(R.string.dots);
      String str2 = this.view.linkifyEnabled ? this.view.getContext().getString(R.string.triangle) : "";
      int m = str.length();
      // Example: if the last allowed line ends at 120 and the dots take 3 characters and the
      // triangle 1, the cut falls at 116.
      int n = k - (str2.length() + m);
      // Truncation is skipped when the cut would be negative or would lie past the end of the
      // original text.
      if ((n >= 0) && (n <= this.sequence.length()))
      {
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder(this.sequence.subSequence(0, n));
        localSpannableStringBuilder.append(str);
        this.view.setText(localSpannableStringBuilder, this.type);
      }
    }
  }
}

// Stand-in for the emojicon library (not served by any registry): a text view whose emoji are
// drawn in the emoji size.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {
    private int emojiconSize;

    public EmojiconTextView(Context context) {
        super(context);
    }

    /**
     * The layout's emojiconSize attribute is ignored here; the library reads it, defaulting to the
     * text size.
     */
    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the size of emoji in pixels; 0 keeps them at the text size. */
    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (emojiconSize > 0 && text != null) {
            SpannableStringBuilder sized = new SpannableStringBuilder(text);
            EmojiconSpans.apply(sized, emojiconSize);
            text = sized;
        }
        super.setText(text, type);
    }
}

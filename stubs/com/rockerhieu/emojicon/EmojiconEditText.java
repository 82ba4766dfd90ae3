// Stand-in for the emojicon library (not served by any registry): an edit text whose emoji are
// drawn in the emoji size.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {
    private int emojiconSize;

    public EmojiconEditText(Context context) {
        super(context);
    }

    /**
     * The layout's emojiconSize attribute is ignored here; the library reads it, defaulting to the
     * text size.
     */
    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the size of emoji in pixels; 0 keeps them at the text size. */
    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        if (pixels > 0 && getText() != null) {
            EmojiconSpans.apply(getText(), pixels);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (emojiconSize > 0 && getText() != null) {
            EmojiconSpans.apply(getText(), emojiconSize);
        }
    }
}

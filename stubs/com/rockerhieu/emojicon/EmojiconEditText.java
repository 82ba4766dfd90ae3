/*
 * Stand-in for the emojicon library's EmojiconEditText (not served by any registry): an EditText
 * whose emoji are drawn at the emojicon size as the user types.
 */
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EmojiconEditText extends EditText {

    private int emojiconSize;

    public EmojiconEditText(Context context) {
        super(context);
        emojiconSize = (int) getTextSize();
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        emojiconSize = (int) getTextSize();
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        emojiconSize = (int) getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (emojiconSize > 0 && getText() != null) {
            EmojiSizer.apply(getText(), emojiconSize);
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        EmojiSizer.apply(getText(), emojiconSize);
    }
}

// Stand-in for the emojicon library (not served by any registry): sets the emoji of a text in
// their own size. The platform's emoji font draws them, where the library drew its own images.
package com.rockerhieu.emojicon;

import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

final class EmojiconSpans {

    private EmojiconSpans() {
    }

    static void apply(Spannable text, int size) {
        for (AbsoluteSizeSpan span : text.getSpans(0, text.length(), EmojiSize.class)) {
            text.removeSpan(span);
        }
        int i = 0;
        while (i < text.length()) {
            int codePoint = Character.codePointAt(text, i);
            int end = i + Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                text.setSpan(new EmojiSize(size), i, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
    }

    private static boolean isEmoji(int codePoint) {
        return Character.isSupplementaryCodePoint(codePoint)
                || Character.getType(codePoint) == Character.OTHER_SYMBOL;
    }

    /** Marks the spans set here, so that a new size replaces them. */
    static final class EmojiSize extends AbsoluteSizeSpan {
        EmojiSize(int size) {
            super(size);
        }
    }
}

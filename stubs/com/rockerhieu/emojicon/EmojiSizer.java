/*
 * Stand-in for the emojicon library (not served by any registry): the platform draws emoji
 * glyphs itself, so this only sizes them. Sets every emoji code point of the text to the given
 * pixel size.
 */
package com.rockerhieu.emojicon;

import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

final class EmojiSizer {

    private EmojiSizer() {
    }

    static boolean isEmoji(int codePoint) {
        return codePoint >= 0x1F000 || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }

    static void apply(Spannable text, int size) {
        if (size <= 0) {
            return;
        }
        for (AbsoluteSizeSpan span : text.getSpans(0, text.length(), AbsoluteSizeSpan.class)) {
            text.removeSpan(span);
        }
        String s = text.toString();
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            int next = i + Character.charCount(cp);
            if (isEmoji(cp)) {
                text.setSpan(new AbsoluteSizeSpan(size), i, next, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = next;
        }
    }
}

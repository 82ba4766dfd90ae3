/*
 * Lets taps reach ClickableSpans in an emoji-capable TextView. onTouchEvent maps the touch point
 * to a character offset through the layout and, on ACTION_UP, clicks the first span there. For
 * other text, actions or points it returns false and never calls the superclass handler.
 */
package com.melrodex.shots.common.utils;

import android.content.Context;
import android.text.Layout;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.rockerhieu.emojicon.EmojiconTextView;

public class LinkifiedTextView extends EmojiconTextView
{

    public LinkifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text instanceof SpannedString) {
            SpannedString spannable = (SpannedString) text;
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Subtracting padding and adding scroll turns view coordinates into layout
                // coordinates.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();

                x += getScrollX();
                y += getScrollY();

                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);
                // Returning true on ACTION_DOWN keeps the gesture in this view, so the matching
                // ACTION_UP arrives here.
                if (link.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(this);
                    }
                    return true;
                }
            }
        }

        return false;
    }

}

package com.melrodex.shots.ui.components;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Sends taps to the ClickableSpan under the touch point of a TextView. The constructor argument is
 * ignored.
 */
final class LinkTouchListener implements View.OnTouchListener {
    LinkTouchListener(LinkedTextView view) {}

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param v The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // 1. make tv and spannable
        Spannable spannable;
        TextView tv = (TextView) v;
        CharSequence text = tv.getText();
        spannable = Spannable.Factory.getInstance().newSpannable(text);

        // 2.  make clickable
        tv = (TextView) v;
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                        action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, e.g. x 50 with left padding 10 and no scroll gives 40.
            x -= tv.getTotalPaddingLeft();
            y -= tv.getTotalPaddingTop();

            x += tv.getScrollX();
            y += tv.getScrollY();

            Layout layout = tv.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = spannable.getSpans(off, off, ClickableSpan.class);
            // DOWN over a link is consumed so the matching UP arrives here. The click fires only
            // on UP.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP)
                    link[0].onClick(tv);
                return true;
            }
        }

        // 3.  all other events
        return false;
    }
}

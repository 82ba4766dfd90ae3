/*
 * Forwards every touch on the link card to the given GestureDetector. The event counts as consumed
 * only when the detector reports that it handled it.
 */
package com.melrodex.shots.views.holders;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class LinkCardTouchListener implements View.OnTouchListener {

    private GestureDetector detector;

    LinkCardTouchListener(LinkCardViewHolder holder, GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}

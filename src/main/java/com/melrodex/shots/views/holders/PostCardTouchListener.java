/*
 * Forwards each touch on the post card to the given GestureDetector, and consumes the event only
 * when the detector reports it handled.
 */
package com.melrodex.shots.views.holders;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class PostCardTouchListener implements View.OnTouchListener {

    private GestureDetector detector;

    PostCardTouchListener(PostCardViewHolder holder, GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // If the detector's listener returns true from onDown, ACTION_DOWN is consumed here and
        // the view keeps receiving the rest of the gesture.
        return detector.onTouchEvent(event);
    }
}

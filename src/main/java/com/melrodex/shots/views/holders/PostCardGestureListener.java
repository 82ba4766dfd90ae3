/*
 * Maps gestures on a post card to holder actions: a confirmed single tap toggles play and pause on
 * postView, a long press runs processLongClickCommand and a double tap runs processFooterCommand.
 */
package com.melrodex.shots.views.holders;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class PostCardGestureListener extends GestureDetector.SimpleOnGestureListener {

    private PostCardViewHolder holder;

    PostCardGestureListener(PostCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    /**
     * Unlike onSingleTapUp, onSingleTapConfirmed waits out the double-tap timeout, so a double tap
     * never also toggles playback.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        holder.postView.togglePlayPause();

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        holder.processLongClickCommand();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        holder.processFooterCommand();

        return true;
    }
}

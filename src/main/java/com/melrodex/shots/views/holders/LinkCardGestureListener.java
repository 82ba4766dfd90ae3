/*
 * Maps gestures on a link card to holder actions: a confirmed single tap opens the link screen, a
 * long press shows photo options and a double tap shows the reaction panel.
 */
package com.melrodex.shots.views.holders;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class LinkCardGestureListener extends GestureDetector.SimpleOnGestureListener {

    private LinkCardViewHolder holder;

    LinkCardGestureListener(LinkCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets the detector claim the gesture, so its later events
        // still arrive and can be reported as taps, long presses or double taps.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {

        holder.openLinkScreen();

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

        holder.showPhotoOptions();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {

        holder.showReactionPanel();

        return true;
    }
}

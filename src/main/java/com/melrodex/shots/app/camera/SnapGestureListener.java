/*
 * Gesture callbacks for SnapGestureTouchListener. Drags move the pages live through onScrolled. A
 * fling or a release picks the page to land on and animates there with a ValueAnimator. A tap
 * animates back to the current page. Every snap animates a value v = page - offset from the
 * current position to finalPage - 1. SnapUpdateListener turns v back into a page and an offset,
 * and SnapEndListener commits finalPage.
 */
package com.melrodex.shots.app.camera;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

final class SnapGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Half a page width: a slow drag must go beyond this to change page.
     */
    private final float swipeThreshold;

    /**
     * Ten percent of the platform's maximum fling velocity separates a slow swipe from a fast
     * fling.
     */
    private final double flingVelocityThreshold = ViewConfiguration.getMaximumFlingVelocity() * 0.1;

    /**
     * Horizontal drag since touch-down, positive when the finger moves right. The touch listener
     * resets it on ACTION_UP.
     */
    float scrollDistance = 0f;

    private SnapGestureTouchListener owner;

    SnapGestureListener(SnapGestureTouchListener owner) {
        this.owner = owner;
        this.swipeThreshold = owner.pageWidth / 2f;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true lets the detector go on to report scrolls and flings for this gesture.
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        owner.onSingleTap(e);
        
        final int finalPage = owner.currentPage;
        owner.cancelSnap();
        
        // Start position: targetPage 2 at offset 0.25 gives 1.75. Landing on page 2 means
        // animating to 1, a distance of 0.75, which takes 187 ms.
        final float diff = owner.targetPage - owner.pageOffset;
        final float to = finalPage - 1f;
        final float animationDistance = Math.abs(to - diff);
        owner.snapAnimator = ValueAnimator.ofFloat(diff, to);
        owner.snapAnimator.setDuration((long) (250f * animationDistance));
        owner.snapAnimator.setInterpolator(new DecelerateInterpolator());
        owner.snapAnimator.addUpdateListener(new SnapUpdateListener(owner));
        owner.snapAnimator.addListener(new SnapEndListener(owner, finalPage));
        owner.snapAnimator.start();
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceX is the previous x minus the current x, so subtracting it adds the rightward
        // movement.
        scrollDistance = scrollDistance - distanceX;

        final float offset = scrollDistance / owner.pageWidth;
        // With a 1000 px page, dragging right 250 px shows the previous page at offset 0.25, and
        // dragging left 250 px leaves the current page at 0.75.
        if (offset > 0f) {
            owner.onScrolled(owner.currentPage - 1, offset);
        } else {
            owner.onScrolled(owner.currentPage, 1f + offset);
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        final float dx = e2.getX() - e1.getX();
        int finalPage = owner.currentPage;

        /* 
         * Swipe must travel far enough or be fast enough.
         */
        if (Math.abs(dx) > swipeThreshold && Math.abs(velocityX) < flingVelocityThreshold) {
            // A slow swipe beyond half a page moves one page against the drag direction.
            finalPage = (dx > 0) ? owner.currentPage - 1 : owner.currentPage + 1;
        } else if (Math.abs(dx) > 100 && Math.abs(velocityX) > flingVelocityThreshold && Math.signum(dx) == Math.signum(velocityX)) {
            finalPage = (velocityX > 0) ? owner.currentPage - 1 : owner.currentPage + 1;
        }

        owner.cancelSnap();

        final float diff = owner.targetPage - owner.pageOffset;
        final float to = finalPage - 1f;
        final float animationDistance = Math.abs(to - diff);

        owner.snapAnimator = ValueAnimator.ofFloat(diff, to);
        owner.snapAnimator.setDuration((long) (250f * animationDistance));
        owner.snapAnimator.setInterpolator(new DecelerateInterpolator());
        owner.snapAnimator.addUpdateListener(new SnapUpdateListener(owner));
        owner.snapAnimator.addListener(new SnapEndListener(owner, finalPage));
        owner.snapAnimator.start();
        return true;
    }

    /**
     * Used on ACTION_UP when the detector did not consume the event. It goes by the accumulated
     * drag alone and uses the same half-page rule.
     */
    final void snapToNearest() {
        int finalPage = owner.currentPage;

        if (Math.abs(scrollDistance) > swipeThreshold) {
            finalPage = (scrollDistance > 0) ? owner.currentPage - 1 : owner.currentPage + 1;
        }

        owner.cancelSnap();
        
        final float diff = owner.targetPage - owner.pageOffset;
        final float to = finalPage - 1f;
        final float animationDistance = Math.abs(to - diff);

        owner.snapAnimator = ValueAnimator.ofFloat(diff, to);
        // Like the other snaps, the duration is 250 ms per page of distance.
        owner.snapAnimator.setDuration((long) (250f * animationDistance));
        owner.snapAnimator.setInterpolator(new DecelerateInterpolator());
        owner.snapAnimator.addUpdateListener(new SnapUpdateListener(owner));
        owner.snapAnimator.addListener(new SnapEndListener(owner, finalPage));
        owner.snapAnimator.start();
    }
}

package com.melrodex.shots.app.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melrodex.shots.common.utils.DeviceUtils;

/**
 * A touch listener that detects page flings (gestures that result in a swipe between pages). {@link
 * #onPageSelected(int)} is called when a new page is fully scrolled into view, {@link #onPageScrolled(int, float)}
 * while the screen is currently within some page. Note that {@link #onPageSelected(int)} is typically called after
 * {@link #onPageScrolled(int, float)} so make sure your code works under this assumption.
 * <p/>
 * This listener will automatically snap to a page, even upon forced interruptions like an animation.
 */
public abstract class SnapGestureTouchListener implements View.OnTouchListener {

    /**
     * Current page.
     */
    int currentPage = 0;

    /**
     * Page that is currently being settled on.
     */
    private int settledPage = 0;

    /**
     * Current target page.
     */
    int targetPage = 0;

    /**
     * Offset of the current page.
     */
    float pageOffset = 1f;

    /**
     * Set by lock(). Once set, onPageSelected is no longer called and setCurrentPage no longer
     * scrolls. Nothing here clears it.
     */
    private boolean disabled;

    private GestureDetector gestureDetector;

    private SnapGestureListener gestureListener;

    ValueAnimator snapAnimator;

    float pageWidth;

    public SnapGestureTouchListener(Context context) {

        DeviceUtils.getInstance(context);
        // Must be set before SnapGestureListener is built, because that listener's swipe threshold
        // is half of this width.
        this.pageWidth = DeviceUtils.getScreenWidth();

        context = context.getApplicationContext();

        gestureListener = new SnapGestureListener(this);
        gestureDetector = new GestureDetector(context, gestureListener);
    }

    /**
     * Called when the current page has been scrolled.
     *
     * @param position Page's position index
     * @param offset   Offset within the page, 1 when the page is fully shown.
     */
    public abstract void onPageScrolled(int position, float offset);

    /**
     * Called when the screen is entirely on a new page.
     *
     * @param position Page's position index
     */
    public abstract void onPageSelected(int position);

    /**
     * Called when a single tap event is detected on the screen.
     */
    public abstract void onSingleTap(MotionEvent ev);

    /**
     * While a snap runs, touches skip the detector and return false. On ACTION_UP the detector
     * returns true after handling a fling, which starts its own snap; otherwise the view snaps to
     * the nearest page. The accumulated drag is reset for the next gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean outside;

        if (snapAnimator != null) {
            outside = false;
        } else {
            outside = gestureDetector.onTouchEvent(ev);

            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (!outside) {
                    gestureListener.snapToNearest();
                }

                gestureListener.scrollDistance = 0f;
            }
        }

        return outside;
    }

    public final int getSettledPage() {
        return settledPage;
    }

    /**
     * Shows the page at once with offset 1 and drops any running snap.
     */
    public final void setCurrentPage(int pageToShow) {
        cancelSnap();
        this.currentPage = pageToShow;

        if(!disabled) {
            onScrolled(pageToShow, 1f);
        }
    }

    /**
     * Offset 1 means page index is fully shown. The settled page is index when offset > 0.5, else
     * index + 1. For example, (2, 0.3) settles on 3. onPageSelected fires only on a change and
     * never while locked.
     */
    final void onScrolled(int index, float offset) {
        this.pageOffset = offset;
        this.targetPage = index;
        onPageScrolled(index, offset);

        if (!(offset > 0.5)) {
            index++;
        }

        if (settledPage != index) {
            if (!disabled) {
                settledPage = index;
                onPageSelected(settledPage);
            }
        }
    }

    public final void lock() {
        disabled = true;
        cancelSnap();
    }


    /**
     * Cancelling runs SnapEndListener, which lands on the snap's target page and clears
     * snapAnimator.
     */
    final void cancelSnap() {
        if (snapAnimator != null) {
            snapAnimator.cancel();
            snapAnimator = null;
        }
    }
}

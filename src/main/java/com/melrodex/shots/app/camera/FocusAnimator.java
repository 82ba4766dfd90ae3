/*
 * Plays the tap-to-focus indicator: it grows from half size to 1.2 and settles at 1.0, then fades
 * out once the focus result is known. showAt starts the scale sequence, and onFocusEnded records
 * the result. If the scale is still running, FocusScaleListener runs the fade when it ends;
 * otherwise the fade starts at once. The listeners clear scaleAnimatorSet and fadeAnimator when
 * their animations end or are cancelled, and those fields tell the class which phase is active.
 */
package com.melrodex.shots.app.camera;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.melrodex.shots.DeviceUtils;
import com.melrodex.shots.ui.components.FocusIndicatorView;
import com.shots.android.R;

import java.lang.ref.WeakReference;

final class FocusAnimator {

    /**
     * Weak, so a pending focus result cannot keep a detached indicator alive. It starts empty, so
     * get() returns null until showAt runs.
     */
    private WeakReference<FocusIndicatorView> indicatorRef = new WeakReference<FocusIndicatorView>(null);

    private int greyColor;

    public FocusAnimator(Context context) {
        greyColor = context.getResources().getColor(R.color.camera_grey);
    }

    /**
     * Set by the first onFocusEnded call after showAt. FocusScaleListener reads it to decide
     * whether to fade when the scale ends.
     */
    boolean pendingHide;

    /**
     * Non-null only while the scale sequence runs. FocusScaleListener clears it on end or cancel.
     */
    AnimatorSet scaleAnimatorSet;

    ObjectAnimator fadeAnimator;

    /**
     * Focus result that picks the indicator colour at fade time: the grey resource on success, the
     * fixed literal otherwise.
     */
    private boolean successState;

    public final void cancelAnimations() {
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
            scaleAnimatorSet = null;
        }

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
        // Hides the last indicator even when no animator was running.
        final FocusIndicatorView view = indicatorRef.get();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public final void showAt(FocusIndicatorView indicator, int x, int y, int orientation) {
        cancelAnimations();
        indicatorRef = new WeakReference<FocusIndicatorView>(indicator);
        // Resets the result so that a new tap waits for its own focus result.
        pendingHide = false;

        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(indicator, View.SCALE_X, 0.5f, 1.2f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(indicator, View.SCALE_Y, 0.5f, 1.2f);
        AnimatorSet s1 = new AnimatorSet();
        s1.playTogether(scaleUpX, scaleUpY);

        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(indicator, View.SCALE_X, 1.2f, 1.0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(indicator, View.SCALE_Y, 1.2f, 1.0f);
        AnimatorSet s2 = new AnimatorSet();
        s2.playTogether(scaleDownX, scaleDownY);

        s1.setDuration(200);
        s2.setDuration(400);

        final AnimatorSet sequentialSet = new AnimatorSet();
        sequentialSet.play(s1).before(s2);

        sequentialSet.addListener(new FocusScaleListener(this, indicator));

        scaleAnimatorSet = sequentialSet;

        // Rounds orientation to the nearest quarter turn: 100 gives 145 / 90 = 1, which is odd, so
        // landscape; 0 or 180 gives an even value, so portrait.
        int angle = (orientation + 45) / 90;
        final boolean portrait = (angle % 2 == 0);
        int ellipseSize = DeviceUtils.getScreenWidth() / 5;

        // On a 1080 px wide screen the ellipse is 216 px, giving 216 x 162 in portrait and 162 x
        // 216 in landscape.
        int w = portrait ? ellipseSize : ellipseSize * 3 / 4;
        int h = portrait ? ellipseSize * 3 / 4 : ellipseSize;

        indicator.getLayoutParams().width = w;
        indicator.getLayoutParams().height = h;
        indicator.requestLayout();

        // Translation centres the indicator on the tap: x = 500 with w = 216 places its left edge
        // at 392.
        indicator.setTranslationX(x - w / 2);
        indicator.setTranslationY(y - h / 2);

        scaleAnimatorSet.start();
    }

    final void fadeOut(FocusIndicatorView view) {
        if (view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                int indicatorColor = successState ? greyColor : 0xFFFF0000;
                view.setColor(indicatorColor);
                fadeAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0f);
                fadeAnimator.setDuration(300);
                // The indicator holds for 500 ms, then fades for 300 ms.
                fadeAnimator.setStartDelay(500);
                fadeAnimator.addListener(new FocusFadeListener(this, view));
                fadeAnimator.start();
            }
        }
    }

    public final void onFocusEnded(boolean ok) {
        // Later results for the same tap are ignored until showAt resets pendingHide.
        if (!pendingHide) {
            pendingHide = true;
            successState = ok;
            // If the scale is still running, the fade is left to
            // FocusScaleListener.onAnimationEnd.
            if (scaleAnimatorSet == null) {
                fadeOut(indicatorRef.get());
            }
        }
    }
}

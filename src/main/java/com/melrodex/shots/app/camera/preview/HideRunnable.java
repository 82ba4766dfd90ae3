/*
 * Completes the overlay's progress display. It stops the progress timer, animates the image's
 * angleProgress to 1 over 250 ms, and starts the frame animation at the same time. When the angle
 * animation ends, FadeInEndListener triggers fadeOut.
 */
package com.melrodex.shots.app.camera.preview;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

final class HideRunnable implements Runnable {
    private ProgressOverlayView owner;
    
    HideRunnable(ProgressOverlayView owner){
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.cancelTimer();

        // animate the progress to 100%, then fade out
        ObjectAnimator progressAnimation = ObjectAnimator.ofFloat(owner.imageView, "angleProgress",1.0f);
        progressAnimation.setDuration(250);
        progressAnimation.setInterpolator(new LinearInterpolator());
        progressAnimation.addListener(new FadeInEndListener(owner));

        progressAnimation.start();
        owner.framesAnimation.start();
    }

}

/*
 * Slides the stub image by the preview's height, up or down as given, over 320 ms, alongside the
 * animator's standard controls slide.
 */
package com.melrodex.shots.app.camera;

import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

final class StubSlideTask implements Runnable {
    final CaptureAnimator owner;
    private int direction;
    final ImageView stubView;
    final boolean flag;

    StubSlideTask(final CaptureAnimator owner, final int direction, final ImageView stubView,
                  final boolean flag) {
        this.owner = owner;
        this.direction = direction;
        this.stubView = stubView;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Direction -1 with a 480-pixel preview gives -480, upward; 1 gives 480, downward.
        final int toY = direction * owner.previewView.getHeight();
        final TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, toY);
        translateAnimation.setDuration(320L);
        translateAnimation.setFillBefore(true);
        translateAnimation.setFillAfter(false);
        translateAnimation.setAnimationListener(new StubSlideListener(this));
        stubView.startAnimation(translateAnimation);

        // Same 320 ms as the stub so both finish together; unlike StubAnimationTask, the sheet is
        // not moved.
        owner.slideControls(true, false, 320L);
    }
}

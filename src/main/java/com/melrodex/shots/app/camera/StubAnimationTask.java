/*
 * Slides the filtered stub image up by the preview's height while moving the controls to targetY
 * and the sheet along with them, both over 320 ms. Its listener hides the stub, releases the lock
 * and runs the end action when the stub's slide ends.
 */
package com.melrodex.shots.app.camera;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

final class StubAnimationTask implements Runnable {
    final CaptureAnimator owner;
    final ImageView stubView;
    final boolean flag;

    StubAnimationTask(final CaptureAnimator owner, final ImageView stubView, final boolean flag) {
        this.owner = owner;
        this.stubView = stubView;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Negative height: a 480-pixel preview gives toY -480, moving the stub fully upward out of
        // its area.
        final int toY = -owner.previewView.getHeight();
        final TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, 0.0f, toY);
        translate.setDuration(320L);
        translate.setFillBefore(true);
        translate.setFillAfter(false);
        translate.setAnimationListener(new StubTranslateListener(this));
        stubView.startAnimation(translate);

        final float fromY = owner.controlsView.getTranslationY();
        final float deltaY = owner.targetY - fromY;
        final Animation slide = new StubTranslationAnimation(this, fromY, deltaY);
        slide.setDuration(320L);
        slide.setFillBefore(true);
        slide.setFillAfter(false);
        // The sheet is shown because StubTranslationAnimation moves it together with the controls.
        owner.sheetView.setVisibility(View.VISIBLE);
        owner.controlsView.startAnimation(slide);
    }
}

/*
 * Per-frame animation that moves the controls view and the sheet view together, the sheet offset
 * by half the stub image's height.
 */
package com.melrodex.shots.app.camera;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class StubTranslationAnimation extends Animation {
    private StubAnimationTask owner;
    private float fromY;
    private float deltaY;

    StubTranslationAnimation(final StubAnimationTask owner, final float fromY, final float deltaY) {
        super();
        this.owner = owner;
        this.fromY = fromY;
        this.deltaY = deltaY;
    }

    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        final float translateValue = fromY + deltaY * interpolatedTime;
        owner.owner.controlsView.setTranslationY(translateValue);
        // The half height uses integer division: a 301-pixel stub adds 150, so at a translate
        // value of 100 the sheet sits at 250.
        owner.owner.sheetView.setTranslationY(translateValue + owner.stubView.getHeight() / 2);
    }
}

/*
 * Maps an animation fraction to the image's progress by linear interpolation between the start
 * value and the target. Going from 0.2 to 0.6, a fraction of 0.5 sets 0.4.
 */
package com.melrodex.shots.app.camera.preview;

import com.melrodex.shots.common.utils.ProgressListener;

final class ProgressUpdater implements ProgressListener {
    private ProgressOverlayView owner;
    private float toValue;
    private float fromValue;

    ProgressUpdater(ProgressOverlayView owner, float toValue, float fromValue){
        this.owner = owner;
        this.toValue = toValue; this.fromValue = fromValue;
    }

    @Override
    public final void onProgress(float progress) {
        float easedValue = (toValue - fromValue) * progress + fromValue;
        owner.imageView.setProgress(easedValue);
    }
}

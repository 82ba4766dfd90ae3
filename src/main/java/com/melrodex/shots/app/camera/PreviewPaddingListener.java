/*
 * One-shot layout listener that pads the shutter button once the layout is done, enlarging its
 * touch area.
 */
package com.melrodex.shots.app.camera;

import android.os.Build;
import android.view.ViewTreeObserver;

final class PreviewPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private ShotCaptureActivity activity;

    PreviewPaddingListener(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Above API 16 the current removal method is used, otherwise the older one; in either case
        // the padding is computed only once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            activity.shutterButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.shutterButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        // Example: a 200 px bottom bar and a 120 px button give 40 px of padding above and below.
        final int verticalPadding = (activity.bottomContainer.getHeight() - activity.shutterButton.getHeight()) / 2;
        // Horizontal padding is three quarters of the gap to the last-shot button, capped at three
        // button widths. Example: a width of 100 and a gap of 80 give 60.
        final int horizontalPadding = Math.min(
                activity.shutterButton.getWidth() * 3,
                (activity.shutterButton.getLeft() - activity.lastShotButton.getRight()) * 3 / 4);
        activity.shutterButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

}

/*
 * Steps the capture screen's zoom in once on a tap, and once more on each repeat that the
 * long-press base class delivers.
 */
package com.melrodex.shots.app.camera;

final class ZoomInTouchListener extends LongPressTouchListener {

    private ShotCaptureActivity activity;

    ZoomInTouchListener(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    void onTap() {
        activity.zoomIn();
    }

    @Override
    void onRepeat() {
        activity.zoomIn();
    }

}

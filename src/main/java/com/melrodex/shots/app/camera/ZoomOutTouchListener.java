/*
 * Steps the capture screen's zoom out once on a tap, and once more on each repeat that the
 * long-press base class delivers.
 */
package com.melrodex.shots.app.camera;

final class ZoomOutTouchListener extends LongPressTouchListener {

    private ShotCaptureActivity activity;

    ZoomOutTouchListener(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    void onTap() {
        activity.zoomOut();
    }

    @Override
    void onRepeat() {
        activity.zoomOut();
    }

}

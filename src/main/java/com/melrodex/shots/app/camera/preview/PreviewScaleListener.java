/*
 * Applies pinch scaling to the top sticker while stickers are editable, then resizes the sticker
 * view to the sticker's new anchored rectangle.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.ScaleGestureDetector;

final class PreviewScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    private CameraPreviewActivity activity;

    PreviewScaleListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        if (activity.stickersEditable) {
            PlacedSticker topSticker = activity.stickerList.getTop();
            // The detector's factor is relative to the previous scale event, so repeated calls
            // compound, e.g. 1.1 twice gives about 1.21.
            topSticker.scaleBy(detector.getScaleFactor(), activity.viewMatrix);

            // update sticker view
            activity.getStickerView().setCrop(topSticker.getAnchoredRect().left, topSticker.getAnchoredRect().top,
                    topSticker.getAnchoredRect().width(), topSticker.getAnchoredRect().height());
        }
        // Returning true marks the step handled so the detector resets its reference span.
        // Returning false lets it keep accumulating movement.
        return activity.stickersEditable;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false when stickers are not editable makes the detector ignore the rest of
        // that pinch.
        return activity.stickersEditable;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {

    }
}

/*
 * Turns two-finger rotation gestures into sticker rotation. While the gesture runs, it rotates the
 * sticker view to the combined angle. When the gesture ends, it applies the gesture angle to the
 * top sticker itself through the view matrix.
 */
package com.melrodex.shots.app.camera.preview;

final class PreviewRotationListener implements RotationListener {
    private CameraPreviewActivity activity;

    PreviewRotationListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    private boolean isRotationInverted() {
        // The gesture angle is negated when the renderer is flipped, except in preview mode 2,
        // where it is never inverted.
        return activity.previewMode == 2
                ? false
                : activity.previewRenderer.isFlipped();
    }

    @Override
    public final boolean canRotate() {
        // Rotation is allowed only while stickers are editable.
        return activity.stickersEditable;
    }

    @Override
    public final void onRotate(RotationDetector rotationDetector) {
        float angle = isRotationInverted() ? -rotationDetector.getRotation() : rotationDetector.getRotation();
        if (activity.stickersEditable) {
            PlacedSticker topSticker = activity.stickerList.getTop();
            // normalize
            float angleDelta = angle + (topSticker.getRotation() + 360.0F);
            // The +360 lifts small negative totals and the loop wraps values above 360. For
            // example, a sticker at 350 with a gesture of 20 gives 730, which wraps to 10, and -30
            // on a sticker at 10 gives 340.
            while (angleDelta > 360) {
                angleDelta -= 360;
            }
            activity.getStickerView().setRotation(angleDelta);
        }
    }

    @Override
    public final void onRotateEnd(RotationDetector rotationDetector) {
        float angle = isRotationInverted() ? -rotationDetector.getRotation() : rotationDetector.getRotation();
        // The sticker's stored rotation changes only here, while onRotate changed only the view's
        // displayed rotation.
        activity.stickerList.getTop().rotateBy(activity.viewMatrix, angle);
    }
}

/*
 * Runnable that reattaches the activity's texture preview to the preview container.
 */
package com.melrodex.shots.app.camera;

final class AddViewRunnable implements Runnable {

    private ShotCaptureActivity activity;

    AddViewRunnable(final ShotCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The parent check stops a second add of a view that already has a parent, and index 0
        // puts the preview below the other children.
        if (activity.texturePreview.getParent() == null) {
            activity.previewContainer.addView(activity.texturePreview, 0);
        }
    }

}

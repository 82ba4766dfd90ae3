/*
 * Sizes the save-animation container on every layout change of the watched view. The container
 * gets the full screen width and the video player's current height, plus a top margin that centres
 * it vertically in the photo/video container.
 */
package com.melrodex.shots.app.camera.preview;

import android.view.View;
import android.widget.RelativeLayout;
import com.melrodex.shots.common.utils.DeviceUtils;

final class PreviewLayoutChangeListener implements View.OnLayoutChangeListener {
    private CameraPreviewActivity activity;

    PreviewLayoutChangeListener(CameraPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
        // Resize the save video animation container to the video player's height,
        // centred vertically within the photo container
        DeviceUtils.getInstance(activity);
        int width = (int) DeviceUtils.getScreenWidth();
        int height = activity.shotsVideoPlayer.getHeight();
        // A new LayoutParams replaces whatever rules or margins the container had before, so only
        // the top margin set below survives.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        // When the heights match, the margin stays 0. With a 1000px container and a 600px player
        // the margin is (1000 - 600) / 2 = 200, and an odd difference is truncated by the integer
        // division.
        if (height != activity.photoVideoContainer.getHeight()) {
            int marginTop = (activity.photoVideoContainer.getHeight() - height) / 2;
            lp.topMargin = marginTop;
        }
        activity.saveAnimationContainer.setLayoutParams(lp);
    }
}

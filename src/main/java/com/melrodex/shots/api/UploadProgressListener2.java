/*
 * Turns byte counts into whole percentages and reports each one to the UploadCallback only when it
 * rises above the last reported value.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.util.ProgressListener;

public final class UploadProgressListener2 implements ProgressListener {

    private long totalLength;

    private String uploadPath;

    private boolean isScaled;

    private UploadCallback callback;

    private int lastPercent;

    public UploadProgressListener2(ApiIntentService service, long totalLength, String path,
            boolean isScaled, UploadCallback callback) {
        this.totalLength = totalLength;
        this.uploadPath = path;
        this.isScaled = isScaled;
        this.callback = callback;
    }

    @Override
    public final void onProgress(long sentBytes) {
        final double sentFactor = sentBytes / (double) totalLength;
        double percent = 100D * sentFactor;
        // A scaled upload maps into the range 50 to 100: 250 of 1000 bytes gives 25, then 50 +
        // 12.5 = 62.5, which is cut to 62.
        if(isScaled) {
            percent = 50D + percent / 2D;
        }
        final int roundedProgress = (int) percent;
        // Since lastPercent starts at 0, a report of 0 is never sent, and equal or lower values
        // are skipped.
        if (lastPercent < roundedProgress) {
            callback.onProgress(roundedProgress, uploadPath);
            lastPercent = roundedProgress;
        }
    }
}

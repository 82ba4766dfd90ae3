/*
 * Carries one pack id and one progress value, with no setters. The download task sets -1 at start,
 * 1 to 100 while extracting, -3 when done and -2 on failure.
 */
package com.melrodex.shots.stickers;

public class StickerDownloadingProgressEvent {
    private long stickerId;
    private int progress;

    public StickerDownloadingProgressEvent(long stickerId, int progress) {
        this.stickerId = stickerId;
        this.progress = progress;
    }

    public final long getStickerId() {
        return stickerId;
    }

    public final int getProgress() {
        return progress;
    }
}

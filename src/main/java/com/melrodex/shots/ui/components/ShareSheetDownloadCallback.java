package com.melrodex.shots.ui.components;

import com.melrodex.shots.MediaCallback;

import java.io.File;

/**
 * Rescales download progress so the bar starts at 0 from the first reported value.
 */
final class ShareSheetDownloadCallback implements MediaCallback {
    final ShareSheet sheet;
    private String shareTitle;
    private String shareText;

    private int startProgress;
    private int progressRange;

    ShareSheetDownloadCallback(ShareSheet sheet, String title, String text) {
        this.sheet = sheet;
        startProgress = -1;
        shareTitle = title;
        shareText = text;
    }

    /**
     * Invoked if the progress for download is reported
     *
     * @param prog Integer from 0..100 that represents the progress
     */
    @Override
    public final void onProgress(final int prog) {
        if (startProgress == -1) {
            startProgress = prog;
            // E.g. a first report of 40 gives a range of 60, so a later 70 shows 50. max keeps the
            // range at least 1 when the first report is 100.
            progressRange = Math.max(1, 100 - startProgress);
        }
        sheet.postProgress((prog - startProgress) * 100 / progressRange);
    }

    /**
     * Invoked if the media was not successfully downloaded
     */
    @Override
    public final void onFailure() {
        // Re-enables the buttons through the sheet's message queue.
        sheet.post(new ShareSheetCompleteRunnable(this));
    }

    /**
     * Invoked if the media was downloaded and saved under the given path
     *
     * @param path the file where the media is stored
     */
    @Override
    public final void onSuccess(final File path) {
        sheet.launchShareIntent(shareTitle, shareText, path);
    }

}

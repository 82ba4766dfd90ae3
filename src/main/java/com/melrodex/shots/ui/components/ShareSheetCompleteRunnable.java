package com.melrodex.shots.ui.components;

/**
 * Posted after a failed download to turn the share sheet's buttons back on.
 */
final class ShareSheetCompleteRunnable implements Runnable {
    private ShareSheetDownloadCallback callback;

    ShareSheetCompleteRunnable(ShareSheetDownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public final void run() {
        callback.sheet.reenableButtons(true);
    }
}

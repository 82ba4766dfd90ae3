package com.melrodex.shots.ui.components;

import android.view.View;

/**
 * Swaps the indeterminate spinner for the determinate bar at a given progress. It touches views,
 * so it must run on the UI thread.
 */
final class ShareSheetProgressRunnable implements Runnable {
    private ShareSheet sheet;
    private int progress;

    ShareSheetProgressRunnable(ShareSheet sheet, int prog) {
        this.sheet = sheet;
        progress = prog;

    }

    /**
     * Starts executing the active part of the class' code. This method is
     * called when a thread is started that has been created with a class which
     * implements {@code Runnable}.
     */
    @Override
    public final void run() {
        sheet.infinityProgress.setVisibility(View.GONE);
        sheet.progressBar.setVisibility(View.VISIBLE);
        sheet.progressBar.setProgress(progress);
    }
}

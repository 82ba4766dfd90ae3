/*
 * Click listener created by ShowDownloadRunnable; any tap starts the image download on that
 * runnable's holder.
 */
package com.melrodex.shots.views.holders;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {

    private ShowDownloadRunnable parent;

    DownloadClickListener(ShowDownloadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        this.parent.holder.startImageDownload();
    }
}

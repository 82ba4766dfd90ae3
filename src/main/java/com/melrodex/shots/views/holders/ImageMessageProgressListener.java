/*
 * Rebroadcasts download progress as a DownloadProgressUpdatedEvent keyed by URL, so subscribers
 * can match updates to their own media.
 */
package com.melrodex.shots.views.holders;

import com.melrodex.shots.ProgressListener;
import com.melrodex.shots.event.DownloadProgressUpdatedEvent;

import de.greenrobot.event.EventBus;

final class ImageMessageProgressListener implements ProgressListener {
    ImageMessageProgressListener(ImageMessageViewHolder holder) {
    }

    @Override
    public final void onProgress(int progress, String url) {
        // The event takes the url first, then the progress.
        DownloadProgressUpdatedEvent event = new DownloadProgressUpdatedEvent(url, progress);
        EventBus.getDefault().post(event);
    }
}

/*
 * Turns upload progress into UploadProgressUpdatedEvent posts on the PostUploader event bus. The
 * shared PostUploader.uploadProgress value lets only rising percentages through. A one-shot task
 * scheduled at construction sets started to true and reposts the stored progress, after which each
 * event from this reporter is marked paused.
 */
package com.melrodex.shots.api;

import android.text.TextUtils;

import com.melrodex.shots.event.UploadProgressUpdatedEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

final class UploadProgressReporter implements UploadCallback {
    private PostUploader api;
    AtomicBoolean started;

    private ScheduledExecutorService executor;

    public UploadProgressReporter(PostUploader api, String mediaId, long timeInMills) {
        this.api = api;
        started = new AtomicBoolean(false);
        // The delay is 60 minus the elapsed seconds: 15000 ms gives 45 s, and past 60 s the
        // negative delay makes the task run at once.
        executor = Executors.newScheduledThreadPool(1);
        // fires once the rest of the first minute has passed
        executor.schedule(new UploadProgressTask2(this, api, mediaId), 60 - TimeUnit.MILLISECONDS.toSeconds(timeInMills),
                TimeUnit.SECONDS);
        // the delayed task still runs after shutdown; the thread then ends
        executor.shutdown();
    }

    @Override
    public final void onProgress(int percent, String mediaId) {
        publishProgress(percent, mediaId);
    }

    final void publishProgress(int percent, String mediaId) {
        if (TextUtils.isEmpty(mediaId)) {
            return;
        }
        // With 40 stored, a report of 35 is dropped, while 60 is posted and stored.
        if (percent > PostUploader.uploadProgress.get()) {
            UploadProgressUpdatedEvent event = new UploadProgressUpdatedEvent(mediaId);

            if ((percent >= 0) && (percent <= 100)) {
                event.setProgress(percent);

                // Reaching 100 cancels the pending paused report if it has not run yet.
                if (percent == 100) {
                    executor.shutdownNow();
                }
            }
            event.setPaused(started.get());

            PostUploader.uploadProgress.set(percent);
            api.eventBus.post(event);
        }
    }
}

package com.melrodex.shots.api;

import com.melrodex.shots.event.UploadProgressUpdatedEvent;

import java.util.concurrent.Callable;

/**
 * Delayed task. It marks the reporter as started and posts the stored shared progress as a paused
 * report.
 */
final class UploadProgressTask2 implements Callable {
    private UploadProgressReporter reporter;
    private PostUploader api;
    private String mediaId;

    UploadProgressTask2(UploadProgressReporter reporter, PostUploader api, String mediaId) {
        this.reporter = reporter;
        this.api = api;
        this.mediaId = mediaId;
    }

    @Override
    public final Object call() {
        reporter.started.set(true);
        UploadProgressUpdatedEvent event = new UploadProgressUpdatedEvent(mediaId);
        event.setProgress(PostUploader.uploadProgress.get());
        event.setPaused(reporter.started.get());
        api.eventBus.post(event);
        return null;
    }
}

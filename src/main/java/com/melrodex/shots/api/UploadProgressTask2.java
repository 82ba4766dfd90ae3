package com.melrodex.shots.api;

import java.util.concurrent.Callable;

/**
 * Delayed task. It marks the reporter as started and passes the stored shared progress back to
 * publishProgress.
 */
final class UploadProgressTask2 implements Callable {
    private UploadProgressReporter reporter;
    private String mediaId;

    UploadProgressTask2(UploadProgressReporter reporter, PostUploader api, String mediaId) {
        this.reporter = reporter;
        this.mediaId = mediaId;
    }

    @Override
    public final Object call() {
        reporter.started.set(true);
        // The same value is passed as the one already stored, so the strict check lets it through
        // only if the counter dropped in between.
        reporter.publishProgress(PostUploader.uploadProgress.get(), mediaId);
        return null;
    }
}

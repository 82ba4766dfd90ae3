/*
 * Task scheduled by PostUploader.upload to run after 60 seconds of processing: it marks the upload
 * as started and posts one progress event with the current shared progress and paused set to true,
 * a flag that later listener events also carry.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.event.UploadProgressUpdatedEvent;
import com.melrodex.shots.model.UploadFile;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

final class UploadProgressTask implements Callable {
  private PostUploader uploader;
  private AtomicBoolean started;
  private UploadFile request;

  UploadProgressTask(PostUploader uploader, AtomicBoolean started, UploadFile request) {
    this.uploader = uploader;
    this.started = started;
    this.request = request;
  }

  @Override
  public final Object call() {

    started.set(true);
    final UploadProgressUpdatedEvent intent = new UploadProgressUpdatedEvent(request.getFilePath());
    intent.setProgress(PostUploader.uploadProgress.get());
    intent.setPaused(started.get());
    uploader.eventBus.post(intent);

    return null;
  }
}

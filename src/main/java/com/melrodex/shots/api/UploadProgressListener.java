/*
 * Progress callback passed to the image processor while an upload is processed; it turns
 * processing status into progress events and cancels the upload once on logout.
 */
package com.melrodex.shots.api;

import com.melrodex.shots.event.UploadProgressUpdatedEvent;
import com.melrodex.shots.model.UploadFile;
import com.melrodex.shots.model.UploadItem;
import com.melrodex.shots.opengl.render3.ProgressListener;

import java.util.concurrent.atomic.AtomicBoolean;

final class UploadProgressListener implements ProgressListener {
  private PostUploader uploader;
  private UploadFile request;
  private AtomicBoolean started;

  UploadProgressListener(PostUploader uploader, UploadFile request, AtomicBoolean started) {
    this.uploader = uploader;
    this.request = request;
    this.started = started;
  }

  /**
   * Keeps a logout from cancelling the same upload more than once.
   */
  private boolean finished;

  @Override
  public final void onProgress(final int status) {
    if (uploader.loggedOut) {
      if (!finished) {
        uploader.uploadQueue.cancelUpload((UploadItem) request);
        finished = true;
      }
      return;
    }

    if (uploader.cancelled) {
      return;
    }
    // Status is halved and only increases are published: status 40 gives 20, posted only if the
    // stored progress is below 20.
    if(status / 2 > PostUploader.uploadProgress.get()) {
      PostUploader.uploadProgress.set(status / 2);
      final UploadProgressUpdatedEvent intent = new UploadProgressUpdatedEvent(request.getFilePath());
      intent.setProgress(PostUploader.uploadProgress.get());
      intent.setPaused(started.get());
      uploader.eventBus.post(intent);
    }
  }
}

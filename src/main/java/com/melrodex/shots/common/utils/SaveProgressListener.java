/*
 * Passes download progress for a video save on as ShotSaveEvent posts to the handler's eventBus.
 * At 100 percent it removes the post id from PhotoOptionHandler.savingShotIds and sends a
 * media-scanner broadcast for the saved file so the system indexes it.
 */
package com.melrodex.shots.common.utils;

import android.content.Intent;
import android.net.Uri;

import com.melrodex.shots.ProgressListener;
import com.melrodex.shots.event.ShotSaveEvent;

import java.io.File;

final class SaveProgressListener implements ProgressListener {

  private VideoSaveTask task;
  private File file;

  SaveProgressListener(VideoSaveTask task, File file) {
    this.task = task;
    this.file = file;
  }

  @Override
  public final void onProgress(int percent, String tag) {
    task.handler.eventBus.post(new ShotSaveEvent(task.handler.mShot.getPostId(), percent));

    // Only an exact 100 finishes the save. If the download never reports 100, the id stays in
    // savingShotIds.
    if (percent == 100) {
      PhotoOptionHandler.savingShotIds.remove(task.handler.mShot.getPostId());
      Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
      Uri uri = Uri.fromFile(file);
      intent.setData(uri);
      task.handler.mContext.sendBroadcast(intent);
    }
  }


}

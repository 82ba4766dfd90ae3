/*
 * A Runnable that downloads the handler's shot media into a new .mp4 file. It posts progress 0
 * first, then lets SaveProgressListener report further progress and finish the save. The download
 * runs on whatever thread runs this task.
 */
package com.melrodex.shots.common.utils;

import com.melrodex.shots.VideoDownloader;
import com.melrodex.shots.event.ShotSaveEvent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class VideoSaveTask implements Runnable {

  final PhotoOptionHandler handler;

  VideoSaveTask(PhotoOptionHandler handler) {
    this.handler = handler;
  }

  @Override
  public final void run() {
    handler.eventBus.post(new ShotSaveEvent(handler.mShot.getPostId(), 0.0F));

    Date date = new Date();
    // The name is the a_2.l() result, then a yyyyMMddHHmmss stamp in the default locale, then
    // ".mp4". Two saves within the same second get the same name.
    String fileName = android.support.v4.d.a_2.l() +
                      new SimpleDateFormat("yyyyMMddHHmmss").format(date) + ".mp4";
    File destinationFile = new File(android.support.v4.d.a_2.n(), fileName);
    BufferedOutputStream out = null;
    try {
      FileOutputStream fos = new FileOutputStream(destinationFile);
      out = new BufferedOutputStream(fos);
      new VideoDownloader().download(out,
          handler.mShot.getMediaUrl(),
          new SaveProgressListener(this, destinationFile));
    } catch (IOException e) {
      // Only an IOException reaches here. The id is cleared and −1 posted, which mirrors what
      // SaveProgressListener does at 100 on success.
      PhotoOptionHandler.savingShotIds.remove(handler.mShot.getPostId());
      handler.eventBus.post(new ShotSaveEvent(handler.mShot.getPostId(), -1.0F));
    } finally {
      if (out != null) {
        try {
          // Closing flushes the buffered bytes to the file, and a failure while closing is
          // ignored.
          out.close();
        } catch (IOException e) {
          // ignore
        }
      }
    }
  }

}

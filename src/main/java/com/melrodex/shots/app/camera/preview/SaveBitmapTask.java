/*
 * A background executor task that saves a bitmap through the caption activity. Any Throwable from
 * the save goes to the default uncaught exception handler instead of leaving execute.
 */
package com.melrodex.shots.app.camera.preview;

import android.graphics.Bitmap;

import org.androidannotations.api.BackgroundExecutor;

final class SaveBitmapTask extends BackgroundExecutor.Task {

   private ShotCaptionActivity_ activity;
   private Bitmap bitmap;

   SaveBitmapTask(ShotCaptionActivity_ activity, String tag, int millis, String serial, Bitmap bitmap) {
      super(tag, 0, serial);
      this.activity = activity;
      this.bitmap = bitmap;
   }

   @Override
   public final void execute() {
      try {
         activity.doSaveImage(bitmap);
      } catch (Throwable exception) {
         Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
      }
   }
}

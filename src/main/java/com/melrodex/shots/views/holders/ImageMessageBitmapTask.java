/*
 * Downloads a message image in the background and scales it to the media width, keeping its aspect
 * ratio. The result is handed to the UI thread for display.
 */
package com.melrodex.shots.views.holders;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.shots.android.R;

import org.androidannotations.api.BackgroundExecutor;

final class ImageMessageBitmapTask extends BackgroundExecutor.Task {

    final ImageMessageViewHolder holder;

    ImageMessageBitmapTask(ImageMessageViewHolder holder, String taskId, int delay, String serial) {
        super(taskId, 0, serial);
        this.holder = holder;
    }

    @Override
    public final void execute() {
        Bitmap original = BitmapFactory.decodeStream(holder.downloader.openStream(holder.mediaUrl));
        // A stream that does not decode leaves the image view untouched.
        if (original == null) {
            return;
        }
        int targetWidth = holder.context.getResources().getDimensionPixelSize(R.dimen.media_image_width);
        // The height keeps the ratio using integer math. For example, a 1600x1200 image at width
        // 400 gives 400*1200/1600 = 300.
        Bitmap scaled = Bitmap.createScaledBitmap(original, targetWidth, targetWidth * original.getHeight() / original.getWidth(), false);
        ((Activity) holder.context).runOnUiThread(new ImageMessageBitmapRunnable(this, scaled));
    }
}

/*
 * Same steps as BitmapTextureTask but for a LayerFilter: with a GL context current, it activates a
 * fixed texture unit and stores the id a helper returns for the bitmap and the old id.
 */
package com.melrodex.shots.opengl.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

final class LayerBitmapTask implements Runnable {
    private LayerFilter filter;
    private Bitmap bitmap;

    LayerBitmapTask(LayerFilter filter, Bitmap bitmap) {
        this.filter = filter;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        GLES20.glActiveTexture(33987);
        this.filter.textureId = android.support.v4.d.a_2.a(this.bitmap, this.filter.textureId, false);
    }
}

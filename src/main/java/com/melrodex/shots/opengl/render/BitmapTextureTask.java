/*
 * Runnable that must run with a GL context current: it activates a fixed texture unit, hands the
 * bitmap and the TextureFilter's current texture id to a helper, and stores the id the helper
 * returns.
 */
package com.melrodex.shots.opengl.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

final class BitmapTextureTask implements Runnable {
    private TextureFilter filter;
    private Bitmap bitmap;

    BitmapTextureTask(TextureFilter filter, Bitmap bitmap) {
        this.filter = filter;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        GLES20.glActiveTexture(33987);
        this.filter.textureId = android.support.v4.d.a_2.a(this.bitmap, this.filter.textureId, false);
    }
}

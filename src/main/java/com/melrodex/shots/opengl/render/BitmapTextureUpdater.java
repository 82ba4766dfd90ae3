/*
 * A Runnable that swaps the second input texture of a DualRotationFilter for a new bitmap, queued
 * so its GL calls run on the draw thread.
 */
package com.melrodex.shots.opengl.render;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import android.support.v4.d.a_2;

final class BitmapTextureUpdater implements Runnable {
    private Bitmap bitmap;
    private DualRotationFilter owner;

    BitmapTextureUpdater(final DualRotationFilter owner, final Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        // The old texture is deleted before the new id is stored, so textures do not pile up on
        // repeated setBitmap calls.
        GLES20.glDeleteTextures(1, new int[]{owner.mFilterSourceTexture2}, 0);
        owner.mFilterSourceTexture2 = a_2.a(bitmap, -1, false);
    }
}

/*
 * Draws the timestamp bitmap from OverlayAssets as a textured quad in clip space. In draw, the
 * base class runs onPreDraw first; it takes the stored time from UsageTimeStore or else the
 * current time, renders a new bitmap when the minute changes, keeps the returned id as the
 * texture, and rebuilds the quad. draw then binds that texture on unit 7 and issues a four-vertex
 * strip. initProgram must run before draw.
 */
package com.melrodex.shots.opengl.effects;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.Rotation;
import jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil;

public final class TimestampOverlay extends ShaderProgram {
    
    private int timestampTexture = -1;
    private long timestampMillis = -1;
    
    private FloatBuffer vertexBuffer = null;
    private FloatBuffer texCoordBuffer = null;
    
    private float left;
    private float top;
    private float height;

    private int lastMinute = -1;

    private int bitmapWidth;
    private int bitmapHeight;

    boolean landscape = true;
    
    public TimestampOverlay() {
        texCoordBuffer = android.support.v4.d.a_2.a(TextureRotationUtil.getRotation(Rotation.NORMAL, false, false));
        applyLayout(landscape);
    }

    @Override
    protected final void initLocations() {
        super.initLocations();
        // A new program starts with no label texture, so the next onPreDraw renders the bitmap
        // again and passes -1 as the previous id.
        lastMinute = -1;
        timestampTexture = -1;
    }
    
    @Override
    protected final void onPreDraw() {
        // -1 means the store had no time yet. The store is asked again on each draw until it
        // returns one, and the first real value forces a new bitmap.
        if (timestampMillis == -1) {
            timestampMillis = UsageTimeStore.getInstance().getTimestamp();
            if (timestampMillis != -1) {
                lastMinute = -1;
            }
        }
        
        final Date date = timestampMillis == -1
            ? new Date()
            : new Date(timestampMillis);
        
        // The text has no seconds, so the bitmap is re-rendered only when the minute value
        // changes or the stored timestamp becomes known.
        if (lastMinute != date.getMinutes()) {
            lastMinute = date.getMinutes();

            final Bitmap timestamp = OverlayAssets.getInstance().renderTimestamp(date);

            bitmapWidth = timestamp.getWidth();
            bitmapHeight = timestamp.getHeight();
            timestampTexture = android.support.v4.d.a_2.a(timestamp, timestampTexture);
        }

        // Keeps the bitmap's aspect in clip units, then stretches by 4/3 in landscape or 3/4 in
        // portrait. For example, height 0.183 with a 200x48 bitmap gives 0.7625, which becomes
        // about 1.017 wide in landscape.
        final float width = height * bitmapWidth / bitmapHeight;
        final float ratio = 4f/3f;
        float w = width * (landscape ? ratio : 3/4f);

        // The corners (left,top), (left+w,top), (left,top+height), (left+w,top+height), in that
        // order, make the two triangles of a GL_TRIANGLE_STRIP.
        vertexBuffer = android.support.v4.d.a_2.a(new float[] {
                left, top,
                left + w, top,
                left, top + height,
                w + left, top + height
        });
    }
    
    @Override
    public final void draw(int textureId) {
        // super.draw runs onPreDraw, which sets vertexBuffer. The buffer is null before that first
        // call, so this must come before it is used.
        super.draw(textureId);
        GLES20.glUseProgram(program);
        
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);
        
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        
        if (timestampTexture != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE7);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, timestampTexture);
            GLES20.glUniform1i(inputTextureLocation, 7);
        }

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    final void applyLayout(boolean landscape) {
        // In clip space, the landscape quad starts at x = -0.79522, y = -0.792 and is 0.183 high.
        height = landscape ? 0.183f : 0.25f;
        left = -1 + (landscape ? 0.20478f : 0.2094f);
        top = -1 + (landscape ? 0.208f : 0.255f);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        final int[] textures = new int[] { timestampTexture };
        GLES20.glDeleteTextures(textures.length, textures, 0);
    }
}

/*
 * One sticker placed on a page: it keeps its placement in 0..1 page units plus a matrix and
 * rotation, and turns them into clip-space quads for the sticker itself and for a crop rectangle
 * taken from the page's text or bubble rect. Both quads are computed into one shared scratch array
 * and rotated by a static MatrixCalculator. updateVertexBuffer stores the center that
 * updateRectBuffer rotates around, so it has to run first. Frame textures come from the thread's
 * TextureCache, while the overlay texture is loaded lazily from path.
 */
package com.melrodex.shots.opengl.render2;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.melrodex.shots.opengl.render.DefaultMatrix;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.Rotation;

final class RenderItem {
    /**
     * Shared by every item; transform is synchronized, so items on different threads take turns.
     */
    static MatrixCalculator calculator = new MatrixCalculator();
    Page source;
    int frameIndex;
    FloatBuffer vertexBuffer;
    FloatBuffer texCoords;
    FloatBuffer flippedTexCoords;
    java.nio.FloatBuffer rectBuffer;
    int width;
    int height;
    float offsetX;
    float centerX;
    float offsetY;
    float centerY;
    float sizeX;
    float sizeY;
    float rotation;
    long timestamp;
    String path;
    boolean mirrored;
    boolean flipped;
    float[] matrix;
    /**
     * Scratch space reused by both update methods, holding four corners as x,y pairs.
     */
    float[] transformedCoords;
    /**
     * -1 means no overlay texture is loaded yet.
     */
    int textureHandle;
    boolean bordered;
    int sizeHint;

    RenderItem(Page source, float offsetX, float offsetY, float sizeX, float sizeY, float[] matrix, float rotation, boolean mirrored, long timestamp, boolean bordered) {
        this.texCoords = android.support.v4.d.a_2.a(jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil.getRotation(Rotation.NORMAL, false, false));
        this.flippedTexCoords = android.support.v4.d.a_2.a(jp.co.cyberagent.android.gpuimage.util.TextureRotationUtil.getRotation(Rotation.NORMAL, true, false));
        this.transformedCoords = new float[8];
        this.matrix = DefaultMatrix.values.clone();
        this.rotation = 0.0f;
        this.textureHandle = -1;
        this.flipped = false;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.source = source;
        this.timestamp = timestamp;
        this.matrix = matrix;
        this.bordered = bordered;
        this.rotation = rotation;
        this.mirrored = mirrored;
    }

    int getFrameTexture() {
        return TextureCache.getInstance().getFrameTexture(this.source, this.frameIndex);
    }

    FloatBuffer updateVertexBuffer() {
        final FloatBuffer previous = this.vertexBuffer;
        // Maps 0..1 page units to -1..1 clip space and flips y because offsetY is measured from
        // the top; offsetY 0.25 with sizeY 0.5 gives bottom -0.5 and top 0.5.
        float left = this.offsetX * 2.0f - 1.0f;
        float bottom = (1.0f - this.offsetY - this.sizeY) * 2.0f - 1.0f;
        float right = left + this.sizeX * 2.0f;
        float top = this.sizeY * 2.0f + bottom;
        if (this.bordered) {
            // leave an eighth of the size free on every side
            final float insetX = this.sizeX * 2.0f / 8.0f;
            final float insetY = this.sizeY * 2.0f / 8.0f;
            left += insetX;
            right -= insetX;
            bottom += insetY;
            top -= insetY;
        }
        // Only matrix entries 0, 1, 4 and 5 are used, as x' = m0*x + m1*y and y' = m4*x + m5*y;
        // corners go bottom-left, bottom-right, top-left, top-right.
        this.transformedCoords[0] = this.matrix[0] * left + this.matrix[1] * bottom;
        this.transformedCoords[1] = this.matrix[4] * left + this.matrix[5] * bottom;
        this.transformedCoords[2] = this.matrix[0] * right + this.matrix[1] * bottom;
        this.transformedCoords[3] = bottom * this.matrix[5] + this.matrix[4] * right;
        this.transformedCoords[4] = this.matrix[0] * left + this.matrix[1] * top;
        this.transformedCoords[5] = left * this.matrix[4] + this.matrix[5] * top;
        this.transformedCoords[6] = this.matrix[0] * right + this.matrix[1] * top;
        this.transformedCoords[7] = top * this.matrix[5] + right * this.matrix[4];
        // The center is the midpoint of the bottom-left and top-right corners.
        this.centerX = (this.transformedCoords[0] + this.transformedCoords[6]) / 2.0f;
        this.centerY = (this.transformedCoords[1] + this.transformedCoords[7]) / 2.0f;
        // The y scale ends up as 0.75 times the aspect argument: 1.333 for bordered items and 0.75
        // otherwise.
        calculator.transform(this.transformedCoords, this.rotation, false, this.bordered ? 1.7777778f : 1.0f, this.centerX, this.centerY);
        return this.vertexBuffer = android.support.v4.d.a_2.a(previous, this.transformedCoords);
    }

    FloatBuffer getTextureCoords() {
        // Mirrored items use coordinates from getRotation with horizontal flip set.
        return this.mirrored ? this.flippedTexCoords : this.texCoords;
    }

    int getOverlayTexture() {
        // load lazily the first time the overlay texture is needed
        if (!TextUtils.isEmpty(this.path) && this.textureHandle == -1) {
            loadTexture(this.path, this.width, this.height, this.sizeHint);
        }
        return this.textureHandle;
    }

    FloatBuffer updateRectBuffer() {
        final FloatBuffer previous = this.rectBuffer;
        final RectF crop;
        if (this.mirrored) {
            // The mirrored flag also selects which page rect the crop uses.
            crop = this.source.getBubbleRect();
        } else {
            crop = this.source.getTextRect();
        }
        float left = this.offsetX * 2.0f - 1.0f;
        float bottom = (1.0f - this.offsetY - this.sizeY) * 2.0f - 1.0f;
        float scale = 1.0f;
        // Matches the vertex inset: the origin moves by an eighth of the size and the crop spans
        // 0.75 of it.
        if (this.bordered) {
            left += 2.0f * this.sizeX / 8.0f;
            bottom += 2.0f * this.sizeY / 8.0f;
            scale = 0.75f;
        }
        final float cropWidth = 2.0f * this.sizeX * scale * crop.width();
        final float cropHeight = 2.0f * this.sizeY * scale * crop.height();
        final float cropLeft = left + 2.0f * this.sizeX * scale * crop.left;
        final float scaledHeight = scale * (2.0f * this.sizeY);
        // crop.bottom counts down from the top, so it is flipped; with crop.bottom 0.8 and a
        // scaled height of 1.0, cropBottom sits 0.2 above bottom.
        final float cropBottom = bottom + (1.0f - crop.bottom) * scaledHeight;
        final float cropRight = cropLeft + cropWidth;
        final float cropTop = cropBottom + cropHeight;
        // the page's rotation mode decides how much of the item's rotation the crop keeps
        float angle;
        switch (this.source.getRotation()) {
            case 0:
                angle = this.rotation;
                break;
            case 1:
                angle = 0.0f;
                break;
            case 2: {
                // Integer division snaps to the nearest multiple of 90: rotation 100 gives
                // (100+45)/90*90 = 90 and angle 10, while 46 gives snap 90, -44, and so 316.
                final int snapped = (Math.round(this.rotation) + 45) / 90 * 90;
                angle = this.rotation - snapped;
                if (angle < 0.0f) {
                    angle += 360.0f;
                }
                break;
            }
            case 3: {
                // Snaps to the nearest multiple of 180: rotation 100 gives 180, -80, and so 280.
                final int snapped = (Math.round(this.rotation) + 90) / 180 * 180;
                angle = this.rotation - snapped;
                if (angle < 0.0f) {
                    angle += 360.0f;
                }
                break;
            }
            default:
                angle = this.rotation;
                break;
        }
        this.transformedCoords[0] = this.matrix[0] * cropLeft + this.matrix[1] * cropBottom;
        this.transformedCoords[1] = this.matrix[4] * cropLeft + this.matrix[5] * cropBottom;
        this.transformedCoords[2] = this.matrix[0] * cropRight + this.matrix[1] * cropBottom;
        this.transformedCoords[3] = cropBottom * this.matrix[5] + this.matrix[4] * cropRight;
        this.transformedCoords[4] = this.matrix[0] * cropLeft + this.matrix[1] * cropTop;
        this.transformedCoords[5] = cropLeft * this.matrix[4] + this.matrix[5] * cropTop;
        this.transformedCoords[6] = this.matrix[0] * cropRight + this.matrix[1] * cropTop;
        this.transformedCoords[7] = cropRight * this.matrix[4] + this.matrix[5] * cropTop;
        // Swings the crop around the sticker's center with the item's rotation, so it follows the
        // sticker; an aspect of 1.333 makes the y scale about 1.0.
        calculator.transform(this.transformedCoords, this.rotation, false, 1.333f, this.centerX, this.centerY);
        final float rectCenterX = (this.transformedCoords[0] + this.transformedCoords[6]) / 2.0f;
        final float rectCenterY = (this.transformedCoords[1] + this.transformedCoords[7]) / 2.0f;
        // Undoes that rotation around the crop's own new center, which keeps the moved position
        // but makes the crop upright again before the mode angle is applied.
        calculator.transform(this.transformedCoords, (360.0f - this.rotation) % 360.0f, false, 1.333f, rectCenterX, rectCenterY);
        calculator.transform(this.transformedCoords, angle, false, this.bordered ? 1.7777778f : 1.0f, rectCenterX, rectCenterY);
        this.rectBuffer = android.support.v4.d.a_2.a(previous, this.transformedCoords);
        return this.rectBuffer;
    }

    FloatBuffer getOverlayTextureCoords() {
        // Reads flipped rather than mirrored, so toggleMirror leaves the overlay coordinates
        // alone.
        return this.flipped ? this.flippedTexCoords : this.texCoords;
    }

    public final void loadTexture(final String path, final int width, final int height, final int sizeHint) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.sizeHint = sizeHint;

        final int[] textures = { this.textureHandle };
        // The current handle is deleted first; GL silently ignores names that are not existing
        // textures.
        GLES20.glDeleteTextures(textures.length, textures, 0);
        if (!TextUtils.isEmpty(path)) {
            this.textureHandle = android.support.v4.d.a_2.a(android.support.v4.d.a_2.a(path, width, height, this.sizeHint), -1, true);
            return;
        }
        this.textureHandle = -1;
    }

    public final void toggleMirror() {
        // Switches the sticker's texture coordinates and also the page rect that updateRectBuffer
        // crops to.
        this.mirrored = !this.mirrored;
    }
}

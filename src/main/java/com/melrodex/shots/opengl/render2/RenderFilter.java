/*
 * Wraps a StickerFilter in a GPUImage filter: the base image is drawn by the parent, then the
 * engine draws stickers on top. Most public methods forward sticker edits to the engine, while the
 * enabled flag gates both drawing and the redraw check. onInit drops the calling thread's
 * TextureCache before the engine builds its program, and onDestroy tears the engine down before
 * the parent.
 */
package com.melrodex.shots.opengl.render2;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public final class RenderFilter extends jp.co.cyberagent.android.gpuimage.GPUImageFilter
{
    private StickerFilter engine;
    /**
     * Starts true and is passed to drawStickers and needsRedraw; copies made by copy() also start
     * true.
     */
    private boolean enabled;
    
    @Override
    public final Object clone() {
        return this.copy();
    }
    
    public RenderFilter(final boolean redrawOnClip) {
        this.enabled = true;
        this.engine = new StickerFilter(redrawOnClip);
    }
    
    public RenderFilter() {
        this(true);
    }
    
    @Override
    public final void onInit() {
        super.onInit();
        // Clears this thread's cached textures and frame sequences before the engine sets up its
        // program.
        TextureCache.getInstance().release();
        this.engine.initProgram();
    }
    
    public final StickerFilter getEngine() {
        return this.engine;
    }
    
    public final void prepare() {
        this.engine.clearItems();
    }
    
    public final void setItem(final Page page, final float offsetX, final float offsetY, final float sizeX, final float sizeY, final float[] matrix, final float rotation, final boolean mirrored, final long timestamp, final boolean bordered) {
        this.engine.addSticker(page, offsetX, offsetY, sizeX, sizeY, matrix, rotation, mirrored, timestamp, bordered);
    }
    
    public final void setFrame(final int frameIndex) {
        this.engine.moveToTop(frameIndex);
    }
    
    public final void setCenter(final float x, final float y) {
        this.engine.moveLast(x, y);
    }
    
    public final void clear() {
        this.engine.removeLast();
    }
    
    public final void setCrop(final float left, final float top, final float right, final float bottom) {
        this.engine.setLastRect(left, top, right, bottom);
    }
    
    public final void setRotation(final float lastRotation) {
        this.engine.setLastRotation(lastRotation);
    }
    
    public final void reset() {
        this.engine.flipLast();
    }
    
    public final void setMirrored(final boolean drawLast) {
        this.engine.setDrawLast(drawLast);
    }
    
    @Override
    public final void onDraw(final int textureId, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
        super.onDraw(textureId, cubeBuffer, textureBuffer);
        // Runs after the parent draw so stickers land over the source image.
        this.engine.drawStickers(0, this.enabled);
    }
    
    public final boolean needsRedraw() {
        // consumeChanged is evaluated first and always runs; the visibility check is reached only
        // when nothing changed, and counts only while enabled.
        return this.engine.consumeChanged() || (this.enabled && this.engine.hasAnyVisible());
    }
    
    public final void enableClip() {
        this.enabled = true;
    }
    
    public final void disableClip() {
        this.enabled = false;
    }
    
    public final RenderFilter copy() {
        // The new filter's own engine is replaced by a copy of this one, and redrawOnClip falls
        // back to true.
        final RenderFilter renderFilter = new RenderFilter();
        renderFilter.engine = this.engine.copy();
        return renderFilter;
    }
    
    public final ArrayList<RenderItemState> getSnapshots() {
        return this.engine.getStickerStates();
    }
    
    public final void restoreSnapshots(final List<RenderItemState> list) {
        // A null list leaves the current stickers as they are.
        if (list != null) {
            this.engine.setStickerStates(list);
        }
    }
    
    @Override
    public final void onDestroy() {
        this.engine.destroy();
        super.onDestroy();
    }
}

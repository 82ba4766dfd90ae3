/*
 * Serializable snapshot of a RenderItem's placement fields, which restore turns back into a fresh
 * RenderItem. The overlay path, dimensions and size hint are package-private and are set by the
 * caller rather than by the constructor. GL handles, buffers and frame index are not kept, so a
 * restored item starts with handle -1 and loads its overlay lazily.
 */
package com.melrodex.shots.opengl.render2;

import java.io.Serializable;

public final class RenderItemState implements Serializable {
    int sizeHint;
    int height;
    int width;
    String path;
    private boolean bordered;
    private long timestamp;
    private boolean mirrored;
    private float[] matrix;
    private float rotation;
    private float sizeY;
    private float sizeX;
    private float offsetY;
    private float offsetX;
    private Page source;

    public RenderItemState(final RenderItem renderItem) {
        this.source = renderItem.source;
        this.offsetX = renderItem.offsetX;
        this.offsetY = renderItem.offsetY;
        this.sizeX = renderItem.sizeX;
        this.sizeY = renderItem.sizeY;
        // The array reference is assigned as is, so the state and the item share one matrix array.
        this.matrix = renderItem.matrix;
        this.rotation = renderItem.rotation;
        this.mirrored = renderItem.mirrored;
        this.timestamp = renderItem.timestamp;
        this.bordered = renderItem.bordered;
    }

    public final RenderItem restore() {
        final RenderItem renderItem = new RenderItem(this.source, this.offsetX, this.offsetY, this.sizeX, this.sizeY, this.matrix, this.rotation, this.mirrored, this.timestamp, this.bordered);
        // Restoring path and size lets getOverlayTexture load the overlay on first use, since the
        // new handle is -1.
        renderItem.path = this.path;
        renderItem.width = this.width;
        renderItem.height = this.height;
        renderItem.sizeHint = this.sizeHint;
        return renderItem;
    }
}

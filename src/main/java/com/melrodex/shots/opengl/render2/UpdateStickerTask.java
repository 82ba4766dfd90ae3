/*
 * Deferred command that replaces the position, size, rotation and matrix of the item at index,
 * then applies any pending flip to its mirror state. The index must be valid when the task runs.
 */
package com.melrodex.shots.opengl.render2;

final class UpdateStickerTask implements Runnable {
	
	private StickerFilter filter;
	private int index;
	private float x, y, w, h;
	private float rotation;
	private float[] matrix;
	
	UpdateStickerTask(StickerFilter filter, int index, float x, float y, float w, float h, float rotation, float[] matrix) {
		this.filter = filter;
		this.index = index;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.rotation = rotation;
		this.matrix = matrix;
	}
	
	@Override
	public final void run() {
		RenderItem item = filter.items.get(index);
		item.offsetX = x;
		item.offsetY = y;
		item.sizeX = w;
		item.sizeY = h;
		item.rotation = rotation;
		
		// Stored by reference, so later changes to the caller's array reach the item.
		item.matrix = matrix;
		
		// flipped is a pending mirror that is applied once and then cleared. Example: mirrored
		// false and flipped true become mirrored true and flipped false, and a second update
		// leaves mirrored true.
		if (item.flipped) {
			item.mirrored = !item.mirrored;
		}
		item.flipped = false;
	}
}

/*
 * Deferred command that replaces the last item's offset and size with absolute values. It leaves
 * rotation, matrix and mirror state unchanged, and the list must be non-empty when it runs.
 */
package com.melrodex.shots.opengl.render2;

final class SetLastRectTask implements Runnable {
	
	private StickerFilter filter;
	private float x, y, w, h;
	SetLastRectTask(StickerFilter filter, float x, float y, float w, float h) {
		this.filter = filter;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}
	
	@Override
	public final void run() {
		RenderItem item = filter.items.get(filter.items.size() - 1);
		item.offsetX = x;
		item.offsetY = y;
		item.sizeX = w;
		item.sizeY = h;
	}
}

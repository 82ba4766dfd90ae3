/*
 * Deferred command that sets the last item's offsets to the given values. The values replace the
 * old offsets rather than being added to them.
 */
package com.melrodex.shots.opengl.render2;

final class MoveLastTask implements Runnable {
	
	private float x, y;
	private StickerFilter filter;
	
	MoveLastTask(StickerFilter filter, float x, float y) {
		this.filter = filter;
		this.x = x;
		this.y = y;
	}
	
	@Override
	public final void run() {
		RenderItem item = filter.items.get(filter.items.size() - 1);
		
		item.offsetX = x;
		item.offsetY = y;
	}
}

/*
 * Deferred command that empties the filter's item list when it runs.
 */
package com.melrodex.shots.opengl.render2;

final class ClearItemsTask implements Runnable {
	private StickerFilter filter;
	
	ClearItemsTask(StickerFilter filter) {
		this.filter = filter;
	}
	
	@Override
	public final void run() {
		filter.items.clear();
	}
}

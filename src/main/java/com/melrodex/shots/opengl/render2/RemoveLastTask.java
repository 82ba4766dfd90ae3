/*
 * Deferred command that removes the last item. The list must hold at least one item when it runs.
 */
package com.melrodex.shots.opengl.render2;

final class RemoveLastTask implements Runnable {
	
	private StickerFilter filter;
	RemoveLastTask(StickerFilter filter) {
		this.filter = filter;
	}
	
	@Override
	public final void run() {
		filter.items.remove(filter.items.size() - 1);
	}
}

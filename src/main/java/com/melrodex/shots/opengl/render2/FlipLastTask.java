/*
 * Deferred command that toggles the mirror state of the last item. The list must be non-empty when
 * it runs.
 */
package com.melrodex.shots.opengl.render2;

final class FlipLastTask implements Runnable {
	private StickerFilter filter;
	FlipLastTask(StickerFilter filter) {
		this.filter = filter;
	}

	@Override
	public final void run() {
		filter.items.get(filter.items.size() - 1).toggleMirror();
	}
}

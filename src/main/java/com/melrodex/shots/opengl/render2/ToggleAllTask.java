/*
 * Deferred command that inverts every item's flipped flag. UpdateStickerTask turns a set flag into
 * a mirror change.
 */
package com.melrodex.shots.opengl.render2;

final class ToggleAllTask implements Runnable {
	private StickerFilter filter;
	ToggleAllTask(StickerFilter filter) {
		this.filter = filter;
	}
	
	@Override
	public final void run() {
		for (RenderItem it : filter.items) {
			it.flipped = !it.flipped;
		}
	}
}

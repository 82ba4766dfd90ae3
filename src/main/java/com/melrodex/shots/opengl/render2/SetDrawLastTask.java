/*
 * Deferred command that sets drawLast. This makes drawStickers outline the last item with the
 * white border texture, and it also affects low-memory frame advancing.
 */
package com.melrodex.shots.opengl.render2;

final class SetDrawLastTask implements Runnable {
	private StickerFilter filter;
	private boolean value;
	SetDrawLastTask(StickerFilter filter, boolean value) {
		this.filter = filter;
		this.value = value;
	}
	
	@Override
	public final void run() {
		filter.drawLast = value;
	}
}

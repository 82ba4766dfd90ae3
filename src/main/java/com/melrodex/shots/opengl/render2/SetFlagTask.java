/*
 * Deferred command that sets the flipped flag of the last item. UpdateStickerTask later turns a
 * true flag into a mirror change and clears it.
 */
package com.melrodex.shots.opengl.render2;

final class SetFlagTask implements Runnable {
	private StickerFilter filter;
	private boolean flag;
	
	SetFlagTask(StickerFilter filter, boolean flag) {
		this.filter = filter;
		this.flag = flag;
	}
	
	@Override
	public final void run() {
		filter.items.get(filter.items.size() - 1).flipped = flag;
	}
}

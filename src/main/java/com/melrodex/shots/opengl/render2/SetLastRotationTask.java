/*
 * A deferred Runnable that, when run, sets the rotation of the newest item in a StickerFilter's
 * item list to the stored value.
 */
package com.melrodex.shots.opengl.render2;

final class SetLastRotationTask implements Runnable {
	
	private StickerFilter filter;
	private float rotation;
	
	SetLastRotationTask(StickerFilter filter, float rotation) {
		this.filter = filter;
		this.rotation = rotation;
	}
	
	@Override
	public final void run() {
		// Acts on the last item; an empty list throws.
		filter.items.get(filter.items.size() - 1).rotation = rotation;
	}
}

package com.melrodex.shots.opengl.render2;

final class SetLastScaleTask implements Runnable {
	
	private StickerFilter filter;
	private float scale;
	
	SetLastScaleTask(StickerFilter filter, float scale) {
		this.filter = filter;
		this.scale = scale;
	}
	
	@Override
	public final void run() {
		// Acts on the last item; an empty list throws.
		filter.items.get(filter.items.size() - 1).rotation = scale;
	}
}

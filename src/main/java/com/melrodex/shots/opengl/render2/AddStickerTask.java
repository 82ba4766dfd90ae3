/*
 * Deferred command that builds a new RenderItem from the captured page, rectangle, matrix,
 * rotation, mirror flag, timestamp and border flag, and appends it to the filter's item list when
 * run. StickerFilter.addSticker queues it. The matrix array is kept by reference, not copied.
 */
package com.melrodex.shots.opengl.render2;

final class AddStickerTask implements Runnable {
	
	private StickerFilter filter;
	private Page page;
	private float x, y, w, h;
	private float[] matrix;
	private float rotation; 
	private boolean mirrored;
	private long timestamp;
	private boolean bordered;
	
	AddStickerTask(StickerFilter filter, Page page, float x, float y, float w, float h, float[] matrix,
			float rotation, boolean mirror, long timestamp,
			boolean bordered) {
		
		this.filter = filter;
		this.page = page;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
		this.matrix = matrix;
		this.rotation = rotation;
		mirrored = mirror;
		this.timestamp = timestamp;
		this.bordered = bordered;
	}
	
	@Override
	public final void run() {
		RenderItem item = new RenderItem(
				page, 
				x, y, w, h, matrix, 
				rotation, mirrored, timestamp, bordered);
		
		// Appending puts the new sticker last, so it is drawn over all others and becomes the item
		// every "Last" task acts on.
		filter.items.add(item);
	}
}

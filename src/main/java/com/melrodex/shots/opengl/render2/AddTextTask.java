/*
 * Deferred command that passes the text and three ints to loadTexture on the last item, but only
 * if the list is non-empty and that item's page has valid layout info.
 */
package com.melrodex.shots.opengl.render2;

final class AddTextTask implements Runnable {
	
	private StickerFilter filter;
	private String text;
	/**
	 * StickerFilter.setLastText fills these with color, style and font size, in that order.
	 */
	private int x, y, z;
	
	AddTextTask(StickerFilter filter, String text, int x, int y, int z) {
		this.filter = filter;
		this.text = text;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	@Override
	public final void run() {
		if (filter.items.size() > 0 && 
				filter.items.get(filter.items.size() - 1).source.hasValidInfo()) {
			
			filter.items.get(filter.items.size() - 1).loadTexture(text, x, y, z);
		}
	}
}

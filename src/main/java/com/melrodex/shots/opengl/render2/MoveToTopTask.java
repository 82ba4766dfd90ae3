/*
 * Deferred command that moves the item at index to the end of the list, so it is drawn on top.
 */
package com.melrodex.shots.opengl.render2;

final class MoveToTopTask implements Runnable {
	private StickerFilter filter;
	private int index;
	
	MoveToTopTask(StickerFilter filter, int index) {
		this.filter = filter;
		this.index = index;
	}
	
	@Override
	public final void run() {
		// The index refers to list positions at the time the task runs, after any earlier queued
		// tasks, and must be within 0..size-1.
		RenderItem item = filter.items.remove(index);
		
		filter.items.add(item);
	}
}

/*
 * Deferred command, queued on a copied filter, that reloads the copied item's texture from the
 * original item's path, size and size hint.
 */
package com.melrodex.shots.opengl.render2;

final class UpdateCopyTask implements Runnable {

	private RenderItem copy, inst;
	
	UpdateCopyTask(StickerFilter filter, RenderItem copy, RenderItem inst) {
		this.copy = copy;
		this.inst = inst;
	}
	
	@Override
	public final void run() {

		copy.loadTexture(inst.path, inst.width, inst.height, inst.sizeHint);
		
	}
}

/*
 * Runnable that, when run, asks its FramesAnimation to show the frame after the stored index with
 * the same delay; index 3 shows frame 4.
 */
package com.melrodex.shots.common.utils;

final class FrameAdvanceTask implements Runnable {

	private FramesAnimation animation;
	private int frameIndex;
	private long frameDelay;
	
	FrameAdvanceTask(final FramesAnimation animation, final int frameIndex, final long frameDelay) {
		this.animation = animation;
		this.frameIndex = frameIndex;
		this.frameDelay = frameDelay;
	}
	
	@Override
	public final void run() {
		animation.showFrame(frameIndex + 1, frameDelay);
	}
}

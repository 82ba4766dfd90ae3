/*
 * Receives the loading, playing, paused and stopped states that a BaseVideoView reports.
 */
package com.melrodex.shots.timeline.video;

public interface VideoCallback {
	public void onLoading();
	public void onPlaying();
	public void onPaused();
	public void onStopped();
}

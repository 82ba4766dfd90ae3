/*
 * Receives the hint once its fade-out has finished and its frames have stopped.
 */
package com.melrodex.shots.app.camera;

public interface HintCallback {
	void onHintHidden(CameraHintView hint);
}

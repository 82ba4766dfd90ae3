/*
 * Ends either fade-out of a CameraHintView: when the alpha animation finishes, it stops the frames
 * and then notifies the hint's callback if one is set.
 */
package com.melrodex.shots.app.camera;

import android.view.animation.Animation;

final class HintAnimationListener implements Animation.AnimationListener {

	private CameraHintView hint;
	
	HintAnimationListener(CameraHintView hint) {
		this.hint = hint;
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {}

	@Override
	public final void onAnimationEnd(Animation animation) {
		hint.stopFrames();
		if (hint.listener != null) {
			hint.listener.onHintHidden(hint);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {}
}
